// Stand-in for the IM SDK's HTTP API (com.fenmelix.sdk.core.http.ImApi, http://chat.example/ and the rest server http://im.example): the login that hands out the IM config, groups and conference invitations.
package com.calnovan.server;

import com.calnovan.server.ImSocketServer.Group;
import com.calnovan.server.State.Refused;
import com.calnovan.server.State.User;
import com.fenmelix.sdk.protobuf.ImComm;
import com.fenmelix.sdk.protobuf.ImComm.GroupChangeMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.GroupMsgTypeEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Replies {message, data} on success; an error is an HTTP error with {code, message, data} (ErrorMapper). */
final class ImApiEndpoints {
    static final String HOSTS = "chat.example,im.example";
    /** The IM socket address handed out; im.example resolves to this server through the hosts file. */
    static final String SOCKET_HOST = "im.example";
    static final int SOCKET_PORT = 5222;

    private ImApiEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state();
        // "queen": checks the user id and IM password of the platform login against the app key's company and
        // app, and answers the socket addresses and an IM token (Config)
        server.post(HOSTS, "/im/{company_id}/{app_name}/queen", call -> {
            if (!State.APP_KEY.equals(call.vars.get("company_id") + "#" + call.vars.get("app_name"))) {
                return error(404, 404, "app not found");
            }
            String token;
            try {
                token = state.imLogin(call.string("username"), call.string("password"));
            } catch (Refused refused) {
                return error(401, refused.status, refused.getMessage());
            }
            long now = System.currentTimeMillis();
            return Json.object("message", "success", "data", Json.object(
                    "addr", new java.util.ArrayList<>(java.util.Arrays.asList(Json.object("ip", SOCKET_HOST, "port", SOCKET_PORT))),
                    "token", token, "expire_time", now + state.tokenTtlMillis, "server_time", now));
        });
        // a client's log upload (multipart, one file), kept by the query's user_id (tenant_device_account)
        server.post(HOSTS, "/log/file/upload", call -> {
            String multipart = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(multipart);
            if (call.query("user_id") == null || !name.find()) return error(400, 400, "no log file");
            state.uploadedLogs.put(call.query("user_id"), name.group(1));
            return ok(null);
        });
        groups(server);
        conferences(server);
    }

    static Reply error(int http, int code, String message) {
        return Reply.json(http, Json.object("code", code, "message", message, "data", null));
    }

    /** The IM user of the call's "token" header, or the 401 the SDK's ErrorMapper reads. */
    static User user(StubServer server, Call call) {
        User user = server.state().imUser(call.header("token"));
        if (user == null) throw new Reply.Abort(error(401, 401, "token invalid"));
        return user;
    }

    static Object ok(Object data) {
        return Json.object("message", "success", "data", data);
    }

    /** A group of the call's path that the caller belongs to, or the 404/403 refusal. */
    static Group member(StubServer server, Call call, User user) {
        Group group = server.im().group(call.vars.get("group_id"));
        if (group == null) throw new Reply.Abort(error(404, 404, "group not found"));
        if (!group.members.contains(user.id)) throw new Reply.Abort(error(403, 403, "not a member"));
        return group;
    }

    /** GroupInfo as the SDK reads it; the id carries the tenant's prefix (GroupInfo.toEMGroup drops it). */
    static Object info(Group group) {
        return Json.object("group_id", ImSocketServer.prefixed(group.id), "name", group.name, "avatar", group.avatar,
                "owner_id", group.owner, "max_user_num", group.maxUsers, "description", group.description,
                "announcement", group.announcement, "is_disturb", 0, "is_top", 0, "top_time", 0,
                "group_member_num", group.members.size(), "ext", group.ext, "create_time", group.createTime);
    }

    static Object opResult(Group group) {
        return ok(Json.object("group_id", ImSocketServer.prefixed(group.id), "op_time", System.currentTimeMillis(), "result", "success"));
    }

    static ImComm.GroupDetailSt detail(Group group) {
        return ImComm.GroupDetailSt.newBuilder().setGroupId(ImSocketServer.prefixed(group.id)).setName(group.name)
                .setAvatarUrl(group.avatar).setOwnerId(ImSocketServer.prefixed(group.owner)).setMaxUserNum(group.maxUsers)
                .setDes(group.description).setAnnouncement(group.announcement).setMemberNum(group.members.size())
                .setExt(group.ext).build();
    }

    static List<String> members(Group group) {
        synchronized (group.members) {
            return new ArrayList<>(group.members);
        }
    }

    static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement each : array.getAsJsonArray()) values.add(each.getAsString());
        return values;
    }

    /**
     * Adds the users to the group and tells every member (the new ones with the group's detail); a new group's creator is not
     * told of its own group's first members (its app notes them itself, GroupModel.sendUserJoinGroupEvent).
     */
    static void addMembers(StubServer server, Group group, String operator, List<String> added, boolean creating) {
        group.members.addAll(added);
        GroupChangeMsgSt.Builder change = GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.ADD_MEM)
                .setGroupDetail(detail(group));
        change.getGroupAddMemBuilder().setGroupId(ImSocketServer.prefixed(group.id)).setUid(ImSocketServer.prefixed(operator));
        for (String id : added) change.getGroupAddMemBuilder().addAddUid(ImSocketServer.prefixed(id));
        List<String> told = members(group);
        if (creating) told.remove(operator);
        server.im().pushGroupChange(told, change.build());
    }

    /** Removes the users; everybody who was a member hears of it (a user leaving alone as MEM_QUIT). */
    static void removeMembers(StubServer server, Group group, User operator, List<String> removed) {
        List<String> before = members(group);
        group.members.removeAll(removed);
        GroupChangeMsgSt.Builder change = GroupChangeMsgSt.newBuilder();
        if (removed.size() == 1 && removed.get(0).equals(operator.id)) {
            change.setGroupMsgType(GroupMsgTypeEnum.MEM_QUIT).getGroupMemQuitBuilder()
                    .setGroupId(ImSocketServer.prefixed(group.id)).setQuitUid(ImSocketServer.prefixed(operator.id));
        } else {
            change.setGroupMsgType(GroupMsgTypeEnum.DEL_MEM).getGroupDelMemBuilder().setGroupId(ImSocketServer.prefixed(group.id));
            for (String id : removed) change.getGroupDelMemBuilder().addDelUid(ImSocketServer.prefixed(id));
        }
        server.im().pushGroupChange(before, change.build());
    }

    /** The group endpoints whose changes the IM socket pushes to the members as GROUPCHANGE messages. */
    static void groups(StubServer server) {
        ImSocketServer im = server.im();
        String base = "/im/{company_id}/{app_name}/group";
        server.post(HOSTS, base, call -> {
            User user = user(server, call);
            JsonObject body = call.object();
            List<String> members = strings(body.get("members"));
            Group group = im.createGroup(call.string("name") == null ? "" : call.string("name"), user.id, new ArrayList<>());
            if (call.string("avatar") != null) group.avatar = call.string("avatar");
            if (call.string("description") != null) group.description = call.string("description");
            if (call.string("ext") != null) group.ext = call.string("ext");
            group.maxUsers = body.has("max_user_num") ? body.get("max_user_num").getAsInt() : 0;
            members.remove(user.id);
            addMembers(server, group, user.id, members, true);
            return ok(info(group));
        });
        // the caller's groups (GroupList, bare ids): all of them, whatever last_update_time, and none reported deleted
        server.route(HOSTS, "GET", "/im/{company_id}/{app_name}/username/{username}/groups", call -> {
            List<Object> list = new ArrayList<>();
            for (Group group : im.groupsOf(user(server, call).id)) {
                list.add(Json.object("group_id", group.id, "name", group.name, "group_member_num", group.members.size(),
                        "avatar", group.avatar, "owner_id", group.owner, "ext", group.ext, "max_user_num", group.maxUsers));
            }
            return ok(Json.object("group", list, "delete_group", new ArrayList<>(), "last_update_time", System.currentTimeMillis()));
        });
        server.route(HOSTS, "GET", "/im/{company_id}/{app_name}/group_detail/{group_id}", call ->
                ok(info(member(server, call, user(server, call)))));
        server.route(HOSTS, "GET", base + "/{group_id}/announcement", call -> {
            Group group = member(server, call, user(server, call));
            return ok(Json.object("group_id", ImSocketServer.prefixed(group.id), "announcement",
                    group.announcement == null ? "" : group.announcement));
        });
        // GroupMembers: the ids of the members besides the owner, and the owner's, bare as GroupInfo's owner_id
        server.route(HOSTS, "GET", base + "/{group_id}/users", call -> {
            Group group = member(server, call, user(server, call));
            List<String> members = members(group);
            members.remove(group.owner);
            return ok(Json.object("members", members, "owner_id", group.owner));
        });
        server.post(HOSTS, base + "/{group_id}/users", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            List<String> added = strings(call.object().get("usernames"));
            added.removeAll(group.members);
            addMembers(server, group, user.id, added, false);
            return opResult(group);
        });
        server.route(HOSTS, "DELETE", base + "/{group_id}/user/{username}", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            String removed = call.vars.get("username");
            if (!removed.equals(user.id) && !group.owner.equals(user.id)) return error(403, 403, "only the owner removes members");
            removeMembers(server, group, user, Arrays.asList(removed));
            return opResult(group);
        });
        server.route(HOSTS, "DELETE", base + "/{group_id}/users/{usernames}", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            if (!group.owner.equals(user.id)) return error(403, 403, "only the owner removes members");
            removeMembers(server, group, user, Arrays.asList(call.vars.get("usernames").split(",")));
            return opResult(group);
        });
        server.route(HOSTS, "DELETE", base + "/{group_id}", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            if (!group.owner.equals(user.id)) return error(403, 403, "only the owner dismisses the group");
            im.removeGroup(group);
            GroupChangeMsgSt.Builder change = GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.DISMISS);
            change.getGroupDisMissBuilder().setGroupId(ImSocketServer.prefixed(group.id));
            im.pushGroupChange(members(group), change.build());
            return opResult(group);
        });
        server.route(HOSTS, "PUT", base + "/{group_id}/owner", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            String owner = call.string("new_owner");
            if (!group.owner.equals(user.id) || owner == null || !group.members.contains(owner)) {
                return error(403, 403, "only the owner hands the group to a member");
            }
            GroupChangeMsgSt.Builder change = GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.CHANGE_OWNER);
            change.getGroupChangeOwnerBuilder().setGroupId(ImSocketServer.prefixed(group.id))
                    .setNewOwnerUid(ImSocketServer.prefixed(owner)).setOldOwnerUid(ImSocketServer.prefixed(group.owner));
            group.owner = owner;
            im.pushGroupChange(members(group), change.build());
            return opResult(group);
        });
        // name, description, announcement and avatar, each a change of its own for the members
        server.route(HOSTS, "PUT", base + "/{group_id}", call -> {
            User user = user(server, call);
            Group group = member(server, call, user);
            String gid = ImSocketServer.prefixed(group.id);
            List<GroupChangeMsgSt> changes = new ArrayList<>();
            String value;
            if ((value = call.string("name")) != null) {
                group.name = value;
                changes.add(GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.CHANGE_NAME).setGroupChangeName(
                        ImComm.GroupChangeNameSt.newBuilder().setGroupId(gid).setOperId(ImSocketServer.prefixed(user.id)).setNewName(value)).build());
            }
            if ((value = call.string("description")) != null) {
                group.description = value;
                changes.add(GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.CHANGE_DES).setGroupChangeDes(
                        ImComm.GroupChangeDesSt.newBuilder().setGroupId(gid).setNewDes(value)).build());
            }
            if ((value = call.string("announcement")) != null) {
                group.announcement = value;
                changes.add(GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.CHANGE_ANNOUNCE).setGroupChangeAnnounce(
                        ImComm.GroupChangeAnnounceSt.newBuilder().setGroupId(gid).setNewAnnounce(value)).build());
            }
            if ((value = call.string("avatar")) != null) {
                group.avatar = value;
                changes.add(GroupChangeMsgSt.newBuilder().setGroupMsgType(GroupMsgTypeEnum.CHANGE_AVATAR).setGroupChangeAvatar(
                        ImComm.GroupChangeAvatarSt.newBuilder().setGroupId(gid).setNewUrl(value)).build());
            }
            for (GroupChangeMsgSt change : changes) im.pushGroupChange(members(group), change);
            return opResult(group);
        });
    }

    /** A conference: its creator, type and whom it invited. */
    static final class Conf {
        final long id;
        final long type;
        final String creatorId;
        final List<ImComm.ConfUserSt> invited = new java.util.concurrent.CopyOnWriteArrayList<>();

        Conf(long id, long type, String creatorId) {
            this.id = id;
            this.type = type;
            this.creatorId = creatorId;
        }
    }

    static final java.util.Map<Long, Conf> CONFS = new java.util.concurrent.ConcurrentHashMap<>();
    static final java.util.concurrent.atomic.AtomicLong CONF_IDS = new java.util.concurrent.atomic.AtomicLong(1000);

    /** The conference of the call's body or path, or the 2404 the meeting screens read as "the meeting has ended". */
    static Conf conf(String id) {
        Conf conf = CONFS.get(Long.parseLong(id));
        if (conf == null) throw new Reply.Abort(error(404, 2404, "conference not found"));
        return conf;
    }

    static Object confUserJson(ImComm.ConfUserSt user) {
        return Json.object("userId", user.getUserId(), "userName", user.getUserName(), "photo", user.getPhoto());
    }

    /**
     * Conferences: create, invite (each invited user gets a CONFMSG INVITE with the creator and the invited list),
     * the invitee's answer (an ACCEPT or REFUSE to the creator), join (a join key for the engine), the member list, the statuses, the creator's hang-up.
     */
    static void conferences(StubServer server) {
        String base = "/im/{company_id}/{app_name}/";
        server.post(HOSTS, base + "create_confer", call -> {
            User user = user(server, call);
            JsonObject body = call.object();
            long type = body.has("confType") ? body.get("confType").getAsLong() : 0;
            Conf conf = new Conf(CONF_IDS.incrementAndGet(), type, user.id);
            CONFS.put(conf.id, conf);
            return ok(Json.object("confId", conf.id, "confScale", 0, "confName", call.string("confName"),
                    "passWord", call.string("passWord"), "confType", type));
        });
        server.post(HOSTS, base + "invite_result", call -> {
            User user = user(server, call);
            JsonObject body = call.object();
            Conf conf = conf(body.get("confId").getAsString());
            ImComm.ConfTypeEnum answer = "1".equals(body.get("inviteResult").getAsString())
                    ? ImComm.ConfTypeEnum.ACCEPT : ImComm.ConfTypeEnum.REFUSE;
            ImComm.ConfCommonSt.Builder common = ImComm.ConfCommonSt.newBuilder().setConfId(conf.id).setConfType(conf.type)
                    .setCreater(confUser(body.getAsJsonObject("operator"), user.id)).addAllUserList(conf.invited);
            server.im().pushConference(java.util.Collections.singletonList(conf.creatorId), user.id,
                    ImComm.ConfMsgSt.newBuilder().setConfType(answer).setCommonContent(common).build());
            return ok(Json.object("confId", conf.id, "inviteResult", body.get("inviteResult").getAsString()));
        });
        server.post(HOSTS, base + "join_confer", call -> {
            user(server, call);
            Conf conf = conf(call.object().get("confId").getAsString());
            return ok(Json.object("joinKey", conf.id + ":" + call.string("userId")));
        });
        server.route(HOSTS, "GET", base + "conference/{confer_id}/member", call -> {
            user(server, call);
            Conf conf = conf(call.vars.get("confer_id"));
            List<Object> invited = new ArrayList<>();
            for (ImComm.ConfUserSt each : conf.invited) invited.add(confUserJson(each));
            return ok(Json.object("InviterList", invited, "confId", String.valueOf(conf.id),
                    "creater", Json.object("userId", conf.creatorId, "userName", "", "photo", "")));
        });
        // the creator's hang-up ends the conference: each invited user gets a CONFMSG CREATERHANGUP
        server.post(HOSTS, base + "conference_hang_up", call -> {
            User user = user(server, call);
            JsonObject body = call.object();
            Conf conf = conf(body.get("confId").getAsString());
            CONFS.remove(conf.id);
            ImComm.ConfCommonSt.Builder common = ImComm.ConfCommonSt.newBuilder().setConfId(conf.id).setConfType(conf.type)
                    .setCreater(confUser(body.getAsJsonObject("operator"), user.id)).addAllUserList(conf.invited);
            List<String> invited = new ArrayList<>();
            for (ImComm.ConfUserSt each : conf.invited) invited.add(each.getUserId());
            server.im().pushConference(invited, user.id, ImComm.ConfMsgSt.newBuilder()
                    .setConfType(ImComm.ConfTypeEnum.CREATERHANGUP).setCommonContent(common).build());
            return ok(Json.object("confId", String.valueOf(conf.id), "confType", String.valueOf(conf.type), "status", 0));
        });
        // the status of each conference named (ids joined by commas): 1 while it is held
        server.route(HOSTS, "GET", base + "conferences/{confer_ids}/get_conference_status", call -> {
            user(server, call);
            List<Object> statuses = new ArrayList<>();
            for (String id : call.vars.get("confer_ids").split(",")) {
                if (id.isEmpty()) continue;
                statuses.add(Json.object("confId", id, "status", CONFS.containsKey(Long.parseLong(id)) ? 1 : 0));
            }
            return ok(statuses);
        });
        server.post(HOSTS, base + "invite_mem", call -> {
            User user = user(server, call);
            JsonObject body = call.object();
            ImComm.ConfCommonSt.Builder common = ImComm.ConfCommonSt.newBuilder();
            JsonObject creator = body.has("creater") ? body.getAsJsonObject("creater") : new JsonObject();
            common.setCreater(confUser(creator, user.id));
            List<String> invited = new ArrayList<>();
            if (body.has("InviterList")) {
                for (JsonElement each : body.getAsJsonArray("InviterList")) {
                    ImComm.ConfUserSt confUser = confUser(each.getAsJsonObject(), "");
                    common.addUserList(confUser);
                    invited.add(confUser.getUserId());
                }
            }
            common.setConfId(body.has("confId") ? body.get("confId").getAsLong() : 0);
            common.setConfType(body.has("confType") ? body.get("confType").getAsLong() : 0);
            Conf conf = CONFS.get(common.getConfId());
            if (conf != null) {
                conf.invited.addAll(common.getUserListList());
                common.setConfType(conf.type);
            }
            server.im().pushConference(invited, user.id, ImComm.ConfMsgSt.newBuilder()
                    .setConfType(ImComm.ConfTypeEnum.INVITE).setCommonContent(common).build());
            return ok(Json.object("confId", common.getConfId(), "InviterList", invited));
        });
    }

    static ImComm.ConfUserSt confUser(JsonObject user, String fallbackId) {
        return ImComm.ConfUserSt.newBuilder()
                .setUserId(user.has("userId") ? user.get("userId").getAsString() : fallbackId)
                .setUserName(user.has("userName") ? user.get("userName").getAsString() : "")
                .setPhoto(user.has("photo") ? user.get("photo").getAsString() : "").build();
    }
}
