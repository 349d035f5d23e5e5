// Stand-in for the platform's sports API (com.calnovan.hio.api.SportApi, http://api.example/platform-app/platform/running/...): steps per user and day, ranking, likes, hiding.
package com.calnovan.server;

import com.calnovan.server.State.User;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SportApiEndpoints {
    /** Steps from this count on reach the day's standard. */
    static final int STANDARD = 10000;

    /** Steps by day (the client's date) and user id. */
    private static final Map<String, Map<String, Integer>> STEPS = new ConcurrentHashMap<>();
    /** Likes by day: "liker>liked". */
    private static final Map<String, Set<String>> PRAISES = new ConcurrentHashMap<>();
    /** When each like was given, by day and "liker>liked". */
    private static final Map<String, Long> PRAISE_TIMES = new ConcurrentHashMap<>();
    /** Users who hide from the ranking (openRunning 0). */
    private static final Set<String> HIDDEN = ConcurrentHashMap.newKeySet();
    /** The latest day a client reported: the day a request without runDate means. */
    private static volatile String today = "";

    private SportApiEndpoints() {
    }

    static void register(StubServer server) {
        // the client reports its steps of clientDate; the answer is its day on runDate (or that day)
        UserApiEndpoints.post(server, "platform/running/index", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String day = report(user, call);
            return detail(user, day);
        });
        UserApiEndpoints.post(server, "platform/running/detail", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String day = report(user, call);
            return detail(user, day);
        });
        // everyone who walked on the day and does not hide, most steps first; praiseState 1: the caller liked them
        UserApiEndpoints.post(server, "platform/running/ranking", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String day = day(call.string("runDate"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String uid : ranked(day)) {
                Map<String, Object> row = detail(server.state().user(uid), day);
                row.put("praiseState", praises(day).contains(user.id + ">" + uid) ? 1 : 0);
                list.add(row);
            }
            return Json.object("pageNum", 1, "pageSize", list.size(), "size", list.size(), "total", list.size(),
                    "pages", 1, "list", list);
        });
        UserApiEndpoints.post(server, "platform/running/praise", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String liked = call.string("bePraiseUid");
            if (server.state().user(liked) == null) throw new State.Refused(404, "用户不存在");
            if (liked.equals(user.id)) throw new State.Refused(1003, "不能给自己点赞");
            String day = day(call.string("runDate"));
            if (praises(day).add(user.id + ">" + liked)) PRAISE_TIMES.put(day + ":" + user.id + ">" + liked, System.currentTimeMillis());
            return null;
        });
        // who liked the caller on the day
        UserApiEndpoints.post(server, "platform/running/praise/mine", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String day = day(call.string("runDate"));
            List<Object> list = new ArrayList<>();
            for (String pair : praises(day)) {
                String[] ids = pair.split(">");
                if (!ids[1].equals(user.id)) continue;
                User liker = server.state().user(ids[0]);
                list.add(Json.object("praiseUid", liker.id, "enterpriseId", State.MAIN_TENANT, "bePraisedUid", user.id,
                        "praiseTime", PRAISE_TIMES.get(day + ":" + pair), "runDate", day, "praiseUserName", liker.name,
                        "gender", liker.sex == null ? 1 : liker.sex, "praiseUserOrgName", null,
                        "praiseUserHeadUrl", liker.avatarUrl));
            }
            return list;
        });
        // openType is the new openRunning: 0 hides the caller from the ranking
        UserApiEndpoints.post(server, "platform/running/open", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            if ("0".equals(call.string("openType"))) HIDDEN.add(user.id); else HIDDEN.remove(user.id);
            return detail(user, day(null));
        });
    }

    /** Stores the steps the client counted on its date; returns the day asked for. */
    private static String report(User user, Call call) {
        String clientDate = call.string("clientDate");
        if (clientDate != null && !clientDate.isEmpty()) {
            if (clientDate.compareTo(today) > 0) today = clientDate;
            String steps = call.string("steps");
            if (steps != null) STEPS.computeIfAbsent(clientDate, d -> new ConcurrentHashMap<>()).merge(user.id, Integer.valueOf(steps), Math::max);
        }
        return day(call.string("runDate") != null ? call.string("runDate") : clientDate);
    }

    private static String day(String runDate) {
        return runDate == null || runDate.isEmpty() ? today : runDate;
    }

    private static Set<String> praises(String day) {
        return PRAISES.computeIfAbsent(day, d -> ConcurrentHashMap.newKeySet());
    }

    private static List<String> ranked(String day) {
        Map<String, Integer> steps = STEPS.getOrDefault(day, new ConcurrentHashMap<>());
        List<String> ids = new ArrayList<>();
        for (String uid : steps.keySet()) if (!HIDDEN.contains(uid)) ids.add(uid);
        ids.sort(Comparator.comparing((String uid) -> -steps.get(uid)).thenComparing(uid -> uid));
        return ids;
    }

    /** A user's day as SportDetailInfoData / SportRankResultList read it. */
    private static Map<String, Object> detail(User user, String day) {
        int steps = STEPS.getOrDefault(day, new ConcurrentHashMap<>()).getOrDefault(user.id, 0);
        int praised = 0;
        for (String pair : praises(day)) if (pair.endsWith(">" + user.id)) praised++;
        List<String> ranked = ranked(day);
        return Json.object("uid", user.id, "enterpriseId", State.MAIN_TENANT, "runSteps", steps,
                "runKilometre", steps * 7 / 10000, "praiseCount", praised, "runRanking", ranked.indexOf(user.id) + 1,
                "openRunning", HIDDEN.contains(user.id) ? 0 : 1, "reachStandard", steps >= STANDARD ? 1 : 0,
                "runDate", day, "rankingTop", ranked.size(), "userName", user.name, "headPortrait", user.avatarUrl,
                "orgName", null, "gender", user.sex == null ? 1 : user.sex, "runningCover", null);
    }
}
