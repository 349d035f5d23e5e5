// Stand-in for the park API (com.calnovan.park.xinzhou.interaction.CompanyInteractionApi, http://api.example/platform-app/park/v1/...): the calls of the start path, ad, communities, home feed, butler services, activity list, dialog, message count, enterprise state.
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.calnovan.server.State.Session;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Replies in the park wrapper {status, msg, data}; status 200 is success (park ResultCallback / ApiObserver). */
final class CompanyInteractionApiEndpoints {
    static final String HOST = "api.example";
    static final String BASE = "/platform-app/park/";
    static final String IMAGES = "http://images.example/platform-app/park/";

    /** The park's content, kept for the life of the server. */
    static final class Park {
        final String id;
        final String name;
        final List<Map<String, Object>> banners = new ArrayList<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        final List<Map<String, Object>> services = new ArrayList<>();
        final List<Map<String, Object>> news = new ArrayList<>();
        final List<Map<String, Object>> activities = new ArrayList<>();

        Park(String id, String name) {
            this.id = id;
            this.name = name;
            banners.add(Json.object("imageUrl", IMAGES + id + "/banner1.png", "webUrl", "/h5/park/" + id + "/intro",
                    "type", 0, "name", name, "permissionStatus", 0, "id", id + "-b1"));
            notices.add(Json.object("webUrl", "/h5/park/" + id + "/notice/1", "type", 0, "noticeText", name + "：欢迎入驻"));
            String[] serviceNames = {"访客预约", "会议室", "报修", "合同下载"};
            for (int i = 0; i < serviceNames.length; i++) {
                services.add(Json.object("imageUrl", IMAGES + "service" + i + ".png", "webUrl", "/h5/service/" + i,
                        "type", 0, "name", serviceNames[i], "id", id + "-s" + i, "permissionStatus", 0));
            }
            news.add(Json.object("imageUrl", IMAGES + id + "/news1.png", "isTop", 1, "title", name + "园区动态",
                    "description", name + "本周动态", "typeName", "园区新闻", "likeNumber", 0, "commentNumber", 0,
                    "time", "2026-12-01", "webUrl", "/h5/park/" + id + "/news/1"));
            // activityState as the list adapter reads it: "1" in progress, "2" open for sign-up
            activities.add(Json.object("imageUrl", IMAGES + id + "/activity1.png", "activityState", "2",
                    "title", name + "创业沙龙", "webUrl", "/h5/park/" + id + "/activity/1"));
        }
    }

    private final State state;
    private final List<Park> parks = Arrays.asList(new Park("1", "一号园区"), new Park("2", "二号园区"), new Park("3", "科技园区"));
    /** The start-up ad: shown with its countdown in seconds. */
    private final Map<String, Object> ad = Json.object("adUrl", "/h5/ad/1", "adImageUrl", IMAGES + "ad/1.png",
            "countDown", 3, "isShow", 1);

    private CompanyInteractionApiEndpoints(State state) {
        this.state = state;
    }

    static void register(StubServer server) {
        CompanyInteractionApiEndpoints park = new CompanyInteractionApiEndpoints(server.state());
        post(server, "v1/ad/detail", call -> park.ad);
        // CommunityDataList: the communities whose name holds the keyword (all for none)
        post(server, "v1/common/community", call -> {
            String keyword = call.string("keyword");
            List<Object> list = new ArrayList<>();
            for (Park each : park.parks) {
                if (keyword == null || each.name.contains(keyword)) list.add(Json.object("id", each.id, "name", each.name));
            }
            return Json.object("list", list);
        });
        post(server, "v1/common/home", call -> park.home(park.park(call)));
        // ActivityPageData: the park's activities, a page of pageCount at currentPage (from 1)
        post(server, "v1/interactive/activity/list", call -> {
            List<Map<String, Object>> all = park.park(call).activities;
            JsonObject query = call.object();
            int size = query.has("pageCount") ? Math.max(1, query.get("pageCount").getAsInt()) : 10;
            int page = query.has("currentPage") ? Math.max(1, query.get("currentPage").getAsInt()) : 1;
            int from = Math.min(all.size(), (page - 1) * size);
            return Json.object("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "totalCount", all.size());
        });
        // MajordomoSectionList: the butler catalogue of the park, its services by kind and its activities as picks
        post(server, "v1/butler/service", call -> {
            Park each = park.park(call);
            List<Object> picks = new ArrayList<>();
            for (Map<String, Object> activity : each.activities) {
                picks.add(Json.object("title", activity.get("title"), "imageUrl", activity.get("imageUrl"),
                        "webUrl", activity.get("webUrl"), "priceText", null, "type", 0, "goodsTag", null));
            }
            List<Object> sections = new ArrayList<>();
            sections.add(Json.object("id", each.id + "-services", "name", "园区服务",
                    "hotRecommend", Json.object("title", "热门推荐", "moreUrl", "/h5/park/" + each.id + "/activity", "list", picks),
                    "serviceSort", Json.object("title", "服务分类", "moreUrl", "", "list", each.services)));
            return Json.object("list", sections);
        });
        // SelectionAndQuestionnaireData: no room to choose and no questionnaire open (status 0 shows no dialog)
        post(server, "v1/common/dialog", call -> Json.object(
                "roomSelection", Json.object("imageUrl", null, "roomName", null, "webUrl", null, "status", 0),
                "questionnaire", Json.object("title", null, "list", new ArrayList<>())));
        // MsgCountData: the user's unread park messages; none are sent yet
        post(server, "v1/message/allCount", call -> {
            park.session(call);
            return Json.object("number", 0);
        });
        // PeopleEnterPriseState: 0 while the user has joined no enterprise
        post(server, "v1/user/getEnterpriseState", call -> {
            park.session(call);
            return Json.object("enterpriseState", 0);
        });
    }

    /** The park of the request's communityId header; the first one without it. */
    Park park(Call call) throws Refused {
        String id = call.header("communityId");
        for (Park each : parks) if (id == null || each.id.equals(id)) return each;
        throw new Refused(404, "园区不存在");
    }

    /** MainHomeData of a park. */
    Map<String, Object> home(Park park) {
        Map<String, Object> empty = Json.object("moreUrl", null, "list", new ArrayList<>(), "title", null);
        return Json.object("adList", park.banners, "noticeList", park.notices, "serviceList", park.services,
                "roomServiceList", new ArrayList<>(), "parkService", empty, "start", empty,
                "parkNews", Json.object("moreUrl", "/h5/park/" + park.id + "/news", "list", park.news, "title", "园区资讯"),
                "latestActivity", Json.object("moreUrl", "/h5/park/" + park.id + "/activity", "list", park.activities, "title", "最新活动"),
                "develop", empty, "manage", empty, "ipo", empty);
    }

    /** The logged-in user's session; without one the park answers HTTP 401, which sends the app to its login. */
    Session session(Call call) {
        try {
            return state.authorize(call.bearer());
        } catch (Refused refused) {
            throw new Reply.Abort(Reply.json(401, Json.park(401, refused.getMessage(), null)));
        }
    }

    static void post(StubServer server, String path, StubServer.Endpoint endpoint) {
        server.post(HOST, BASE + path, call -> {
            try {
                Object data = endpoint.handle(call);
                return data instanceof Reply ? data : Json.parkOk(data);
            } catch (Refused refused) {
                return Json.park(refused.status, refused.getMessage(), null);
            }
        });
    }
}
