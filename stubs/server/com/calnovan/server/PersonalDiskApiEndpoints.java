// Stand-in for the personal cloud disk (com.calnovan.hio.api.PersonalDiskApi, http://api.example/platform-app/disk/personalFile/...): each user's own folders and files, in memory.
package com.calnovan.server;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PersonalDiskApiEndpoints {
    static final int NOT_FOUND = 40400;
    static final int NAME_TAKEN = 40401;

    private static final AtomicLong IDS = new AtomicLong(1000);

    /** One folder (fileType 0) or file (fileType 1) of a disk. */
    static final class DiskFile {
        final String sid = "f" + IDS.incrementAndGet();
        volatile String parentId;
        volatile String fullName;
        final int fileType;
        final long size;
        final String creatorId;
        final String creatorName;
        final String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        volatile boolean favorite;
        /** The SHA-256 of an uploaded file's bytes (their key in CONTENTS); null for folders. */
        volatile String hash;

        DiskFile(String parentId, String fullName, int fileType, long size, State.User creator) {
            this.parentId = parentId;
            this.fullName = fullName;
            this.fileType = fileType;
            this.size = size;
            this.creatorId = creator.id;
            this.creatorName = creator.name;
        }

        String name() {
            int dot = fullName.lastIndexOf('.');
            return fileType == 0 || dot < 0 ? fullName : fullName.substring(0, dot);
        }

        String extension() {
            int dot = fullName.lastIndexOf('.');
            return fileType == 0 || dot < 0 ? "" : fullName.substring(dot + 1);
        }

        /** The row as CloudContent, CloudSearchListData, CloudMyLoveContent and RootPageList read it. */
        Map<String, Object> row(Map<String, DiskFile> disk) {
            int count = 0;
            for (DiskFile file : disk.values()) if (sid.equals(file.parentId)) count++;
            DiskFile parent = parentId == null ? null : disk.get(parentId);
            return Json.object("sid", sid, "parentId", parentId, "parentName", parent == null ? null : parent.fullName,
                    "fileName", name(), "fileExtendName", extension(), "fileFullName", fullName, "fileType", fileType,
                    "fileSize", size, "fileCount", count, "totalFileCount", count, "createDate", createDate,
                    "updateDate", createDate, "createPersonId", creatorId, "createPersonName", creatorName,
                    "isFavorite", favorite, "favorite", favorite, "preview", fileType != 0,
                    "url", "http://files.example/disk/" + sid);
        }
    }

    /** The bytes of every uploaded file, by their SHA-256 hex: a second upload of the same bytes is answered from here. */
    static final Map<String, byte[]> CONTENTS = new ConcurrentHashMap<>();

    /** The files sent into chats: chat file sid -> the hash of their bytes. */
    static final Map<String, String> CHAT_FILES = new ConcurrentHashMap<>();

    /** An upload under way: the disk and folder it goes to, the chunks received so far, by index. */
    static final class Upload {
        final String userId;
        final String hash;
        final Map<String, DiskFile> disk;
        final String parentId;
        final Map<Integer, byte[]> chunks = new ConcurrentHashMap<>();

        Upload(String userId, String hash, Map<String, DiskFile> disk, String parentId) {
            this.userId = userId;
            this.hash = hash;
            this.disk = disk;
            this.parentId = parentId;
        }
    }

    /** The disk a call acts on. */
    interface DiskOf {
        Map<String, DiskFile> disk(Call call) throws State.Refused;
    }

    /** The hash check and the chunked upload of a disk (the personal one, or a tenant's, as the hash check's body names it). */
    static void uploads(StubServer server, String checkPath, String chunkPath, DiskOf diskOf) {
        files(server, checkPath, call -> {
            State.User user = UserApiEndpoints.session(server, call).user;
            Map<String, DiskFile> disk = diskOf.disk(call);
            String hash = call.string("fileHashCode");
            String parent = existing(disk, root(call.string("parentId")));
            if (hash != null && CONTENTS.containsKey(hash)) {
                stored(disk, parent, call.string("name"), hash, user);
                return Json.object("ifFileHashCodeExist", true);
            }
            String tempPath = "tmp/" + IDS.incrementAndGet();
            UPLOADS.put(tempPath, new Upload(user.id, hash, disk, parent));
            return Json.object("ifFileHashCodeExist", false, "fileUrl", tempPath, "tempPath", tempPath);
        });
        files(server, chunkPath, call -> {
            State.User user = UserApiEndpoints.session(server, call).user;
            Map<String, byte[]> form = form(call);
            String hash = text(form, "fileHashCode");
            String tempPath = text(form, "tempPath");
            Upload upload = tempPath == null ? null : UPLOADS.get(tempPath);
            if (upload == null || !upload.userId.equals(user.id) || !upload.hash.equals(hash)) {
                throw new State.Refused(NOT_FOUND, "上传任务不存在");
            }
            int chunks = Integer.parseInt(text(form, "chunks"));
            upload.chunks.put(Integer.parseInt(text(form, "chunk")), form.get("file"));
            List<String> received = new ArrayList<>();
            for (Integer index : new java.util.TreeSet<>(upload.chunks.keySet())) received.add(String.valueOf(index));
            if (upload.chunks.size() < chunks) {
                return Json.object("ifUploaded", true, "ifAllChunksUploaded", false, "upChunks", received);
            }
            java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < chunks; i++) {
                byte[] part = upload.chunks.get(i);
                if (part == null) throw new State.Refused(NOT_FOUND, "分片缺失");
                whole.write(part, 0, part.length);
            }
            byte[] bytes = whole.toByteArray();
            if (!sha256(bytes).equals(hash)) throw new State.Refused(NAME_TAKEN, "文件校验失败");
            UPLOADS.remove(tempPath);
            CONTENTS.put(hash, bytes);
            stored(upload.disk, upload.parentId, text(form, "name"), hash, user);
            return Json.object("ifUploaded", true, "ifAllChunksUploaded", true, "upChunks", received);
        });
    }

    /** Uploads under way, by the temp path the hash check handed out. */
    private static final Map<String, Upload> UPLOADS = new ConcurrentHashMap<>();

    /** Every user's disk: user id -> sid -> file. */
    private static final Map<String, Map<String, DiskFile>> DISKS = new ConcurrentHashMap<>();

    private PersonalDiskApiEndpoints() {
    }

    static void register(StubServer server) {
        String base = "disk/personalFile/";
        UserApiEndpoints.post(server, base + "queryPageList", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            return page(call, disk, children(disk, root(call.string("parentId"))));
        });
        UserApiEndpoints.post(server, base + "newDirectory", call -> {
            State.User user = UserApiEndpoints.session(server, call).user;
            Map<String, DiskFile> disk = disk(server, call);
            String parent = existing(disk, root(call.string("parentId")));
            add(disk, new DiskFile(parent, unique(disk, parent, call.string("fileFullName")), 0, 0, user));
            return 1;
        });
        UserApiEndpoints.post(server, base + "rename", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            DiskFile file = file(disk, call.string("sid"));
            String name = call.string("fileFullName");
            if (file.fileType != 0 && !file.extension().isEmpty() && !name.contains(".")) name += "." + file.extension();
            if (!name.equals(file.fullName) && taken(disk, file.parentId, name)) throw new State.Refused(NAME_TAKEN, "文件名已存在");
            file.fullName = name;
            return "ok";
        });
        UserApiEndpoints.post(server, base + "delete", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            return delete(disk, file(disk, call.string("sid")));
        });
        UserApiEndpoints.post(server, base + "moveFile", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            DiskFile file = file(disk, call.string("sourceFileId"));
            String target = existing(disk, root(call.string("targetFileId")));
            if (isInside(disk, target, file.sid)) throw new State.Refused(NAME_TAKEN, "不能移动到自身或子目录");
            file.fullName = unique(disk, target, file.fullName);
            file.parentId = target;
            return "ok";
        });
        UserApiEndpoints.post(server, base + "copyFile", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            DiskFile file = file(disk, call.string("sourceFileId"));
            String target = existing(disk, root(call.string("targetFileId")));
            if (isInside(disk, target, file.sid)) throw new State.Refused(NAME_TAKEN, "不能复制到自身或子目录");
            copy(disk, file, target, unique(disk, target, file.fullName), UserApiEndpoints.session(server, call).user);
            return "ok";
        });
        // 转存: a disk file sent into a chat (its sid, on the disk of the user who sent it) stored in a folder of the caller's disk
        UserApiEndpoints.post(server, base + "turnStorage", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            String target = existing(disk, root(call.string("storageDirectoryId")));
            DiskFile file = sent(call.string("fileId"));
            copy(disk, file, target, unique(disk, target, file.fullName), UserApiEndpoints.session(server, call).user);
            return "ok";
        });
        UserApiEndpoints.post(server, base + "queryTree", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            return tree(disk, existing(disk, root(call.string("parentId"))));
        });
        UserApiEndpoints.post(server, base + "search", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            String word = call.string("searchWord");
            List<DiskFile> found = new ArrayList<>();
            for (DiskFile file : sorted(disk)) if (word != null && file.fullName.contains(word)) found.add(file);
            Map<String, Object> page = page(call, disk, found);
            for (Object row : (List<?>) page.get("list")) ((Map<String, Object>) row).put("keyWord", word);
            return page;
        });
        // CloudStorage: the tenants whose disk the user has a role in: the main tenant (every user is in it) and each
        // company the user made or joined
        UserApiEndpoints.post(server, "sys/role/queryTendWithRole", call -> {
            State.User user = UserApiEndpoints.session(server, call).user;
            List<Object> tenants = new ArrayList<>();
            if ("disk".equals(call.string("code"))) {
                tenants.add(Json.object("type", 1, "tendName", "默认企业", "tendId", State.MAIN_TENANT, "uid", user.id, "defaultFlag", "1", "delflag", "0"));
                for (Object company : OrganizationApiEndpoints.tendInfoList(user)) {
                    Map<?, ?> info = (Map<?, ?>) company;
                    tenants.add(Json.object("type", 1, "tendName", info.get("companyName"), "tendId", info.get("tendId"), "uid", user.id, "defaultFlag", "0", "delflag", "0"));
                }
            }
            return tenants;
        });
        // UserApi.sendPersonalChatFile, kept here beside the disks it reads: a disk file sent into a conversation
        // becomes a chat file (ChatCloudFileSendResults) that the conversation downloads by its sid
        UserApiEndpoints.post(server, "disk/diskPersonalChatFile/sendFile", call -> {
            DiskFile file = file(disk(server, call), call.string("fileId"));
            if (file.hash == null) throw new State.Refused(NOT_FOUND, "文件夹不能发送");
            String sid = "cf" + IDS.incrementAndGet();
            CHAT_FILES.put(sid, file.hash);
            return Json.object("sid", sid, "fileId", file.sid, "fileFullName", file.fullName, "fileSize", file.size, "tendId", null);
        });
        server.route("files.example", "GET", "/platform-app/disk/diskPersonalChatFile/downLoadChatFile/{sid}", call -> {
            UserApiEndpoints.session(server, call);
            String hash = CHAT_FILES.get(call.vars.get("sid"));
            return hash == null ? Reply.json(404, Json.platform(NOT_FOUND, "文件不存在", null)) : new Reply(200, "application/octet-stream", CONTENTS.get(hash));
        });
        // a file's preview: the link its bytes are read from
        UserApiEndpoints.post(server, base + "previewByFileId/{fileId}", call -> {
            DiskFile file = file(disk(server, call), call.vars.get("fileId"));
            if (file.hash == null) throw new State.Refused(NOT_FOUND, "文件不可预览");
            return FILES + base + "downLoad/" + file.sid;
        });
        // the file host: the hash check (a known hash is stored at once) and chunked upload
        uploads(server, base + "isFileHashCodeExist", base + "chunkFileUp", call -> disk(server, call));
        // "Range: bytes=N-" answers the rest from byte N (206), as a stopped download resumes
        server.route("files.example", "GET", "/platform-app/" + base + "downLoad/{fileId}", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            DiskFile file = disk.get(call.vars.get("fileId"));
            byte[] bytes = file == null || file.hash == null ? null : CONTENTS.get(file.hash);
            if (bytes == null) return Reply.json(404, Json.platform(NOT_FOUND, "文件不存在", null));
            String range = call.header("Range");
            long from = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
            if (from == 0) return new Reply(200, "application/octet-stream", bytes);
            if (from >= bytes.length) return new Reply(416, "application/octet-stream", new byte[0]);
            return new Reply(206, "application/octet-stream", java.util.Arrays.copyOfRange(bytes, (int) from, bytes.length));
        });
        UserApiEndpoints.post(server, "disk/personalFavorite/collectFile/{fileId}", call -> {
            file(disk(server, call), call.vars.get("fileId")).favorite = true;
            return true;
        });
        UserApiEndpoints.post(server, "disk/personalFavorite/unCollectFile/{fileId}", call -> {
            file(disk(server, call), call.vars.get("fileId")).favorite = false;
            return true;
        });
        UserApiEndpoints.post(server, "disk/personalFavorite/getFavoriteFiles", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            List<DiskFile> favorites = new ArrayList<>();
            for (DiskFile file : sorted(disk)) if (file.favorite) favorites.add(file);
            return page(call, disk, favorites);
        });
    }

    static final String FILES = "http://files.example/platform-app/";

    /** A platform call on the file host (the same wrapper as UserApiEndpoints.post). */
    static void files(StubServer server, String path, StubServer.Endpoint endpoint) {
        server.post("files.example", "/platform-app/" + path, call -> {
            try {
                Object result = endpoint.handle(call);
                return result instanceof Reply ? result : Json.platformOk(result);
            } catch (State.Refused refused) {
                return Json.platform(refused.status, refused.getMessage(), null);
            }
        });
    }

    /** An uploaded file in the folder under the name (made unique), its bytes those of the hash. */
    static DiskFile stored(Map<String, DiskFile> disk, String parentId, String name, String hash, State.User user) {
        DiskFile file = new DiskFile(parentId, unique(disk, parentId, name), 1, CONTENTS.get(hash).length, user);
        file.hash = hash;
        return add(disk, file);
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, byte[]> form(Call call) throws State.Refused {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new State.Refused(40000, "不是表单");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new java.util.HashMap<>();
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), headersFrom);
            if (headersEnd < 0) break;
            int next = indexOf(body, boundary, headersEnd);
            if (next < 0) break;
            String headers = new String(body, headersFrom, headersEnd - headersFrom, java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? null : new String(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A file sent into a chat from a personal disk: its sid, looked up on every user's disk. */
    static DiskFile sent(String fileId) throws State.Refused {
        DiskFile file = null;
        for (Map<String, DiskFile> source : DISKS.values()) if (file == null) file = source.get(fileId);
        if (file == null || file.hash == null) throw new State.Refused(NOT_FOUND, "文件不存在");
        return file;
    }

    /** The logged-in user's disk. */
    static Map<String, DiskFile> disk(StubServer server, Call call) {
        return DISKS.computeIfAbsent(UserApiEndpoints.session(server, call).user.id, id -> new ConcurrentHashMap<>());
    }

    /** "root", an empty or absent id all name the top of the disk (null). */
    static String root(String id) {
        return id == null || id.isEmpty() || "root".equals(id) ? null : id;
    }

    static String existing(Map<String, DiskFile> disk, String folderId) throws State.Refused {
        if (folderId != null && (!disk.containsKey(folderId) || disk.get(folderId).fileType != 0)) {
            throw new State.Refused(NOT_FOUND, "目录不存在");
        }
        return folderId;
    }

    static DiskFile file(Map<String, DiskFile> disk, String sid) throws State.Refused {
        DiskFile file = sid == null ? null : disk.get(sid);
        if (file == null) throw new State.Refused(NOT_FOUND, "文件不存在");
        return file;
    }

    static DiskFile add(Map<String, DiskFile> disk, DiskFile file) {
        disk.put(file.sid, file);
        return file;
    }

    static List<DiskFile> sorted(Map<String, DiskFile> disk) {
        List<DiskFile> files = new ArrayList<>(disk.values());
        files.sort((a, b) -> a.fileType != b.fileType ? a.fileType - b.fileType : a.sid.compareTo(b.sid));
        return files;
    }

    static List<DiskFile> children(Map<String, DiskFile> disk, String parentId) {
        List<DiskFile> files = new ArrayList<>();
        for (DiskFile file : sorted(disk)) if (java.util.Objects.equals(parentId, file.parentId)) files.add(file);
        return files;
    }

    static boolean taken(Map<String, DiskFile> disk, String parentId, String name) {
        for (DiskFile file : children(disk, parentId)) if (file.fullName.equals(name)) return true;
        return false;
    }

    /** The name, or "name(1)", "name(2)"... when the folder holds it already. */
    static String unique(Map<String, DiskFile> disk, String parentId, String name) {
        String candidate = name;
        int dot = name.lastIndexOf('.');
        for (int i = 1; taken(disk, parentId, candidate); i++) {
            candidate = dot > 0 ? name.substring(0, dot) + "(" + i + ")" + name.substring(dot) : name + "(" + i + ")";
        }
        return candidate;
    }

    /** Whether folder lies in (or is) the file ancestor. */
    static boolean isInside(Map<String, DiskFile> disk, String folder, String ancestor) {
        for (String id = folder; id != null; id = disk.containsKey(id) ? disk.get(id).parentId : null) {
            if (id.equals(ancestor)) return true;
        }
        return false;
    }

    /** Deletes the file and all that lies in it; returns how many went. */
    static int delete(Map<String, DiskFile> disk, DiskFile file) {
        int count = 1;
        for (DiskFile child : children(disk, file.sid)) count += delete(disk, child);
        disk.remove(file.sid);
        return count;
    }

    static void copy(Map<String, DiskFile> disk, DiskFile file, String parentId, String name, State.User user) {
        DiskFile copy = add(disk, new DiskFile(parentId, name, file.fileType, file.size, user));
        copy.hash = file.hash;
        for (DiskFile child : children(disk, file.sid)) copy(disk, child, copy.sid, child.fullName, user);
    }

    /** The sub folders of one folder as CloudTreeListData (sid, name, isChild) and ShowDirectoryTree read them. */
    static List<Object> tree(Map<String, DiskFile> disk, String parentId) {
        List<Object> nodes = new ArrayList<>();
        for (DiskFile file : children(disk, parentId)) {
            if (file.fileType != 0) continue;
            boolean hasFolders = false;
            for (DiskFile child : children(disk, file.sid)) hasFolders |= child.fileType == 0;
            nodes.add(Json.object("sid", file.sid, "name", file.fullName, "fileName", file.fullName, "fileType", 0,
                    "isChild", hasFolders, "hasChildDirectory", hasFolders, "updateDate", file.createDate, "isSelect", false));
        }
        return nodes;
    }

    /** One page of rows (pageNum from 1, pageCount rows a page), with the total. */
    static Map<String, Object> page(Call call, Map<String, DiskFile> disk, List<DiskFile> files) {
        JsonObject body = call.object();
        int num = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int count = body.has("pageCount") ? body.get("pageCount").getAsInt() : 20;
        List<Object> rows = new ArrayList<>();
        for (int i = (num - 1) * count; i < files.size() && i < num * count; i++) rows.add(files.get(i).row(disk));
        return Json.object("total", files.size(), "pageTotal", (files.size() + count - 1) / Math.max(count, 1),
                "pageNum", num, "pageCount", count, "list", rows, "parentId", body.has("parentId") ? call.string("parentId") : null);
    }
}
