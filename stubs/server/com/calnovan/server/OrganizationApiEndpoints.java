// Stand-in for the platform's organization API (com.calnovan.hio.api.OrganizationApi, http://api.example/platform-app/...): so far search by mobile, friend applications and their acceptance, the friend list, the star list, creating a company and the caller's companies.
package com.calnovan.server;

import com.calnovan.server.State.Friend;
import com.calnovan.server.State.Refused;
import com.calnovan.server.State.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class OrganizationApiEndpoints {
    /** Pending friend applications: receiver id -> sender id -> whether the sender shares the mobile (1). */
    private final Map<String, Map<String, Integer>> applies = new ConcurrentHashMap<>();

    /** A company (tenant) with its top organization; its creator manages it. */
    static final class Company {
        final String tendId;
        final String orgId;
        final String name;
        final String creator;
        final String industry;
        final String scale;
        final List<String> managers = new CopyOnWriteArrayList<>();
        final List<String> members = new CopyOnWriteArrayList<>();

        Company(String tendId, String orgId, String name, String creator, String industry, String scale) {
            this.tendId = tendId;
            this.orgId = orgId;
            this.name = name;
            this.creator = creator;
            this.industry = industry;
            this.scale = scale;
        }
    }

    private final Map<String, Company> companies = new ConcurrentHashMap<>();
    private final AtomicInteger companyIds = new AtomicInteger(100);
    /** The platform's dictionaries: personnel scales, industries (type 2) and company natures (type 3). */
    private static final String[][] SCALES = {{"1", "1-20人", "1", "20"}, {"2", "21-100人", "21", "100"},
            {"3", "101-500人", "101", "500"}, {"4", "500人以上", "501", ""}};
    private static final String[] INDUSTRIES = {"互联网", "制造业", "金融", "教育", "医疗"};
    private static final String[] NATURES = {"国有企业", "民营企业", "外资企业", "事业单位"};
    /** The platform's region tree, its top level: the provinces. */
    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省", "江苏省", "四川省"};

    private OrganizationApiEndpoints() {
    }

    /** The registered instance, whose companies the user's profile lists. */
    private static volatile OrganizationApiEndpoints registered;

    /** MyCompanyInfo of each company the user belongs to, as the profile (getUserInfo's tendInfoList) carries them. */
    static List<Object> tendInfoList(User user) {
        List<Object> list = new ArrayList<>();
        if (registered == null) return list;
        for (Company c : registered.companies.values()) {
            if (!c.members.contains(user.id)) continue;
            list.add(Json.object("tendId", c.tendId, "organizationId", c.orgId, "organizationName", c.name,
                    "companyName", c.name, "name", user.name, "sex", user.sex == null ? -1 : user.sex, "mobile", user.mobile,
                    "email", user.email, "birthday", user.birthday, "imUserId", user.id, "sid", user.id,
                    "positions", new ArrayList<>(), "isManager", c.managers.contains(user.id)));
        }
        return list;
    }

    /** Whether the user belongs to the company of that tendId. */
    static boolean isMember(String tendId, User user) {
        Company company = registered == null || tendId == null ? null : registered.companies.get(tendId);
        return company != null && company.members.contains(user.id);
    }

    static void register(StubServer server) {
        State state = server.state();
        OrganizationApiEndpoints org = new OrganizationApiEndpoints();
        registered = org;
        registerCompanies(server, org);
        // QuerySimpleBusinessCardData of the user with that mobile (or sid); none: null
        UserApiEndpoints.post(server, "platform/userInfo/getListUser", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            User user = state.user(call.string("mobile") != null ? call.string("mobile") : call.string("sid"));
            if (user == null) return null;
            return Json.object("sex", user.sex == null ? 0 : user.sex, "resourceImgUrl", user.avatarUrl,
                    "imgUrl", user.avatarUrl, "sid", user.id, "isFriend", state.friends(me).containsKey(user.id) ? 1 : 0,
                    "name", user.name, "mobile", user.mobile);
        });
        // SendFriendInviteData per invited user: flag 1 when the application is sent
        UserApiEndpoints.post(server, "platform/friendInfo/sendFriendApply", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            JsonElement users = call.object().get("users");
            if (users == null || !users.isJsonArray()) throw new Refused(1003, "邀请对象不能为空");
            int share = call.string("sharePhone") == null ? 0 : Integer.parseInt(call.string("sharePhone"));
            List<Object> results = new ArrayList<>();
            for (JsonElement each : users.getAsJsonArray()) {
                JsonObject invited = each.getAsJsonObject();
                String mobile = string(invited, "userMobile");
                User user = state.user(mobile != null ? mobile : string(invited, "userId"));
                String message;
                int flag = 0;
                if (user == null) message = "该用户尚未注册";
                else if (user == me) message = "不能添加自己为好友";
                else if (state.friends(me).containsKey(user.id)) message = "对方已是您的好友";
                else {
                    org.applies.computeIfAbsent(user.id, id -> new ConcurrentHashMap<>()).put(me.id, share);
                    flag = 1;
                    message = "好友申请已发送";
                }
                results.add(Json.object("mobile", mobile, "flag", flag, "message", message));
            }
            return results;
        });
        // the receiver (uid) accepts the application of fid
        UserApiEndpoints.post(server, "platform/friendInfo/save", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            Map<String, Integer> mine = org.applies.get(me.id);
            Integer senderShares = mine == null ? null : mine.remove(call.string("fid"));
            User sender = state.user(call.string("fid"));
            if (senderShares == null || sender == null) throw new Refused(1004, "好友申请不存在或已处理");
            int share = call.string("sharePhone") == null ? 0 : Integer.parseInt(call.string("sharePhone"));
            state.befriend(me, share, sender, senderShares);
            return null;
        });
        // FriendListData of the caller; pageNumber -1 (or none) lists all
        UserApiEndpoints.post(server, "platform/friendInfo/friendList", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            List<Object> all = new ArrayList<>();
            for (Friend friend : snapshot(state.friends(me))) all.add(friendInfo(me, friend));
            int page = call.string("pageNumber") == null ? -1 : Integer.parseInt(call.string("pageNumber"));
            int size = call.string("pageSize") == null ? 0 : Integer.parseInt(call.string("pageSize"));
            List<Object> data = all;
            if (page > 0 && size > 0) {
                int from = Math.min(all.size(), (page - 1) * size);
                data = all.subList(from, Math.min(all.size(), from + size));
            }
            return Json.object("total", String.valueOf(all.size()), "pageNumber", String.valueOf(page),
                    "data", data, "pageSize", String.valueOf(size));
        });
        // ContactsStarList: the caller's starred friends
        UserApiEndpoints.post(server, "platform/starInfo/starList", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            List<Object> stars = new ArrayList<>();
            for (Friend friend : snapshot(state.friends(me))) {
                if (!friend.star) continue;
                String name = friend.alias != null ? friend.alias : friend.user.name;
                stars.add(Json.object("fid", friend.user.id, "aliasName", name, "imgUrl", friend.user.avatarUrl,
                        "sex", friend.user.sex, "aliasNameFull", name, "aliasNameSimple", name));
            }
            return stars;
        });
    }

    private static void registerCompanies(StubServer server, OrganizationApiEndpoints org) {
        UserApiEndpoints.post(server, "platform/personnelSize/queryList", call -> {
            UserApiEndpoints.session(server, call);
            List<Object> scales = new ArrayList<>();
            for (String[] s : SCALES) scales.add(Json.object("id", s[0], "sizeContent", s[1], "mixNum", s[2], "maxNum", s[3]));
            return scales;
        });
        UserApiEndpoints.post(server, "platform/dictionary/queryNode", call -> {
            UserApiEndpoints.session(server, call);
            String type = call.string("type");
            String[] names = "2".equals(type) ? INDUSTRIES : "3".equals(type) ? NATURES : new String[0];
            List<Object> nodes = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                nodes.add(Json.object("parendId", null, "nodeId", type + "-" + i, "children", null, "name", names[i],
                        "parentName", null, "isRoot", 1, "type", Integer.valueOf(type), "sid", type + "-" + i));
            }
            return nodes;
        });
        // ProvinceData of the top level of the region tree
        UserApiEndpoints.post(server, "platform/region/queryNode", call -> {
            UserApiEndpoints.session(server, call);
            List<Object> nodes = new ArrayList<>();
            for (int i = 0; i < PROVINCES.length; i++) {
                nodes.add(Json.object("parentId", null, "nodeId", "p" + i, "children", null, "name", PROVINCES[i],
                        "code", String.valueOf(110000 + i * 10000), "parentName", null, "sort", String.valueOf(i), "sid", "p" + i));
            }
            return nodes;
        });
        // a new company managed by its creator; the result is its tendId
        UserApiEndpoints.post(server, "platform/tendUser", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            String name = call.string("teamName");
            if (name == null || name.trim().isEmpty()) throw new Refused(1003, "企业名称不能为空");
            if (call.string("industry") == null || call.string("personnelScale") == null) throw new Refused(1003, "请选择行业和人员规模");
            synchronized (org.companies) {
                for (Company each : org.companies.values()) if (each.name.equals(name.trim())) throw new Refused(1005, "该企业名称已存在");
                int n = org.companyIds.incrementAndGet();
                Company company = new Company("tend" + n, "org" + n, name.trim(), me.id, call.string("industry"), call.string("personnelScale"));
                company.managers.add(me.id);
                company.members.add(me.id);
                org.companies.put(company.tendId, company);
                return company.tendId;
            }
        });
        // AllOrgQuery of every company the caller belongs to
        UserApiEndpoints.post(server, "sys/organization/queryAllOrganizationsByUserId", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            List<Object> mine = new ArrayList<>();
            for (Company c : org.companies.values()) {
                if (!c.members.contains(me.id)) continue;
                mine.add(Json.object("tendId", c.tendId, "companyId", c.orgId, "companyName", c.name, "defaultFlag", "0",
                        "organizationList", java.util.Collections.singletonList(Json.object("organizationId", c.orgId,
                                "organizationName", c.name, "isDefault", "1", "creatorImUserId", c.creator,
                                "managerImUserId", new ArrayList<>(c.managers))),
                        "workStatus", "1", "creatorImUserId", c.creator, "managerImUserId", new ArrayList<>(c.managers),
                        "outerLinkman", "0", "isTendCompany", true));
            }
            return mine;
        });
    }

    static List<Friend> snapshot(Map<String, Friend> friends) {
        synchronized (friends) {
            return new ArrayList<>(friends.values());
        }
    }

    private static Map<String, Object> friendInfo(User me, Friend friend) {
        User user = friend.user;
        return Json.object("uid", me.id, "fid", user.id, "aliasName", friend.alias, "aliasNameFull", friend.alias,
                "aliasNameSimple", friend.alias, "starFlag", friend.star ? 1 : 0, "sharePhone", friend.sharePhone,
                "isDel", "0", "fname", user.name, "nameFull", user.name, "nameSimple", user.name,
                "mobile", friend.sharePhone == 1 ? user.mobile : null, "email", user.email, "address", null,
                "sex", user.sex, "birthday", user.birthday == null ? "" : user.birthday,
                "resourceImgUrl", user.avatarUrl, "signature", user.signature);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
