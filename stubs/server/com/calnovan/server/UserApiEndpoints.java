// Stand-in for the platform's user API (com.calnovan.hio.api.UserApi, http://api.example/platform-app/platform/...): register, SMS and picture codes, park binding, log in, tokens, user info, log out.
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.calnovan.server.State.Session;
import com.calnovan.server.State.User;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/** Replies in the platform wrapper {status, message, result}; status 200 is success (GsonResponseBodyConverter). */
final class UserApiEndpoints {
    static final String HOST = "api.example";
    static final String BASE = "/platform-app/";

    /** The billing side of imSysBuyProduct: by user id, the companies whose video flow the user has bought (none until a test's buy). */
    private static final Map<String, List<Object>> VIDEO_FLOWS = new ConcurrentHashMap<>();

    /** PC log in codes by key: "" while waiting for a scan, then the id of the user who confirmed it. */
    private static final Map<String, String> PC_LOGINS = new ConcurrentHashMap<>();

    /** By user id, the mobile a logged-in user's last validation code went to: the new mobile of updPhoneNo. */
    private static final Map<String, String> CODE_MOBILES = new ConcurrentHashMap<>();

    private UserApiEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state();
        post(server, "platform/smscode", call -> {
            state.sendSmsCode(call.string("mobile"));
            return null;
        });
        post(server, "platform/userInfo/sendValidCode", call -> {
            state.sendSmsCode(call.string("mobile"));
            if (call.bearer() != null) CODE_MOBILES.put(session(server, call).user.id, call.string("mobile"));
            return null;
        });
        // the change of mobile, with the code only: the user's mobile becomes the one that code was sent to
        post(server, "platform/userInfo/updPhoneNo", call -> {
            User user = session(server, call).user;
            state.changeMobile(user, CODE_MOBILES.getOrDefault(user.id, ""), call.string("verifyCode"));
            return null;
        });
        // result true: the mobile has an account (the forgotten-password path sends its code only then)
        post(server, "platform/registerAlready", call -> state.user(call.string("mobile")) != null);
        // result true: no account uses the mobile yet, so it can become the user's new one
        post(server, "platform/repetitionMobile", call -> state.user(call.string("mobile")) == null);
        post(server, "platform/checkSmsCode", call -> {
            state.checkSmsCode(call.string("mobile"), call.string("smscode"));
            return null;
        });
        post(server, "platform/register", call -> {
            User user = state.register(call.string("mobile"), call.string("smscode"), call.string("password"));
            return Json.object("uid", user.id);
        });
        // a new account's IM user joins the park, before its first log in
        post(server, "park/v1/user/saveParkImuser", call -> {
            if (state.user(call.string("imUserId")) == null) throw new Refused(404, "用户不存在");
            return null;
        });
        post(server, "platform/findPassword", call -> {
            state.resetPassword(call.string("mobile"), call.string("smscode"), call.string("password"));
            return null;
        });
        post(server, "platform/parkLogin", call -> {
            Session session = state.login(call.string("mobile"), call.string("password"), call.string("pictureVilidateCode"));
            User user = session.user;
            return Json.object("accessToken", session.accessToken, "refreshToken", session.refreshToken,
                    "tokenType", "Bearer", "appKey", State.APP_KEY,
                    "userInfo", Json.object("mobile", user.mobile, "name", user.name,
                            "hxPassword", user.imPassword, "userIdIM", user.id));
        });
        post(server, "platform/refreshAccessToken", call -> {
            Session session = state.refresh(call.string("refreshToken"));
            return Json.object("accessToken", session.accessToken, "refreshToken", session.refreshToken);
        });
        post(server, "platform/validateCodeBase64", call ->
                "data:image/png;base64," + Base64.getEncoder().encodeToString(picture(state.newPictureCode(call.string("mobile")))));
        post(server, "platform/hioLogout", call -> {
            state.logout(session(server, call));
            return null;
        });
        // MyInfoData of the user asked for; another user's comes with the caller's friendship to them
        post(server, "platform/userInfo/getUserInfo", call -> {
            User me = session(server, call).user;
            String key = call.string("sid") != null ? call.string("sid") : call.string("mobile");
            User user = state.user(key);
            Map<String, Object> outside = user == null ? OrganizationApiEndpoints.outsideInfo(state, me, key) : null;
            if (outside != null) return outside;
            if (user == null) throw new Refused(404, "用户不存在");
            Map<String, Object> info = info(user);
            State.Friend friend = user == me ? null : state.friends(me).get(user.id);
            if (friend != null) {
                State.Friend back = state.friends(user).get(me.id);
                info.put("isFriend", 1);
                info.put("aliasName", friend.alias);
                info.put("starFlag", friend.star ? 1 : 0);
                info.put("ftoMeSharePhone", friend.sharePhone);
                info.put("sharePhone", back == null ? 0 : back.sharePhone);
            } else if (user != me) {
                info.put("isFriend", 0);
            }
            return info;
        });
        // GroupUserData of each user whose id the body lists (a bare JSON array); unknown ids are left out
        post(server, "platform/userInfo/getGroupUser", call -> {
            session(server, call);
            List<Object> users = new ArrayList<>();
            for (com.google.gson.JsonElement id : call.json().getAsJsonArray()) {
                User user = state.user(id.getAsString());
                if (user != null) users.add(Json.object("sid", user.id, "name", user.name, "nameFull", user.name,
                        "mobile", user.mobile, "sex", user.sex, "resourceImgUrl", user.avatarUrl));
            }
            return users;
        });
        post(server, "platform/userInfo/updUserInfo", call -> {
            User user = session(server, call).user;
            String value;
            if ((value = call.string("resourceImgUrl")) != null) user.avatarUrl = value;
            if ((value = call.string("name")) != null) user.name = value;
            if ((value = call.string("signature")) != null) user.signature = value;
            if ((value = call.string("birthday")) != null) user.birthday = value;
            if ((value = call.string("email")) != null) user.email = value;
            if ((value = call.string("imSex")) != null) user.sex = Integer.valueOf(value);
            if ((value = call.string("address")) != null) user.address = value;
            return null;
        });
        post(server, "platform/modifyPassword", call -> {
            User user = session(server, call).user;
            if (!user.password.equals(call.string("password"))) throw new Refused(State.WRONG_PASSWORD, "原密码错误");
            user.password = call.string("newPassword");
            return null;
        });
        // isSendFlag 1: the user of "userId" (an IM id) exists, so the caller may message them
        post(server, "platform/userInfo/checkIsSendMessage", call -> {
            session(server, call);
            return Json.object("isSendFlag", state.user(call.string("userId")) != null ? 1 : 0);
        });
        // the caller's privacy switches (switchType 1: others may look up their company; 2: colleagues see the mobile)
        post(server, "platform/personalsecret/getPersonal", call ->
                Json.object("companyFlag", session(server, call).user.secretSwitches.getOrDefault(1, 0)));
        post(server, "platform/personalsecret/personalSwitch", call -> {
            User user = session(server, call).user;
            user.secretSwitches.put(Integer.valueOf(call.string("switchType")), Integer.valueOf(call.string("switchStatus")));
            return null;
        });
        // the friends who may see the caller's mobile (FriendShareVO)
        post(server, "platform/personalsecret/shareList", call -> {
            User me = session(server, call).user;
            List<Object> shared = new ArrayList<>();
            for (State.Friend friend : new ArrayList<>(state.friends(me).values())) {
                State.Friend mine = state.friends(friend.user).get(me.id);
                if (mine != null && mine.sharePhone == 1) shared.add(Json.object("fname", friend.user.name,
                        "aliasName", friend.alias, "uid", friend.user.id, "sex", friend.user.sex, "resourceImgUrl", friend.user.avatarUrl));
            }
            return shared;
        });
        // the aliases the caller gave their friends (AliasData): each friend's current one, delflag 1 where it has none
        post(server, "platform/friendAlias/getList", call -> {
            User me = session(server, call).user;
            String now = String.valueOf(System.currentTimeMillis());
            List<Object> aliases = new ArrayList<>();
            for (State.Friend friend : new ArrayList<>(state.friends(me).values())) {
                aliases.add(Json.object("fid", friend.user.id, "aliasName", friend.alias, "aliasNameFull", friend.alias,
                        "aliasNameSimple", friend.alias, "delflag", friend.alias == null ? 1 : 0, "updateTime", now));
            }
            return Json.object("updateTime", now, "aliasList", aliases);
        });
        // the caller's own QR code: the link the scan screen reads, with a key a refresh replaces
        post(server, "platform/createQRCodeKey", call -> {
            User user = session(server, call).user;
            if (user.qrKey == null || "1".equals(call.string("isRefresh"))) user.qrKey = state.token(8);
            return "http://app.example/platform-app/platform/s?f=" + user.id + "&a=10001&k=" + user.qrKey;
        });
        // the user of a scanned QR code (f, k): their card as QRFriendData
        post(server, "platform/scanFriend", call -> {
            User me = session(server, call).user;
            User user = state.user(call.string("f"));
            if (user == null || user.qrKey == null || !user.qrKey.equals(call.string("k"))) throw new Refused(1005, "二维码已失效");
            return Json.object("sid", user.id, "name", user.name, "nameFull", user.name, "mobile", user.mobile,
                    "sex", user.sex, "resourceImgUrl", user.avatarUrl, "isFriend", state.friends(me).containsKey(user.id) ? 1 : 0);
        });
        // a PC's log in page asks for a code (the PC's path: no screen of the app calls it): the link its QR code shows
        post(server, "platform/scanLoginCode", call -> {
            String key = state.token(8);
            PC_LOGINS.put(key, "");
            return Json.object("k", key, "qrCodeInfo", "http://app.example/platform-app/platform/s?f=3&a=10002&k=" + key);
        });
        // the scanned code's description, while it waits for a scan
        post(server, "platform/scanLoginDesc", call -> {
            session(server, call);
            waitingPcLogin(call.string("k"));
            return Json.object("loginDesc", "电脑端登录确认", "loginText", "确认登录");
        });
        // the scanning user confirms the code (qrCodeInfo: the link as scanned): the PC is logged in as them
        post(server, "platform/scanInitLogin", call -> {
            User user = session(server, call).user;
            String key = call.string("qrCodeInfo").replaceFirst(".*[?&]k=([^&]*).*", "$1");
            waitingPcLogin(key);
            PC_LOGINS.put(key, user.id);
            return null;
        });
        // the PC's poll: whom its code logged in ("" while waiting)
        post(server, "platform/scanLoginState", call -> Json.object("uid", PC_LOGINS.get(call.string("k"))));
        // billing stand-in: a user without bought video flow has none left (result true: exceeded), and no company to meet under
        post(server, "platform/imSysBuyProduct/exceed", call ->
                VIDEO_FLOWS.getOrDefault(session(server, call).user.id, new ArrayList<>()).isEmpty());
        post(server, "platform/imSysBuyProduct/videoTendList", call ->
                VIDEO_FLOWS.getOrDefault(session(server, call).user.id, new ArrayList<>()));
        // back-office path (no screen of the app calls it): a test buys the user of "imid" video flow under a company
        post(server, "platform/imSysBuyProduct/buy", call -> {
            VIDEO_FLOWS.computeIfAbsent(call.string("imid"), id -> new CopyOnWriteArrayList<>())
                    .add(Json.object("tendId", call.string("tendId"), "tendName", call.string("tendName"), "hioVideoHigh", "1"));
            return null;
        });
        post(server, "platform/userInfo/valiPwdUpdPhone", call -> {
            User user = session(server, call).user;
            if (!user.password.equals(call.string("pwd"))) throw new Refused(State.WRONG_PASSWORD, "密码错误");
            return null;
        });
    }

    private static void waitingPcLogin(String key) throws Refused {
        if (key == null || !"".equals(PC_LOGINS.get(key))) throw new Refused(1005, "二维码已失效");
    }

    /** Routes a platform path; the endpoint's value is the result of a success, a Refused its status and message. */
    static void post(StubServer server, String path, StubServer.Endpoint endpoint) {
        server.post(HOST, BASE + path, call -> {
            try {
                Object result = endpoint.handle(call);
                return result instanceof Reply ? result : Json.platformOk(result);
            } catch (Refused refused) {
                return Json.platform(refused.status, refused.getMessage(), null);
            }
        });
    }

    /**
     * The caller's session from its bearer token. An expired or unknown token is refused with HTTP 401 and the
     * status the app's AuthErrorMapper reads: 2900 refreshes the token, 2901 logs out.
     */
    static Session session(StubServer server, Call call) {
        try {
            return server.state().authorize(call.bearer());
        } catch (Refused refused) {
            throw new Reply.Abort(Reply.json(401, Json.platform(refused.status, refused.getMessage(), null)));
        }
    }

    /** MyInfoData as the app reads it. */
    static Map<String, Object> info(User user) {
        List<Object> tenants = OrganizationApiEndpoints.tendInfoList(user);
        return Json.object("sid", user.id, "name", user.name, "nameFull", user.name, "mobile", user.mobile,
                "loginName", user.mobile, "email", user.email, "tendId", State.MAIN_TENANT, "sex", user.sex,
                "birthday", user.birthday, "resourceImgUrl", user.avatarUrl, "signature", user.signature,
                "address", user.address, "tendInfoList", tenants);
    }

    /** The picture code as a PNG: its digits drawn as seven-segment figures (no fonts needed). */
    static byte[] picture(String code) throws java.io.IOException {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            int x = 6 + 24 * i;
            // a top, b upper right, c lower right, d bottom, e lower left, f upper left, g middle
            int[][] rects = {{x, 4, 14, 3}, {x + 12, 4, 3, 16}, {x + 12, 19, 3, 17}, {x, 33, 14, 3},
                    {x, 19, 3, 17}, {x, 4, 3, 16}, {x, 18, 14, 3}};
            for (int s = 0; s < 7; s++) if ((bits & (1 << s)) != 0) g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
