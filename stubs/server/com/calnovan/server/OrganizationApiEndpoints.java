// Stand-in for the platform's organization API (com.calnovan.hio.api.OrganizationApi, http://api.example/platform-app/...): search by mobile, friend applications and their acceptance, the friend list, the star list, creating a company, inviting colleagues and joining, departments, and the org tree sync (sys/organization/update/*), and colleagues' work info, moves and removal (platform/userInfo/*Worker), and the partners of a company (users who accepted being its outside contact) with queryOuterCompanyUser.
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
        volatile String name;
        final String creator;
        volatile String industry;
        volatile String scale;
        /** The rest of the company info (tendInfo/upload): nature, province, address, invoice title, taxpayer number. */
        volatile String type, province, address, invoiceTitle, taxpayerNumber;
        final List<String> managers = new CopyOnWriteArrayList<>();
        final List<String> members = new CopyOnWriteArrayList<>();
        /** The company's organizations by id: the company itself and its departments (deleted ones keep status "0"). */
        final Map<String, Dept> depts = new ConcurrentHashMap<>();
        /** Every position a colleague held, by position id; a removed or moved one keeps status "0". */
        final Map<String, Position> positions = new ConcurrentHashMap<>();
        /** Outside contacts by id: {name, mobile, company, manager id, ids it is shared with (comma separated)}. */
        final Map<String, String[]> outside = new ConcurrentHashMap<>();
        /** Partners: users who accepted being an outside contact of the company (type 3) -> that contact's id; the company is their cooperation company. */
        final Map<String, String> partners = new ConcurrentHashMap<>();
        /** Pending invitations: invited user id -> the department to join. */
        final Map<String, String> invites = new ConcurrentHashMap<>();

        Company(String tendId, String orgId, String name, String creator, String industry, String scale) {
            this.tendId = tendId;
            this.orgId = orgId;
            this.name = name;
            this.creator = creator;
            this.industry = industry;
            this.scale = scale;
        }
    }

    /** One organization of a company: the company itself (type "company") or a department. */
    static final class Dept {
        final String orgId;
        final String parentId;
        final String prefixId;
        final String type;
        final int sort;
        volatile String name;
        volatile String remark;
        volatile String status = "1";
        volatile long updateTime = System.currentTimeMillis();

        Dept(String orgId, String parentId, String prefixId, String type, String name, int sort) {
            this.orgId = orgId;
            this.parentId = parentId;
            this.prefixId = prefixId;
            this.type = type;
            this.name = name;
            this.sort = sort;
        }
    }

    /** A colleague's place in one organization of the company. */
    static final class Position {
        final String positionId;
        final String userId;
        final String orgId;
        final String job;
        final int sort;
        volatile String status = "1";
        volatile long updateTime = System.currentTimeMillis();

        Position(String positionId, String userId, String orgId, String job, int sort) {
            this.positionId = positionId;
            this.userId = userId;
            this.orgId = orgId;
            this.job = job;
            this.sort = sort;
        }
    }

    private final Map<String, Company> companies = new ConcurrentHashMap<>();
    private final AtomicInteger companyIds = new AtomicInteger(100);
    /** Each user's main company (defaultFlag "1", the one the contacts tab lists): the first one the user created, or the one setMainTend set. */
    private final Map<String, String> mainTend = new ConcurrentHashMap<>();
    /** The platform's dictionaries: personnel scales, industries (type 2) and company natures (type 3). */
    private static final String[][] SCALES = {{"1", "1-20人", "1", "20"}, {"2", "21-100人", "21", "100"},
            {"3", "101-500人", "101", "500"}, {"4", "500人以上", "501", ""}};
    private static final String[] INDUSTRIES = {"互联网", "制造业", "金融", "教育", "医疗"};
    private static final String[] NATURES = {"国有企业", "民营企业", "外资企业", "事业单位"};
    /** The platform's region tree, its top level: the provinces. */
    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省", "江苏省", "四川省"};

    private OrganizationApiEndpoints() {
    }

    /** The name of a dictionary entry by its id (a scale's, industry "2-n", nature "3-n", province "pn"), or null. */
    private static String named(String id) {
        if (id == null) return null;
        for (String[] scale : SCALES) if (scale[0].equals(id)) return scale[1];
        String[] names = id.startsWith("2-") ? INDUSTRIES : id.startsWith("3-") ? NATURES : id.startsWith("p") ? PROVINCES : new String[0];
        String index = id.substring(id.startsWith("p") ? 1 : Math.min(2, id.length()));
        return index.matches("\\d+") && Integer.parseInt(index) < names.length ? names[Integer.parseInt(index)] : null;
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

    /** The company of that tendId, or null. */
    static Company company(String tendId) {
        return registered == null || tendId == null ? null : registered.companies.get(tendId);
    }

    /** Whether the user belongs to the company of that tendId. */
    static boolean isMember(String tendId, User user) {
        Company company = company(tendId);
        return company != null && company.members.contains(user.id);
    }

    /** The company of tendId and its outside contact contactId, which the caller may manage (the contact's manager or a company manager). */
    static Object[] managedOutside(User me, String tendId, String contactId) throws Refused {
        Company c = company(tendId);
        String[] o = c == null || contactId == null ? null : c.outside.get(contactId);
        if (o == null) throw new Refused(1004, "外部联系人不存在");
        if (!o[3].equals(me.id) && !c.managers.contains(me.id)) throw new Refused(1006, "您不是该外部联系人的负责人");
        return new Object[]{c, o};
    }

    /** MyInfoData of the outside contact of that id, as a member of its company sees it (its company with outerLinkman 1, its manager and shares); none: null. */
    static Map<String, Object> outsideInfo(State state, User me, String contactId) {
        if (registered == null || contactId == null) return null;
        for (Company c : registered.companies.values()) {
            String[] o = c.outside.get(contactId);
            if (o == null || !c.members.contains(me.id)) continue;
            List<Object> shares = new ArrayList<>();
            for (String id : o[4].split(",")) {
                if (id.isEmpty()) continue;
                Map<String, Object> share = person(state.user(id));
                share.put("esId", contactId + ":" + id);
                shares.add(share);
            }
            Map<String, Object> company = Json.object("tendId", c.tendId, "organizationId", c.orgId, "organizationName", c.name,
                    "companyName", o[2], "name", o[0], "mobile", o[1], "sex", 0, "imUserId", contactId, "sid", contactId,
                    "outerLinkman", 1, "positions", new ArrayList<>(), "managers", person(state.user(o[3])), "shares", shares,
                    "isManager", c.managers.contains(me.id));
            return Json.object("sid", contactId, "name", o[0], "nameFull", o[0], "mobile", o[1], "tendId", c.tendId,
                    "isFriend", 0, "tendInfoList", java.util.Collections.singletonList(company));
        }
        return null;
    }

    /** OutSideMangers of a colleague: name, ids and avatar. */
    private static Map<String, Object> person(User u) {
        if (u == null) return Json.object();
        return Json.object("name", u.name != null ? u.name : u.mobile, "imUserId", u.id, "sid", u.id, "headerUrl", u.avatarUrl);
    }

    static void register(StubServer server) {
        State state = server.state();
        OrganizationApiEndpoints org = new OrganizationApiEndpoints();
        registered = org;
        registerCompanies(server, org);
        registerTree(server, org);
        registerWorkers(server, org);
        // QuerySimpleBusinessCardData of the user with that mobile (or sid); none: null
        UserApiEndpoints.post(server, "platform/userInfo/getListUser", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            User user = state.user(call.string("mobile") != null ? call.string("mobile") : call.string("sid"));
            if (user == null) return null;
            return Json.object("sex", user.sex == null ? 0 : user.sex, "resourceImgUrl", user.avatarUrl,
                    "imgUrl", user.avatarUrl, "sid", user.id, "isFriend", state.friends(me).containsKey(user.id) ? 1 : 0,
                    "name", user.name, "mobile", user.mobile);
        });
        // ChangeReginData of each number of the phone's contacts (phoneList): regionFlag 1 for a registered user, isFriend 1 for the caller's friend
        UserApiEndpoints.post(server, "platform/userInfo/changeRegion", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            List<Object> result = new ArrayList<>();
            JsonElement phones = call.object().get("phoneList");
            if (phones != null && phones.isJsonArray()) for (JsonElement phone : phones.getAsJsonArray()) {
                User user = state.user(phone.getAsString());
                result.add(Json.object("mobile", phone.getAsString(), "regionFlag", user == null ? 0 : 1,
                        "isFriend", user != null && state.friends(me).containsKey(user.id) ? 1 : 0, "nickName", user == null ? null : user.name));
            }
            return result;
        });
        // SendFriendInviteData per invited user: flag 1 when the application is sent
        UserApiEndpoints.post(server, "platform/friendInfo/sendFriendApply", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            JsonElement users = call.object().get("users");
            if (users == null || !users.isJsonArray()) throw new Refused(1003, "邀请对象不能为空");
            if ("2".equals(call.string("type"))) return org.invite(server, me, call, users.getAsJsonArray());
            if ("3".equals(call.string("type"))) return org.outside(server, me, call, users.getAsJsonArray());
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
                    // the receiver hears of it as the command 10009 the new friends list keeps (NewFriendsBean: its ext)
                    String name = me.name != null ? me.name : me.mobile;
                    String content = call.string("content");
                    server.im().pushCommand(me.id, java.util.Collections.singletonList(user.id), "10009", Json.object(
                            "sendId", me.id, "sendName", name, "sendMobile", me.mobile, "headImg", me.avatarUrl,
                            "sex", me.sex == null ? 0 : me.sex, "sharePhone", share,
                            "msg", content == null || content.isEmpty() ? "我是" + name : content));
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
            if ("2".equals(call.string("type"))) {
                org.joined(server, me, call.string("tendId"));
                return null;
            }
            if ("3".equals(call.string("type"))) {
                org.partner(me, call.string("tendId"));
                return null;
            }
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
                company.depts.put(company.orgId, new Dept(company.orgId, "0", company.orgId, "company", company.name, 0));
                org.place(company, me.id, company.orgId, null);
                org.companies.put(company.tendId, company);
                org.mainTend.putIfAbsent(me.id, company.tendId);
                // the creator hears of it as an org change: the app reloads the profile and the org
                server.im().pushCommand("cchiosys", java.util.Collections.singletonList(me.id), "10043",
                        Json.object("sourceTendId", company.tendId));
                return company.tendId;
            }
        });
        // the caller's main company (defaultFlag "1") becomes tendId, a company they belong to
        UserApiEndpoints.post(server, "platform/tendUser/setMainTend", call -> {
            Company c = mine(server, org, call);
            org.mainTend.put(UserApiEndpoints.session(server, call).user.id, c.tendId);
            return null;
        });
        // CompanyInfoData of a company of the caller, each dictionary entry with its name
        UserApiEndpoints.post(server, "sys/organization/tendInfo/query", call -> {
            Company c = mine(server, org, call);
            return Json.object("sid", c.orgId, "tendId", c.tendId, "name", c.name, "industry", c.industry, "type", c.type,
                    "personnelScale", c.scale, "province", c.province, "address", c.address, "invoiceTitle", c.invoiceTitle,
                    "taxpayerNumber", c.taxpayerNumber,
                    "industryDto", Json.object("industryId", c.industry, "industryName", named(c.industry)),
                    "typeDto", Json.object("typeId", c.type, "typeName", named(c.type)),
                    "personnelScaleDto", Json.object("scaleId", c.scale, "sizeContent", named(c.scale)),
                    "privinceDto", Json.object("provinceId", c.province, "provinceName", named(c.province)));
        });
        // a manager saves the company info; the name stays required and unique, industry and scale required
        UserApiEndpoints.post(server, "sys/organization/tendInfo/upload", call -> {
            Company c = org.managed(UserApiEndpoints.session(server, call).user, call.string("tendId"));
            String name = call.string("name");
            if (name == null || name.trim().isEmpty()) throw new Refused(1003, "企业名称不能为空");
            if (call.string("industry") == null || call.string("personnelScale") == null) throw new Refused(1003, "请选择行业和人员规模");
            synchronized (org.companies) {
                for (Company each : org.companies.values()) if (each != c && each.name.equals(name.trim())) throw new Refused(1005, "该企业名称已存在");
                c.name = name.trim();
            }
            Dept top = c.depts.get(c.orgId);
            top.name = c.name;
            top.updateTime = System.currentTimeMillis();
            c.industry = call.string("industry");
            c.scale = call.string("personnelScale");
            c.type = call.string("type");
            c.province = call.string("province");
            c.address = call.string("address");
            c.invoiceTitle = call.string("invoiceTitle");
            c.taxpayerNumber = call.string("taxpayerNumber");
            return null;
        });
        // AllOrgQuery of every company the caller belongs to
        UserApiEndpoints.post(server, "sys/organization/queryAllOrganizationsByUserId", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            List<Object> mine = new ArrayList<>();
            for (Company c : org.companies.values()) {
                boolean partner = !c.members.contains(me.id);
                if (partner && !c.partners.containsKey(me.id)) continue;
                mine.add(Json.object("tendId", c.tendId, "companyId", c.orgId, "companyName", c.name,
                        "defaultFlag", c.tendId.equals(org.mainTend.get(me.id)) ? "1" : "0",
                        "organizationList", java.util.Collections.singletonList(Json.object("organizationId", c.orgId,
                                "organizationName", c.name, "isDefault", "1", "creatorImUserId", c.creator,
                                "managerImUserId", new ArrayList<>(c.managers))),
                        "workStatus", "1", "creatorImUserId", c.creator, "managerImUserId", new ArrayList<>(c.managers),
                        "outerLinkman", partner ? "1" : "0", "isTendCompany", !partner));
            }
            return mine;
        });
        // CooperateUserData of each company asked for (tendId, a list) that the caller is a partner of: its colleagues
        UserApiEndpoints.post(server, "sys/organization/update/queryOuterCompanyUser", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            String now = now();
            List<Object> result = new ArrayList<>();
            JsonElement asked = call.object().get("tendId");
            if (asked != null && asked.isJsonArray()) for (JsonElement id : asked.getAsJsonArray()) {
                Company c = org.companies.get(id.getAsString());
                if (c == null || !c.partners.containsKey(me.id)) continue;
                List<Object> users = new ArrayList<>();
                for (Object each : members(server.state(), c, new ArrayList<>(c.depts.keySet()), now)) {
                    if ("1".equals(((Map<?, ?>) each).get("status"))) users.add(each);
                }
                Map<String, Object> top = organization(c, c.depts.get(c.orgId), now);
                top.put("tendId", c.tendId);
                top.put("u_list", users);
                result.add(top);
            }
            return result;
        });
    }

    /**
     * Company invitations (type 2) of a manager of tendId into deptId (none: the company itself); each invited user
     * hears of it from the platform's system account (cchiosys) as an invitation card (module 10010, ModuleAttachment).
     */
    private List<Object> invite(StubServer server, User me, Call call, com.google.gson.JsonArray users) throws Refused {
        State state = server.state();
        Company company = managed(me, call.string("tendId"));
        String deptId = call.string("deptId");
        if (deptId == null || deptId.isEmpty()) deptId = company.orgId;
        Dept dept = company.depts.get(deptId);
        if (dept == null || !"1".equals(dept.status)) throw new Refused(1004, "部门不存在");
        List<Object> results = new ArrayList<>();
        for (JsonElement each : users) {
            JsonObject invited = each.getAsJsonObject();
            String mobile = string(invited, "userMobile");
            User user = state.user(mobile != null ? mobile : string(invited, "userId"));
            int flag = 0;
            String message;
            if (user == null) message = "该用户尚未注册";
            else if (company.members.contains(user.id)) message = "该用户已是企业成员";
            else {
                company.invites.put(user.id, deptId);
                String msg = me.name + "邀请您加入" + company.name;
                server.im().pushNotice("cchiosys", java.util.Collections.singletonList(user.id), msg, Json.object(
                        "moduleType", "10010", "moduleName", "企业邀请", "cName", "系统消息", "param", Json.GSON.toJson(Json.object(
                                "msg", msg, "sendId", me.id, "sendName", me.name, "sendMobile", me.mobile, "headImg", me.avatarUrl,
                                "tendId", company.tendId, "tendName", company.name))));
                flag = 1;
                message = "邀请已发送";
            }
            results.add(Json.object("mobile", mobile, "flag", flag, "message", message));
        }
        return results;
    }

    /** Outside contacts (type 3) a member adds to tendId: the caller manages them and shares them with shareUserList. */
    private List<Object> outside(StubServer server, User me, Call call, com.google.gson.JsonArray users) throws Refused {
        Company company = call.string("tendId") == null ? null : companies.get(call.string("tendId"));
        if (company == null || !company.members.contains(me.id)) throw new Refused(1004, "您不是该企业的成员");
        StringBuilder shares = new StringBuilder();
        JsonElement shareList = call.object().get("shareUserList");
        if (shareList != null && shareList.isJsonArray()) for (JsonElement id : shareList.getAsJsonArray()) shares.append(id.getAsString()).append(',');
        List<Object> results = new ArrayList<>();
        for (JsonElement each : users) {
            JsonObject contact = each.getAsJsonObject();
            String mobile = string(contact, "userMobile");
            company.outside.put("ext" + positionIds.incrementAndGet(), new String[]{string(contact, "userName"), mobile,
                    call.string("companyName"), me.id, shares.toString()});
            // a registered user with that mobile gets the invitation (module 10011) in the message assistant, to confirm
            User invited = mobile == null ? null : server.state().user(mobile);
            if (invited != null && invited != me) {
                String text = (me.name != null ? me.name : me.mobile) + "邀请您成为" + company.name + "的外部联系人";
                String param = Json.GSON.toJson(Json.object("msg", text, "sendId", me.id, "sendName", me.name,
                        "tendId", company.tendId, "tendName", company.name, "type", 3, "sendMobile", me.mobile, "actionName", "外部联系人邀请"));
                server.im().pushNotice("cchiomsg", java.util.Collections.singletonList(invited.id), text, Json.object("moduleType", "10011",
                        "moduleName", "外部联系人邀请", "param", param));
            }
            results.add(Json.object("mobile", mobile, "flag", 1, "message", "添加成功"));
        }
        return results;
    }

    /** The user accepts being the company's outside contact (the one added with their mobile): the company becomes their partner. */
    private void partner(User me, String tendId) throws Refused {
        Company company = tendId == null ? null : companies.get(tendId);
        String contactId = null;
        if (company != null) for (Map.Entry<String, String[]> each : company.outside.entrySet()) {
            if (me.mobile.equals(each.getValue()[1])) contactId = each.getKey();
        }
        if (contactId == null) throw new Refused(1004, "邀请不存在或已处理");
        company.partners.put(me.id, contactId);
    }

    /**
     * The invited user accepts: they take a place in the department they were invited to, and hear of it as the command
     * 10034, a company joined (the app reloads its companies and syncs the org) and 10026, their info changed (the app
     * reloads the profile, which now lists the company, and leaves the org sync alone); the other members as 10043, an org change.
     */
    private void joined(StubServer server, User me, String tendId) throws Refused {
        Company company = tendId == null ? null : companies.get(tendId);
        String deptId = company == null ? null : company.invites.remove(me.id);
        if (deptId == null) throw new Refused(1004, "邀请不存在或已处理");
        List<String> others = new ArrayList<>(company.members);
        company.members.add(me.id);
        place(company, me.id, deptId, null);
        Map<String, Object> ext = Json.object("sourceTendId", company.tendId);
        server.im().pushCommand("cchiosys", java.util.Collections.singletonList(me.id), "10034", ext);
        server.im().pushCommand("cchiosys", java.util.Collections.singletonList(me.id), "10026", Json.object("modifyOwerType", 1));
        server.im().pushCommand("cchiosys", others, "10043", ext);
    }

    private final AtomicInteger positionIds = new AtomicInteger(1000);

    private void place(Company company, String userId, String orgId, String job) {
        String id = "pos" + positionIds.incrementAndGet();
        company.positions.put(id, new Position(id, userId, orgId, job, company.positions.size()));
    }

    private Company managed(User me, String tendId) throws Refused {
        Company company = tendId == null ? null : companies.get(tendId);
        if (company == null) throw new Refused(1004, "企业不存在");
        if (!company.managers.contains(me.id)) throw new Refused(1006, "您不是该企业的管理员");
        return company;
    }

    /** The org tree sync (every sync answers the whole tree, stamped now) and the departments' management. */
    private static void registerTree(StubServer server, OrganizationApiEndpoints org) {
        State state = server.state();
        // OrganizationData: every company of the caller with its top organization
        UserApiEndpoints.post(server, "sys/organization/update/queryCompany", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            String now = now();
            List<Object> list = new ArrayList<>();
            for (Company c : org.companies.values()) {
                if (!c.members.contains(me.id)) continue;
                list.add(Json.object("tendId", c.tendId, "updateTime", now, "defaultFlag", "0",
                        "organizationList", java.util.Collections.singletonList(organization(c, c.depts.get(c.orgId), now)),
                        "userList", null));
            }
            return Json.object("updateTime", now, "list", list);
        });
        // OrganizationList: the departments below the organizations asked for, and the colleagues placed in those organizations
        UserApiEndpoints.post(server, "sys/organization/update/queryOrganization", call -> {
            Company c = mine(server, org, call);
            String now = now();
            List<String> asked = organizationIds(call);
            List<Object> below = new ArrayList<>();
            for (Dept d : c.depts.values()) {
                for (String id : asked) if (!d.orgId.equals(id) && ("/" + d.prefixId + "/").contains("/" + id + "/")) below.add(organization(c, d, now));
            }
            List<Object> users = members(state, c, asked, now);
            if (asked.contains(c.orgId)) users.addAll(outsiders(UserApiEndpoints.session(server, call).user, c, now));
            return Json.object("tendId", c.tendId, "updateTime", now, "defaultFlag", "0", "organizationList", below,
                    "userList", users);
        });
        // OrgUserData: the colleagues placed in the organizations asked for
        UserApiEndpoints.post(server, "sys/organization/update/queryUser", call -> {
            Company c = mine(server, org, call);
            String now = now();
            return Json.object("tendId", c.tendId, "updateTime", now, "userList", members(state, c, organizationIds(call), now));
        });
        // CreateDepartData of a new department under parentId (none: the company)
        UserApiEndpoints.post(server, "sys/organization/save", call -> {
            Company c = org.managed(UserApiEndpoints.session(server, call).user, call.string("tendId"));
            String name = call.string("name");
            if (name == null || name.trim().isEmpty()) throw new Refused(1003, "部门名称不能为空");
            String parentId = call.string("parentId") == null || call.string("parentId").isEmpty() ? c.orgId : call.string("parentId");
            Dept parent = c.depts.get(parentId);
            if (parent == null || !"1".equals(parent.status)) throw new Refused(1004, "上级部门不存在");
            for (Dept d : c.depts.values()) {
                if (d.parentId.equals(parentId) && "1".equals(d.status) && d.name.equals(name.trim())) throw new Refused(1005, "部门名称已存在");
            }
            String id = "dept" + org.companyIds.incrementAndGet();
            Dept dept = new Dept(id, parentId, parent.prefixId + "/" + id, "department", name.trim(), c.depts.size());
            dept.remark = call.string("remark");
            c.depts.put(id, dept);
            return Json.object("name", dept.name, "parentId", parentId, "prefixId", dept.prefixId, "remark", dept.remark,
                    "sort", String.valueOf(dept.sort), "status", dept.status, "sid", id, "uid", id);
        });
        UserApiEndpoints.post(server, "sys/organization/updateOrganization", call -> {
            Company c = org.managed(UserApiEndpoints.session(server, call).user, call.string("tendId"));
            Dept dept = department(c, call.string("organizationId"));
            String name = call.string("name");
            if (name == null || name.trim().isEmpty()) throw new Refused(1003, "部门名称不能为空");
            dept.name = name.trim();
            dept.remark = call.string("remark");
            dept.updateTime = System.currentTimeMillis();
            return null;
        });
        // a department with no colleagues and no departments left in it
        UserApiEndpoints.post(server, "sys/organization/deleteByIM", call -> {
            Company c = org.managed(UserApiEndpoints.session(server, call).user, call.string("tendId"));
            Dept dept = department(c, call.string("organizationId"));
            for (Dept d : c.depts.values()) if (d.parentId.equals(dept.orgId) && "1".equals(d.status)) throw new Refused(1007, "该部门下还有子部门，不能删除");
            for (Position p : c.positions.values()) if (p.orgId.equals(dept.orgId) && "1".equals(p.status)) throw new Refused(1007, "该部门下还有成员，不能删除");
            dept.status = "0";
            dept.updateTime = System.currentTimeMillis();
            return null;
        });
        // DepartInfoData
        UserApiEndpoints.post(server, "sys/organization/get", call -> {
            Company c = mine(server, org, call);
            Dept dept = department(c, call.string("organizationId"));
            Dept parent = c.depts.get(dept.parentId);
            return Json.object("organizationId", dept.orgId, "name", dept.name, "remark", dept.remark, "leaderId", null,
                    "leaderName", null, "parentId", dept.parentId, "parentName", parent == null ? null : parent.name,
                    "leaderPositionName", null);
        });
    }

    /** A colleague's work info (queryWorker), their moves and new jobs (updateWorker) and their removal (delWorker). */
    private static void registerWorkers(StubServer server, OrganizationApiEndpoints org) {
        State state = server.state();
        // QueryWorkInfoData of the colleague oaUserId (or mobile): their active positions as jobs, the default one first
        UserApiEndpoints.post(server, "platform/userInfo/queryWorker", call -> {
            Company c = mine(server, org, call);
            User user = worker(state, c, call);
            List<Object> jobs = new ArrayList<>();
            boolean first = true;
            for (Position p : c.positions.values()) {
                if (!p.userId.equals(user.id) || !"1".equals(p.status)) continue;
                Dept dept = c.depts.get(p.orgId);
                jobs.add(Json.object("positionName", p.job, "organizationId", p.orgId, "organizationName", dept == null ? null : dept.name,
                        "isDefault", first, "positionId", p.positionId));
                first = false;
            }
            return Json.object("type", "0", "name", user.name != null ? user.name : user.mobile, "phone", user.mobile,
                    "email", user.email, "landLine", null, "jobs", jobs);
        });
        // a manager sets the colleague's jobs: a job in another organization (or with another title) moves that position,
        // a job without positionId is a new one, userPositionDeletedIds are removed
        UserApiEndpoints.post(server, "platform/userInfo/updateWorker", call -> {
            Company c = org.managed(UserApiEndpoints.session(server, call).user, call.string("tendId"));
            User user = worker(state, c, call);
            JsonElement deleted = call.object().get("userPositionDeletedIds");
            if (deleted != null && deleted.isJsonArray()) for (JsonElement id : deleted.getAsJsonArray()) org.unplace(c, user, id.getAsString());
            JsonElement jobs = call.object().get("jobs");
            if (jobs != null && jobs.isJsonArray()) for (JsonElement each : jobs.getAsJsonArray()) {
                JsonObject job = each.getAsJsonObject();
                String orgId = string(job, "organizationId");
                if (orgId == null || orgId.isEmpty()) continue;
                Dept dept = c.depts.get(orgId);
                if (dept == null || !"1".equals(dept.status)) throw new Refused(1004, "部门不存在");
                Position old = string(job, "positionId") == null ? null : c.positions.get(string(job, "positionId"));
                String title = string(job, "positionName");
                if (old != null && old.orgId.equals(orgId) && java.util.Objects.equals(old.job, title)) continue;
                if (old != null) org.unplace(c, user, old.positionId);
                org.place(c, user.id, orgId, title);
            }
            return Reply.json(200, Json.platform(200, "修改成功", null));
        });
        // a manager removes the colleague from the company: every position of theirs ends
        UserApiEndpoints.post(server, "platform/userInfo/delWorker", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            Company c = org.managed(me, call.string("tendId"));
            User user = worker(state, c, call);
            if (user.id.equals(c.creator)) throw new Refused(1006, "不能删除企业创建者");
            for (Position p : c.positions.values()) if (p.userId.equals(user.id)) org.unplace(c, user, p.positionId);
            c.members.remove(user.id);
            c.managers.remove(user.id);
            return Reply.json(200, Json.platform(200, "删除成功", null));
        });
    }

    /** The company's colleague named by the body's oaUserId (or mobile). */
    private static User worker(State state, Company c, Call call) throws Refused {
        User user = state.user(call.string("oaUserId") != null && !call.string("oaUserId").isEmpty() ? call.string("oaUserId") : call.string("mobile"));
        if (user == null || !c.members.contains(user.id)) throw new Refused(1004, "该用户不是企业成员");
        return user;
    }

    private void unplace(Company c, User user, String positionId) {
        Position p = c.positions.get(positionId);
        if (p == null || !p.userId.equals(user.id)) return;
        p.status = "0";
        p.updateTime = System.currentTimeMillis();
    }

    /** The caller's company of the body's tendId. */
    private static Company mine(StubServer server, OrganizationApiEndpoints org, Call call) throws Refused {
        User me = UserApiEndpoints.session(server, call).user;
        Company c = call.string("tendId") == null ? null : org.companies.get(call.string("tendId"));
        if (c == null || !c.members.contains(me.id)) throw new Refused(1004, "您不是该企业的成员");
        return c;
    }

    private static Dept department(Company c, String orgId) throws Refused {
        Dept dept = orgId == null ? null : c.depts.get(orgId);
        if (dept == null || !"1".equals(dept.status) || "company".equals(dept.type)) throw new Refused(1004, "部门不存在");
        return dept;
    }

    private static List<String> organizationIds(Call call) {
        List<String> ids = new ArrayList<>();
        JsonElement list = call.object().get("organizationList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement each : list.getAsJsonArray()) ids.add(string(each.getAsJsonObject(), "organizationId"));
        }
        return ids;
    }

    private static String now() {
        return String.format("%013d", System.currentTimeMillis());
    }

    /** Organization as the sync answers it; each one is stamped with the sync's time, so each sync refreshes it. */
    private static Map<String, Object> organization(Company c, Dept d, String now) {
        StringBuilder names = new StringBuilder();
        for (String id : d.prefixId.split("/")) {
            Dept each = c.depts.get(id);
            if (names.length() > 0) names.append("/");
            names.append(each == null ? id : each.name);
        }
        return Json.object("parentId", d.parentId, "name", d.name, "prefixId", d.prefixId, "prefixSort", String.valueOf(d.sort),
                "prefixName", names.toString(), "status", d.status, "sort", d.sort, "type", d.type, "updateTime", now,
                "createTime", now, "creatorImUserId", c.creator, "managerImUserId", new ArrayList<>(c.managers), "sid", d.orgId);
    }

    /** OrgMember (organizationId "-1") of the outside contacts the caller manages (external_manager) or that are shared with them. */
    private static List<Object> outsiders(User me, Company c, String now) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> each : c.outside.entrySet()) {
            String[] o = each.getValue();
            String type = o[3].equals(me.id) ? "external_manager" : ("," + o[4]).contains("," + me.id + ",") ? "external_share" : null;
            if (type == null) continue;
            list.add(Json.object("imUserId", each.getKey(), "name", o[0], "nameFull", o[0], "nameSimple", o[0], "mobile", o[1],
                    "workStatus", "1", "status", "1", "pinyinFull", o[0], "pinyinFirst", o[0].substring(0, 1), "sort", 0,
                    "positionId", each.getKey(), "organizationId", "-1", "tendId", c.tendId, "type", "1", "createTime", now,
                    "updateTime", now, "externalType", type, "externalCreatorId", o[3], "externalManagerId", o[3],
                    "externalCompany", o[2], "sid", each.getKey(), "isDefault", false));
        }
        return list;
    }

    /** OrgMember of every position (removed ones with status "0") in the organizations given. */
    private static List<Object> members(State state, Company c, List<String> orgIds, String now) {
        List<Object> list = new ArrayList<>();
        for (Position p : c.positions.values()) {
            User u = state.user(p.userId);
            if (!orgIds.contains(p.orgId) || u == null) continue;
            String name = u.name != null ? u.name : u.mobile;
            list.add(Json.object("imUserId", u.id, "name", name, "nickname", u.name, "nameFull", name, "nameSimple", name,
                    "resourceImgUrl", u.avatarUrl, "mobile", u.mobile, "workStatus", "1", "status", p.status, "sex", u.sex,
                    "pinyinFull", name, "pinyinFirst", name.substring(0, 1), "sort", p.sort, "email", u.email,
                    "positionId", p.positionId, "position", p.job, "organizationId", p.orgId, "tendId", c.tendId,
                    "type", "0", "createTime", now, "updateTime", now, "sid", u.id,
                    "isDefault", c.positions.values().stream().filter(q -> q.userId.equals(p.userId) && "1".equals(q.status))
                            .findFirst().map(q -> q == p).orElse(false)));
        }
        return list;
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
