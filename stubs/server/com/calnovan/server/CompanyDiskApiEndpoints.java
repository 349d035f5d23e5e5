// Stand-in for the company cloud disk (com.calnovan.hio.api.CompanyDiskApi, http://api.example/platform-app/disk/diskCompanyFile/...): one shared disk per tenant, in memory.
package com.calnovan.server;

import com.calnovan.server.PersonalDiskApiEndpoints.DiskFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CompanyDiskApiEndpoints {
    /** Every tenant's disk: tendId -> sid -> file. */
    private static final Map<String, Map<String, DiskFile>> DISKS = new ConcurrentHashMap<>();

    private CompanyDiskApiEndpoints() {
    }

    static void register(StubServer server) {
        String base = "disk/diskCompanyFile/";
        StubServer.Endpoint rootPage = call -> {
            Map<String, DiskFile> disk = disk(server, call);
            String folder = PersonalDiskApiEndpoints.existing(disk, PersonalDiskApiEndpoints.root(call.string("fileId")));
            Map<String, Object> page = PersonalDiskApiEndpoints.page(call, disk, PersonalDiskApiEndpoints.children(disk, folder));
            String userId = UserApiEndpoints.session(server, call).user.id;
            for (Object row : (List<?>) page.get("list")) ((Map<String, Object>) row).put("authorizeButtonDto", rights(disk, (String) ((Map<String, Object>) row).get("sid"), userId));
            page.put("parentId", folder);
            page.put("parentName", folder == null ? null : disk.get(folder).fullName);
            page.put("edit", true);
            page.put("manage", true);
            page.put("downLoad", true);
            List<Object> prefix = new ArrayList<>();
            for (String id = folder; id != null; id = disk.get(id).parentId) prefix.add(0, Json.object("sid", id));
            page.put("prefix", prefix);
            return page;
        };
        UserApiEndpoints.post(server, base + "rootPage", rootPage);
        // 转存 to a company disk: its folders as the save screen lists them, and a chat's disk file (from a personal disk,
        // or the disk of company sourceTendId) stored in folder transferDirectoryId of company tendId's disk
        UserApiEndpoints.post(server, "disk/diskCompanyFileTransfer/queryTransferPage", rootPage);
        UserApiEndpoints.post(server, "disk/diskCompanyFileTransfer/saveTransferFile", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            String target = PersonalDiskApiEndpoints.existing(disk, PersonalDiskApiEndpoints.root(call.string("transferDirectoryId")));
            String sourceTendId = call.string("sourceTendId");
            String fileId = call.string("originFileId");
            DiskFile file = sourceTendId == null || sourceTendId.trim().isEmpty() ? PersonalDiskApiEndpoints.sent(fileId)
                    : DISKS.containsKey(sourceTendId) ? DISKS.get(sourceTendId).get(fileId) : null;
            if (file == null || file.hash == null) throw new State.Refused(PersonalDiskApiEndpoints.NOT_FOUND, "文件不存在");
            PersonalDiskApiEndpoints.copy(disk, file, target, PersonalDiskApiEndpoints.unique(disk, target, file.fullName),
                    UserApiEndpoints.session(server, call).user);
            return "ok";
        });
        StubServer.Endpoint createFolder = call -> {
            State.User user = UserApiEndpoints.session(server, call).user;
            Map<String, DiskFile> disk = disk(server, call);
            String parent = PersonalDiskApiEndpoints.existing(disk, PersonalDiskApiEndpoints.root(call.string("parentId")));
            String name = call.string("fileName");
            if (PersonalDiskApiEndpoints.taken(disk, parent, name)) throw new State.Refused(PersonalDiskApiEndpoints.NAME_TAKEN, "文件夹已存在");
            PersonalDiskApiEndpoints.add(disk, new DiskFile(parent, name, 0, 0, user));
            return null;
        };
        UserApiEndpoints.post(server, base + "createMyFolder", createFolder);
        // the save screen's 新建: the same folder, made in folder parentId of company tendId's disk
        UserApiEndpoints.post(server, "disk/diskCompanyFileTransfer/saveNewDirectory", createFolder);
        UserApiEndpoints.post(server, base + "renameFile", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            DiskFile file = PersonalDiskApiEndpoints.file(disk, call.string("fileId"));
            String name = call.string("fileName");
            if (file.fileType != 0 && !file.extension().isEmpty() && !name.contains(".")) name += "." + file.extension();
            if (!name.equals(file.fullName) && PersonalDiskApiEndpoints.taken(disk, file.parentId, name)) {
                throw new State.Refused(PersonalDiskApiEndpoints.NAME_TAKEN, "文件名已存在");
            }
            file.fullName = name;
            return "ok";
        });
        UserApiEndpoints.post(server, base + "deleteFile/{fileId}", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            PersonalDiskApiEndpoints.delete(disk, PersonalDiskApiEndpoints.file(disk, call.vars.get("fileId")));
            return null;
        });
        UserApiEndpoints.post(server, base + "showDirectoryTree", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            return PersonalDiskApiEndpoints.tree(disk, PersonalDiskApiEndpoints.existing(disk, PersonalDiskApiEndpoints.root(call.string("fileId"))));
        });
        UserApiEndpoints.post(server, base + "search", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            String word = call.string("searchWord") != null ? call.string("searchWord") : call.string("keyWord");
            List<DiskFile> found = new ArrayList<>();
            for (DiskFile file : PersonalDiskApiEndpoints.sorted(disk)) if (word != null && file.fullName.contains(word)) found.add(file);
            Map<String, Object> page = PersonalDiskApiEndpoints.page(call, disk, found);
            String userId = UserApiEndpoints.session(server, call).user.id;
            for (Object row : (List<?>) page.get("list")) ((Map<String, Object>) row).put("authorizeButtonDto", rights(disk, (String) ((Map<String, Object>) row).get("sid"), userId));
            return page;
        });
        // uploads into a tenant's disk (the hash check names the tenant; the chunks follow its temp path)
        PersonalDiskApiEndpoints.uploads(server, "disk/diskCompanyFileTransfer/isFileHashCodeExist", base + "chunkFileUp",
                call -> disk(server, call));
        UserApiEndpoints.post(server, "disk/companyFavorite/collectFile/{fileId}", call -> {
            PersonalDiskApiEndpoints.file(disk(server, call), call.vars.get("fileId")).favorite = true;
            return null;
        });
        UserApiEndpoints.post(server, "disk/companyFavorite/unCollectFile/{fileId}", call -> {
            PersonalDiskApiEndpoints.file(disk(server, call), call.vars.get("fileId")).favorite = false;
            return null;
        });
        UserApiEndpoints.post(server, "disk/companyFavorite/getFavoriteFiles", call -> {
            Map<String, DiskFile> disk = disk(server, call);
            List<DiskFile> favorites = new ArrayList<>();
            for (DiskFile file : PersonalDiskApiEndpoints.sorted(disk)) if (file.favorite) favorites.add(file);
            return PersonalDiskApiEndpoints.page(call, disk, favorites);
        });
    }

    /** The disk of the tenant the body names (the user's main tenant when it names none); only a logged-in user reaches it. */
    private static Map<String, DiskFile> disk(StubServer server, Call call) {
        UserApiEndpoints.session(server, call);
        String tenant = call.string("tendId");
        return DISKS.computeIfAbsent(tenant == null || tenant.isEmpty() ? State.MAIN_TENANT : tenant, id -> new ConcurrentHashMap<>());
    }

    /**
     * The rights of a file's column (its top folder, or the file itself at the top): every member may view; the one
     * who made the column may also download, edit and manage what it holds.
     */
    private static Map<String, Object> rights(Map<String, DiskFile> disk, String sid, String userId) {
        DiskFile column = disk.get(sid);
        while (column != null && column.parentId != null && disk.containsKey(column.parentId)) column = disk.get(column.parentId);
        boolean owner = column != null && userId.equals(column.creatorId);
        return Json.object("view", true, "downLoad", owner, "edit", owner, "manage", owner);
    }
}
