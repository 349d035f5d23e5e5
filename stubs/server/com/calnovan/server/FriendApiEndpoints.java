// Stand-in for the platform's friend API (com.calnovan.hio.api.FriendApi, http://api.example/platform-app/platform/...): a friend's alias, star, mobile sharing and deleting a friend.
package com.calnovan.server;

import com.calnovan.server.State.Friend;
import com.calnovan.server.State.Refused;
import com.calnovan.server.State.User;

final class FriendApiEndpoints {
    private FriendApiEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state();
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

    /** The caller's side of the friendship with fid. */
    private static Friend friend(StubServer server, Call call) throws Refused {
        User me = UserApiEndpoints.session(server, call).user;
        Friend friend = server.state().friends(me).get(call.string("fid") == null ? "" : call.string("fid"));
        if (friend == null) throw new Refused(1004, "对方不是您的好友");
        return friend;
    }
}
