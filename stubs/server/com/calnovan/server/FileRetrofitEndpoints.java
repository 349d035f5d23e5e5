// Stand-in for the IM SDK's file server (com.fenmelix.sdk.core.chat.file.FileRetrofit, on the IM rest server http://im.example/): chat attachments uploaded whole, kept in memory.
package com.calnovan.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Replies {status, message, result, success} (FileResponse); the file id it answers is what downloadByFileId takes. */
final class FileRetrofitEndpoints {
    static final String HOSTS = "im.example,files.example";

    private static final AtomicLong IDS = new AtomicLong(5000);

    /** Every uploaded file: id -> bytes. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private FileRetrofitEndpoints() {
    }

    static void register(StubServer server) {
        // one multipart request: "file", "fileHashCode", "isThumbnails" (an image also gets a thumbnail id)
        server.post(HOSTS, "/disk/fs/fileOperation/uploadNoFast", call -> {
            Map<String, byte[]> parts = multipart(call);
            byte[] file = parts.get("file");
            if (file == null) return answer(400, "no file", null);
            String id = "chatfile" + IDS.incrementAndGet();
            FILES.put(id, file);
            String thumbnail = "";
            if ("true".equals(text(parts.get("isThumbnails")))) {
                // the stand-in keeps the picture itself as its thumbnail
                thumbnail = "chatthumb" + IDS.incrementAndGet();
                FILES.put(thumbnail, file);
            }
            return answer(200, "success", Json.object("fileUrl", id, "fileHashCodeExist", false,
                    "thumbnailsUrl", thumbnail, "compressUrl", "", "thumbnailsStatus", thumbnail.isEmpty() ? 0 : 1,
                    "fileName", ""));
        });
    }

    static Map<String, Object> answer(int status, String message, Object result) {
        return Json.object("status", status, "message", message, "result", result, "success", status == 200);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by their name. */
    static Map<String, byte[]> multipart(Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int contentStart = headersEnd + 4;
                byte[] content = new byte[Math.max(0, next - 2 - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                parts.put(name, content);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
