// Stand-in for the platform's friend API (com.calnovan.hio.api.FriendApi, http://api.example/platform-app/...): a friend's alias, star, mobile sharing and deleting a friend, and an outside contact's manager and shares (sys/external/*).
package com.calnovan.server;

import com.calnovan.server.State.Friend;
import com.calnovan.server.State.Refused;
import com.calnovan.server.State.User;

final class FriendApiEndpoints {
    private FriendApiEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state();
        registerExternal(server);
        UserApiEndpoints.post(server, "platform/friendAlias/save", call -> {
            friend(server, call).alias = call.string("aliasName");
            return null;
        });
        UserApiEndpoints.post(server, "platform/starInfo/setStarStatus", call -> {
            friend(server, call).star = Boolean.parseBoolean(call.string("onOff"));
            return null;
        });
        // whether the friend (fid) may see the caller's mobile: the friend's side of the friendship
        UserApiEndpoints.post(server, "platform/friendInfo/setShare", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            User other = state.user(call.string("fid"));
            Friend mine = other == null ? null : state.friends(other).get(me.id);
            if (mine == null) throw new Refused(1004, "对方不是您的好友");
            mine.sharePhone = Integer.parseInt(call.string("sharePhone"));
            return null;
        });
        // DeleteData: isSendFlag 1 when the friendship ended
        UserApiEndpoints.post(server, "platform/friendInfo/delFriend", call -> {
            User me = UserApiEndpoints.session(server, call).user;
            User other = state.user(call.string("fid"));
            if (other == null || !state.unfriend(me, other)) throw new Refused(1004, "对方不是您的好友");
            return Json.object("isSendFlag", 1);
        });
    }

    /** The outside contacts' rights (sys/external/*): their manager in the company, and the colleagues they are shared with. */
    private static void registerExternal(StubServer server) {
        State state = server.state();
        // the contact (contactId) of tendId gets the colleague shareId as its manager
        UserApiEndpoints.post(server, "sys/external/chanageManager", call -> {
            Object[] found = OrganizationApiEndpoints.managedOutside(UserApiEndpoints.session(server, call).user, call.string("tendId"), call.string("contactId"));
            User manager = state.user(call.string("shareId") == null ? "" : call.string("shareId"));
            if (manager == null || !OrganizationApiEndpoints.isMember(call.string("tendId"), manager)) throw new Refused(1004, "该用户不是企业成员");
            ((String[]) found[1])[3] = manager.id;
            return Reply.json(200, Json.platform(200, "转移成功", null));
        });
        // the contact is shared with the colleagues shareIds more, and no longer by the shares deleteEsIds ({contactId}:{userId})
        UserApiEndpoints.post(server, "sys/external/chanageSharer", call -> {
            Object[] found = OrganizationApiEndpoints.managedOutside(UserApiEndpoints.session(server, call).user, call.string("tendId"), call.string("contactId"));
            String[] contact = (String[]) found[1];
            java.util.LinkedHashSet<String> shares = new java.util.LinkedHashSet<>(java.util.Arrays.asList(contact[4].split(",")));
            shares.remove("");
            com.google.gson.JsonElement deleted = call.object().get("deleteEsIds");
            if (deleted != null && deleted.isJsonArray()) for (com.google.gson.JsonElement id : deleted.getAsJsonArray()) {
                shares.remove(id.getAsString().substring(id.getAsString().indexOf(':') + 1));
            }
            com.google.gson.JsonElement added = call.object().get("shareIds");
            if (added != null && added.isJsonArray()) for (com.google.gson.JsonElement id : added.getAsJsonArray()) {
                User user = state.user(id.getAsString());
                if (user == null || !OrganizationApiEndpoints.isMember(call.string("tendId"), user)) throw new Refused(1004, "该用户不是企业成员");
                shares.add(user.id);
            }
            StringBuilder joined = new StringBuilder();
            for (String id : shares) joined.append(id).append(',');
            contact[4] = joined.toString();
            return Reply.json(200, Json.platform(200, "修改成功", null));
        });
    }

    /** The caller's side of the friendship with fid. */
    private static Friend friend(StubServer server, Call call) throws Refused {
        User me = UserApiEndpoints.session(server, call).user;
        Friend friend = server.state().friends(me).get(call.string("fid") == null ? "" : call.string("fid"));
        if (friend == null) throw new Refused(1004, "对方不是您的好友");
        return friend;
    }
}
