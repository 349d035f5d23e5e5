// Stand-in for the park API (com.calnovan.park.xinzhou.interaction.CompanyInteractionApi, http://api.example/platform-app/park/v1/...): the calls of the start path, ad, communities, home feed, butler services, activity list, dialog, message count, enterprise state, the Mine tab, the profile and password change, the user's addresses and the area tree, push notice settings; and the pictures its answers name (http://images.example/platform-app/park/...).
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.calnovan.server.State.Session;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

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
        /** The interaction tab's news: the park news first, then the enterprises' posts, newest first. */
        final List<Map<String, Object>> interactionNews = new ArrayList<>();
        /** The questionnaires open in the park, which the main screen offers in a popup once after the splash. */
        final List<Map<String, Object>> questionnaires = new ArrayList<>();

        Park(String id, String name) {
            this.id = id;
            this.name = name;
            banners.add(Json.object("imageUrl", IMAGES + id + "/banner1.png", "webUrl", "/h5/park/" + id + "/intro",
                    "type", 0, "name", name, "permissionStatus", 0, "id", id + "-b1"));
            notices.add(Json.object("webUrl", "/h5/park/" + id + "/notice/1", "type", 0, "noticeText", name + "：欢迎入驻"));
            String[] serviceNames = {"访客预约", "会议室", "报修", "合同下载"};
            for (int i = 0; i < serviceNames.length; i++) {
                // permissionStatus 2: the repair service is for members of an enterprise of the park; type 2: the contract
                // download opens the download centre of its templates (its id)
                boolean contracts = i == 3;
                services.add(Json.object("imageUrl", IMAGES + "service" + i + ".png", "webUrl", "/h5/service/" + i,
                        "type", contracts ? 2 : 0, "name", serviceNames[i], "id", contracts ? DownloadApiEndpoints.CONTRACT : id + "-s" + i,
                        "permissionStatus", i == 2 ? 2 : 0));
            }
            news.add(Json.object("imageUrl", IMAGES + id + "/news1.png", "isTop", 1, "title", name + "园区动态",
                    "description", name + "本周动态", "typeName", "园区新闻", "likeNumber", 0, "commentNumber", 0,
                    "time", "2026-12-01", "webUrl", "/h5/park/" + id + "/news/1"));
            // activityState as the list adapter reads it: "1" in progress, "2" open for sign-up
            activities.add(Json.object("imageUrl", IMAGES + id + "/activity1.png", "activityState", "2",
                    "title", name + "创业沙龙", "webUrl", "/h5/park/" + id + "/activity/1"));
            interactionNews.addAll(news);
            if (id.equals("2")) {
                questionnaires.add(Json.object("id", "2-q1", "title", "入驻企业满意度调查", "webUrl", "/h5/park/2/questionnaire/1",
                        "thumbnailUrl", IMAGES + "2/questionnaire1.png"));
            }
            for (int i = 1; i <= 11; i++) {
                interactionNews.add(Json.object("imageUrl", IMAGES + id + "/post" + i + ".png", "isTop", 0,
                        "title", "企业动态" + i, "description", name + "企业动态" + i, "typeName", "企业动态",
                        "likeNumber", i, "commentNumber", 0, "time", String.format("2026-11-%02d", 30 - i),
                        "webUrl", "/h5/park/" + id + "/post/" + i));
            }
        }
    }

    private final State state;
    private final List<Park> parks = Arrays.asList(new Park("1", "一号园区"), new Park("2", "二号园区"), new Park("3", "科技园区"));
    /** The start-up ad: shown with its countdown in seconds. */
    private final Map<String, Object> ad = Json.object("adUrl", "/h5/ad/1", "adImageUrl", IMAGES + "ad/1.png",
            "countDown", 3, "isShow", 1);

    /** The area tree as flat rows {id, name, parentId, level}: level 1 provinces, 2 cities, 3 districts. */
    static final int AREA_VERSION = 1;
    private final List<Map<String, Object>> areas = new ArrayList<>();
    /** Each user's addresses (AddressDetailDTO as stored), by user id. */
    private final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
    private final AtomicInteger addressIds = new AtomicInteger();
    /** Each user's push switches by NotificationSettingDTO type: 1 receive, 2 system, 3 platform, 4 interaction. */
    private final Map<String, boolean[]> notices = new ConcurrentHashMap<>();
    /** The park's own profile fields of each user (nickName, position, cityId, cityName), by user id. */
    private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();

    private CompanyInteractionApiEndpoints(State state) {
        String[][] rows = {{"110000", "北京市", "0", "1"}, {"110100", "北京市", "110000", "2"},
                {"110105", "朝阳区", "110100", "3"}, {"110108", "海淀区", "110100", "3"},
                {"440000", "广东省", "0", "1"}, {"440100", "广州市", "440000", "2"}, {"440106", "天河区", "440100", "3"},
                {"440300", "深圳市", "440000", "2"}, {"440305", "南山区", "440300", "3"}};
        for (String[] row : rows) {
            areas.add(Json.object("id", row[0], "name", row[1], "parentId", row[2], "level", Integer.valueOf(row[3])));
        }
        this.state = state;
    }

    /** A named picture: a plain placeholder, one grey square, as PNG. */
    private static Reply picture() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x9E9E9E);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    static void register(StubServer server) {
        CompanyInteractionApiEndpoints park = new CompanyInteractionApiEndpoints(server.state());
        // the pictures the answers name under IMAGES (ad/1.png, {park}/banner1.png, service0.png, templates/t1.png, ...)
        server.route("images.example", "GET", BASE + "{name}", call -> picture());
        server.route("images.example", "GET", BASE + "{folder}/{name}", call -> picture());
        post(server, "v1/ad/detail", call -> park.ad);
        // CompanyInterationNewsData: a page (pageCount rows, currentPage from 1) of the park's interaction news
        post(server, "v1/interactive/news/list", call -> {
            List<Map<String, Object>> all = park.park(call).interactionNews;
            int size = call.object().get("pageCount").getAsInt();
            int page = call.object().get("currentPage").getAsInt();
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) list.add(all.get(i));
            return Json.object("list", list, "totalCount", all.size(), "currentCount", list.size(),
                    "currentPage", page, "pages", (all.size() + size - 1) / size);
        });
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
        // SelectionAndQuestionnaireData: no room to choose (status 0 shows no dialog) and the park's open questionnaires
        post(server, "v1/common/dialog", call -> Json.object(
                "roomSelection", Json.object("imageUrl", null, "roomName", null, "webUrl", null, "status", 0),
                "questionnaire", Json.object("title", "问卷调查", "list", park.park(call).questionnaires)));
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
        // MainMineData as the Mine tab reads it: the user's name and avatar, the position of their park profile, and the
        // entries of its list (type as MineActionHandler routes it: 8 the cloud disk, 4 the park's activities, 7 the
        // service tab, 0 a page)
        post(server, "v1/user/mine", call -> {
            State.User user = park.session(call).user;
            Map<String, Object> profile = park.profiles.computeIfAbsent(user.id, id -> new ConcurrentHashMap<>());
            String feedback = "/h5/park/" + park.park(call).id + "/feedback";
            List<Object> entries = new ArrayList<>();
            for (Object[] entry : new Object[][] {{"我的云盘", 8, null}, {"我的活动", 4, null}, {"园区服务", 7, null}, {"意见反馈", 0, feedback}}) {
                entries.add(Json.object("imageUrl", IMAGES + "mine" + entries.size() + ".png", "title", entry[0],
                        "unreadCount", 0, "webUrl", entry[2], "type", String.valueOf(entry[1])));
            }
            return Json.object("name", user.name, "position", profile.get("position"), "avatarUrl", user.avatarUrl,
                    "myAssistant", Json.object("list", entries));
        });
        // CityData: the whole tree for a client whose versionCode is older, no rows for a current one
        StubServer.Endpoint areaTree = call -> {
            String version = call.string("versionCode");
            boolean current = version != null && Integer.parseInt(version) == AREA_VERSION;
            return Json.object("versionCode", AREA_VERSION, "list", current ? new ArrayList<>() : park.areas);
        };
        post(server, "v1/area/provincesAndCities", areaTree);
        post(server, "v1/area/all", areaTree);
        // AddressListData: the user's addresses as list rows, the area names joined before the detail
        post(server, "v1/area/list", call -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> each : park.addresses(call)) {
                String address = "";
                for (String key : new String[] {"provinceName", "cityName", "countyName", "addressDetail"}) {
                    if (each.get(key) != null) address += each.get(key);
                }
                list.add(Json.object("id", each.get("id"), "name", each.get("name"), "mobile", each.get("mobile"),
                        "address", address, "isDefault", each.get("isDefault")));
            }
            return Json.object("list", list);
        });
        post(server, "v1/area/add", call -> {
            List<Map<String, Object>> mine = park.addresses(call);
            Map<String, Object> address = new LinkedHashMap<>();
            park.write(address, call);
            address.put("id", "a" + park.addressIds.incrementAndGet());
            if (!address.containsKey("isDefault")) address.put("isDefault", 0);
            synchronized (mine) {
                park.takeDefault(mine, address);
                mine.add(address);
            }
            return null;
        });
        post(server, "v1/area/detail", call -> park.address(call));
        // Edit: the fields sent overwrite the stored ones (setting the default sends only id and isDefault)
        post(server, "v1/area/edit", call -> {
            Map<String, Object> address = park.address(call);
            List<Map<String, Object>> mine = park.addresses(call);
            synchronized (mine) {
                park.write(address, call);
                park.takeDefault(mine, address);
            }
            return null;
        });
        post(server, "v1/area/delete", call -> {
            Map<String, Object> address = park.address(call);
            park.addresses(call).remove(address);
            return null;
        });
        // UserInfoData: the platform user's name, gender, birthday and avatar with the park's own profile fields
        post(server, "v1/user/getPersonalInfo", call -> {
            State.User user = park.session(call).user;
            Map<String, Object> profile = park.profiles.computeIfAbsent(user.id, id -> new ConcurrentHashMap<>());
            return Json.object("avatarUrl", user.avatarUrl, "nickName", profile.get("nickName"), "name", user.name,
                    "gender", user.sex == null ? 0 : user.sex, "birthday", user.birthday,
                    "cityId", profile.get("cityId"), "cityName", profile.get("cityName"), "position", profile.get("position"));
        });
        // UpdateUserInfoDTO: the fields sent change, the others stay
        post(server, "v1/user/modifyPersonalInfo", call -> {
            State.User user = park.session(call).user;
            Map<String, Object> profile = park.profiles.computeIfAbsent(user.id, id -> new ConcurrentHashMap<>());
            for (String key : new String[] {"nickName", "position", "cityId", "cityName"}) {
                if (call.string(key) != null) profile.put(key, call.string(key));
            }
            if (call.string("name") != null) user.name = call.string("name");
            if (call.string("birthday") != null) user.birthday = call.string("birthday");
            if (call.string("gender") != null) user.sex = Integer.valueOf(call.string("gender"));
            return null;
        });
        // The park's password change: the old and new password as the app sends them (MD5 hex), the old one checked
        post(server, "v1/user/modifyPassword", call -> {
            State.User user = park.session(call).user;
            if (!user.password.equals(call.string("oldPassword"))) throw new Refused(State.WRONG_PASSWORD, "原密码错误");
            user.password = call.string("password");
            return null;
        });
        // the change of mobile (ModifyMobileActivity): an SMS code to the old mobile (type 3) or the new one (type 4, not yet
        // an account's), the old one's checked, then the account moves to the new mobile with both codes
        post(server, "v1/user/sendSmsCode", call -> {
            if ("4".equals(call.string("type")) && park.state.user(call.string("mobile")) != null) throw new Refused(State.MOBILE_TAKEN, "该手机号已注册");
            park.state.sendSmsCode(call.string("mobile"));
            return null;
        });
        post(server, "v1/user/validateSmsCode", call -> {
            park.state.checkSmsCode(call.string("mobile"), call.string("smsCode"));
            return null;
        });
        post(server, "v1/user/modifyMobile", call -> {
            park.state.changeMobile(call.string("oldMobile"), call.string("oldSmsCode"), call.string("mobile"), call.string("smsCode"));
            return null;
        });
        // NotificationSettingData: every switch is on until the user turns it off
        post(server, "v1/message/notificationSetting", call -> {
            boolean[] on = park.notices(call);
            return Json.object("isReceiveNotification", on[0], "isSysNotification", on[1],
                    "isPlatformNotification", on[2], "isInteractNotification", on[3]);
        });
        post(server, "v1/message/setNotification", call -> {
            boolean[] on = park.notices(call);
            int type = call.object().get("type").getAsInt();
            if (type < 1 || type > on.length) throw new Refused(400, "通知类型错误");
            on[type - 1] = call.object().get("isOpen").getAsBoolean();
            return null;
        });
    }

    List<Map<String, Object>> addresses(Call call) {
        return addresses.computeIfAbsent(session(call).user.id, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The user's address of the body's id; another user's or a deleted one is not found. */
    Map<String, Object> address(Call call) throws Refused {
        String id = call.string("id");
        for (Map<String, Object> each : addresses(call)) if (each.get("id").equals(id)) return each;
        throw new Refused(404, "地址不存在");
    }

    /** Copies the AddressDetailDTO fields the body holds (not its id). */
    void write(Map<String, Object> address, Call call) {
        for (Map.Entry<String, com.google.gson.JsonElement> field : call.object().entrySet()) {
            if (field.getKey().equals("id") || field.getValue().isJsonNull()) continue;
            address.put(field.getKey(), field.getKey().equals("isDefault")
                    ? (Object) field.getValue().getAsInt() : field.getValue().getAsString());
        }
    }

    /** A new default address: the user's other ones stop being the default. */
    void takeDefault(List<Map<String, Object>> mine, Map<String, Object> address) {
        if (!Integer.valueOf(1).equals(address.get("isDefault"))) return;
        for (Map<String, Object> each : mine) if (each != address) each.put("isDefault", 0);
    }

    boolean[] notices(Call call) {
        return notices.computeIfAbsent(session(call).user.id, id -> new boolean[] {true, true, true, true});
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
