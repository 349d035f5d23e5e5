// Stand-in servers' reply: HTTP status, content type and body.
package com.calnovan.server;

import java.nio.charset.StandardCharsets;

/** What an endpoint answers; {@link Abort} carries one out of a helper, e.g. when a token is refused. */
public final class Reply {
    final int code;
    final String contentType;
    final byte[] body;

    public Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int code, Object body) {
        return new Reply(code, "application/json;charset=UTF-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Thrown by a helper to answer the request at once with its reply. */
    public static final class Abort extends RuntimeException {
        final Reply reply;

        public Abort(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
