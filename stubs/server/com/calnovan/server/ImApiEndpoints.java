// Stand-in for the IM SDK's HTTP API (com.fenmelix.sdk.core.http.ImApi, http://chat.example/ and the rest server http://im.example): the login that hands out the IM config.
package com.calnovan.server;

import com.calnovan.server.State.Refused;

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
    }

    static Reply error(int http, int code, String message) {
        return Reply.json(http, Json.object("code", code, "message", message, "data", null));
    }
}
