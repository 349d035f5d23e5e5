// Stand-in servers' view of one request: host, path, its {names}, headers and JSON body.
package com.calnovan.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Call {
    public final String host;
    public final String path;
    public final Map<String, String> vars;
    public final byte[] body;
    private final HttpExchange exchange;

    Call(HttpExchange exchange, String host, String path, Map<String, String> vars, byte[] body) {
        this.exchange = exchange;
        this.host = host;
        this.path = path;
        this.vars = vars;
        this.body = body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter of the request's query string (decoded), or null. */
    public String query(String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) return java.net.URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** The token of "Authorization: Bearer <token>", or null. */
    public String bearer() {
        String value = header("Authorization");
        if (value == null) return null;
        int space = value.indexOf(' ');
        String token = (space < 0 ? value : value.substring(space + 1)).trim();
        return token.isEmpty() ? null : token;
    }

    public JsonElement json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
    }

    /** The body as a JSON object (empty when it is none). */
    public JsonObject object() {
        JsonElement json = json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the body's object, or null. */
    public String string(String name) {
        JsonElement value = object().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
