// Stand-in for the platform's schedule API (com.calnovan.hio.api.ScheduleApi, http://api.example/platform-app/oa/schedule/...): save, edit, delete, details and the day/month lists of a user's schedules.
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.calnovan.server.State.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** A schedule is kept as the JSON the app sent (ScheduleParamsDTO), with its id and its creator. */
final class ScheduleApiEndpoints {
    private static final Map<String, JsonObject> SCHEDULES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1);

    private ScheduleApiEndpoints() {
    }

    static void register(StubServer server) {
        UserApiEndpoints.post(server, "oa/schedule/save", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            JsonObject schedule = checked(call.object());
            String id = "sch" + IDS.getAndIncrement();
            schedule.addProperty("scheduleId", id);
            schedule.addProperty("createPersonId", user.id);
            schedule.addProperty("createPersonName", user.name);
            SCHEDULES.put(id, schedule);
            return id;
        });
        UserApiEndpoints.post(server, "oa/schedule/update", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            JsonObject schedule = own(user, call.string("scheduleId"));
            JsonObject edit = checked(call.object());
            for (Map.Entry<String, JsonElement> each : edit.entrySet()) {
                if (!each.getKey().equals("updateType")) schedule.add(each.getKey(), each.getValue());
            }
            return schedule.get("scheduleId").getAsString();
        });
        UserApiEndpoints.post(server, "oa/schedule/delete", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            own(user, call.string("scheduleId"));
            SCHEDULES.remove(call.string("scheduleId"));
            return call.string("scheduleId");
        });
        // ScheduleDetailData: what was saved, with the people it is shared with under scheduleSharedDto
        UserApiEndpoints.post(server, "oa/schedule/queryImScheduleDetails", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            JsonObject schedule = SCHEDULES.get(String.valueOf(call.string("scheduleId")));
            if (schedule == null || !visible(user, schedule)) throw new Refused(404, "日程不存在");
            JsonObject detail = schedule.deepCopy();
            detail.add("scheduleSharedDto", schedule.get("scheduleSharedParam"));
            detail.addProperty("repetitionResult", "");
            detail.addProperty("delete", user.id.equals(schedule.get("createPersonId").getAsString()));
            return detail;
        });
        // ScheduleList: the schedules the user made or shares that overlap [beginTime, endTime], by the creators asked for
        UserApiEndpoints.post(server, "oa/schedule/queryScheduleList", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String from = time(call.string("beginTime"));
            String to = time(call.string("endTime"));
            List<String> creators = new ArrayList<>();
            JsonElement persons = call.object().get("createPersonList");
            if (persons != null && persons.isJsonArray()) {
                for (JsonElement each : persons.getAsJsonArray()) creators.add(each.getAsJsonObject().get("createPersonId").getAsString());
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject schedule : SCHEDULES.values()) {
                if (!visible(user, schedule)) continue;
                if (!creators.isEmpty() && !creators.contains(schedule.get("createPersonId").getAsString())) continue;
                for (String[] times : occurrences(schedule, from, to)) {
                    list.add(Json.object("createPersonId", schedule.get("createPersonId").getAsString(),
                            "createPersonName", schedule.get("createPersonName").getAsString(),
                            "scheduleId", schedule.get("scheduleId").getAsString(),
                            "scheduleTitle", schedule.get("scheduleTitle").getAsString(), "source", "0",
                            "beginTime", times[0], "endTime", times[1], "isShowTitle", "0"));
                }
            }
            list.sort((a, b) -> String.valueOf(((Map<?, ?>) a).get("beginTime")).compareTo(String.valueOf(((Map<?, ?>) b).get("beginTime"))));
            return Json.object("scheduleList", list, "taskList", new ArrayList<>());
        });
        // the reminder ways the remind dialog offers, by their dictionary ids
        UserApiEndpoints.post(server, "oa/schedule/querySysDictionaryList", call -> {
            UserApiEndpoints.session(server, call);
            List<Object> ways = new ArrayList<>();
            for (String each : new String[]{"0", "5", "15", "30", "60", "1440"}) ways.add(Json.object("dicFid", each));
            return ways;
        });
        // whose calendars the user sees: everyone who shared a schedule with them, as SchedulePersonFilter
        UserApiEndpoints.post(server, "oa/schedule/querySharedPersonList", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            Map<String, Object> persons = new java.util.LinkedHashMap<>();
            for (JsonObject schedule : SCHEDULES.values()) {
                String creator = schedule.get("createPersonId").getAsString();
                if (!creator.equals(user.id) && visible(user, schedule)) {
                    persons.put(creator, Json.object("sharedShowId", creator,
                            "sharedShowName", schedule.get("createPersonName").getAsString(), "isSelect", false));
                }
            }
            return new ArrayList<>(persons.values());
        });
        UserApiEndpoints.post(server, "oa/schedule/querySharedCreatePersonList", call -> {
            UserApiEndpoints.session(server, call);
            return new ArrayList<>();
        });
        UserApiEndpoints.post(server, "oa/schedule/sharedCalendar", call -> {
            UserApiEndpoints.session(server, call);
            return null;
        });
    }

    /**
     * The schedule's times that overlap [from, to]. A repeating one (isRepeat "0") recurs every day, week, month or
     * year (repetitionFrequency "0" to "3") from its begin; endFrequency "1" stops after endFrequencyNum times, "2"
     * after the day endFrequencyTime, "0" never.
     */
    private static List<String[]> occurrences(JsonObject schedule, String from, String to) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime begin = LocalDateTime.parse(time(schedule.get("beginTime").getAsString()), format);
        LocalDateTime end = LocalDateTime.parse(time(schedule.get("endTime").getAsString()), format);
        boolean repeats = "0".equals(text(schedule, "isRepeat"));
        String frequency = text(schedule, "repetitionFrequency");
        String until = "2".equals(text(schedule, "endFrequency")) ? time(text(schedule, "endFrequencyTime")) : null;
        int count = "1".equals(text(schedule, "endFrequency")) ? schedule.get("endFrequencyNum").getAsInt() : Integer.MAX_VALUE;
        List<String[]> found = new ArrayList<>();
        for (int n = 0; n < (repeats ? count : 1); n++) {
            LocalDateTime b = "1".equals(frequency) ? begin.plusWeeks(n) : "2".equals(frequency) ? begin.plusMonths(n)
                    : "3".equals(frequency) ? begin.plusYears(n) : begin.plusDays(n);
            LocalDateTime e = b.plus(java.time.Duration.between(begin, end));
            String bt = b.format(format), et = e.format(format);
            if ((to != null && bt.compareTo(to) > 0) || (until != null && bt.substring(0, 10).compareTo(until.substring(0, 10)) > 0)) break;
            if (from == null || et.compareTo(from) >= 0) found.add(new String[]{bt, et});
            if (to == null && repeats && count == Integer.MAX_VALUE && n > 366) break;
        }
        return found;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A title and a begin no later than the end are needed. */
    private static JsonObject checked(JsonObject schedule) throws Refused {
        JsonElement title = schedule.get("scheduleTitle");
        if (title == null || title.isJsonNull() || title.getAsString().trim().isEmpty()) throw new Refused(400, "日程标题不能为空");
        String begin = time(schedule.get("beginTime").getAsString());
        String end = time(schedule.get("endTime").getAsString());
        if (begin == null || end == null || begin.compareTo(end) > 0) throw new Refused(400, "开始时间不能晚于结束时间");
        return schedule;
    }

    private static JsonObject own(User user, String id) throws Refused {
        JsonObject schedule = id == null ? null : SCHEDULES.get(id);
        if (schedule == null) throw new Refused(404, "日程不存在");
        if (!user.id.equals(schedule.get("createPersonId").getAsString())) throw new Refused(403, "无权操作该日程");
        return schedule;
    }

    /** The creator and the people in the schedule's personList see it. */
    private static boolean visible(User user, JsonObject schedule) {
        if (user.id.equals(schedule.get("createPersonId").getAsString())) return true;
        JsonElement shared = schedule.get("scheduleSharedParam");
        JsonElement people = shared != null && shared.isJsonObject() ? shared.getAsJsonObject().get("personList") : null;
        if (people == null || !people.isJsonArray()) return false;
        for (JsonElement each : (JsonArray) people) {
            JsonElement id = each.getAsJsonObject().get("sharedShowId");
            if (id != null && (user.id.equals(id.getAsString()) || user.mobile.equals(id.getAsString()))) return true;
        }
        return false;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" as "yyyy-MM-dd HH:mm:ss", so that times compare as text; null when there is none. */
    private static String time(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String t = text.trim();
        return t.length() == 16 ? t + ":00" : t.length() == 10 ? t + " 00:00:00" : t;
    }
}
