// Stand-in for the platform's upload API (com.calnovan.hio.api.FileUploadApi, http://api.example/platform-app/...): a picture uploaded as the multipart part "resource" is kept and served at the address it answers.
package com.calnovan.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class FileUploadApiEndpoints {
    private static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1);

    private FileUploadApiEndpoints() {
    }

    static void register(StubServer server) {
        UserApiEndpoints.post(server, "platform/group/face/upload", call -> {
            UserApiEndpoints.session(server, call);
            byte[] picture = part(call, "resource");
            if (picture == null || picture.length == 0) throw new State.Refused(1003, "文件不能为空");
            String name = "face" + IDS.getAndIncrement() + ".jpg";
            PICTURES.put(name, picture);
            return "http://files.example/upload/" + name;
        });
        server.route("files.example", "GET", "/upload/{name}", call -> {
            byte[] picture = PICTURES.get(call.vars.get("name"));
            return picture == null ? Reply.json(404, null) : new Reply(200, "image/jpeg", picture);
        });
    }

    /** The bytes of the multipart part of that name, or null. */
    static byte[] part(Call call, String name) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
