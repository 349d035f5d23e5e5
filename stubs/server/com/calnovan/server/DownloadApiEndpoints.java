// Stand-in for the park's contract template API (com.calnovan.park.xinzhou.download.DownloadApi, http://api.example/platform-app/park/v1/template/...): categories, the filtered template list, detail, the download check and its completion report.
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Replies in the park wrapper {status, msg, data}, through CompanyInteractionApiEndpoints.post. */
final class DownloadApiEndpoints {
    /** The park service whose templates these are (the contract id the download centre is opened with). */
    static final String CONTRACT = "contract-1";
    /** The code DownloadListPresenter answers with the login screen. */
    static final int LOGIN_NEEDED = 40110017;

    /** One template: its categories are child ids of the category tree. */
    static final class Template {
        final String id;
        final String title;
        final List<String> categories;
        final long size;
        volatile int views;
        volatile int downloads;

        Template(String id, String title, long size, String... categories) {
            this.id = id;
            this.title = title;
            this.size = size;
            this.categories = Arrays.asList(categories);
        }

        String fileName() {
            return title + ".docx";
        }

        Map<String, Object> fileInfo() {
            return Json.object("fileSize", size, "fileName", fileName(),
                    "fileUrl", "http://files.example/templates/" + id + ".docx");
        }

        byte[] content() {
            byte[] title = this.title.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] bytes = new byte[(int) size];
            for (int i = 0; i < bytes.length; i++) bytes[i] = title[i % title.length];
            return bytes;
        }

        Map<String, Object> cover() {
            return Json.object("url", CompanyInteractionApiEndpoints.IMAGES + "templates/" + id + ".png");
        }
    }

    private final List<Template> templates = new ArrayList<>();
    /** {id, name, childList} of the category tree: kind (lease, labour) and use (company, personal). */
    private final List<Object> categories = Arrays.asList(
            Json.object("id", "kind", "name", "合同类型", "childList", Arrays.asList(
                    Json.object("id", "lease", "name", "租赁", "childList", null),
                    Json.object("id", "labour", "name", "劳动", "childList", null))),
            Json.object("id", "use", "name", "适用对象", "childList", Arrays.asList(
                    Json.object("id", "company", "name", "企业", "childList", null),
                    Json.object("id", "personal", "name", "个人", "childList", null))));

    private DownloadApiEndpoints() {
        String[][] kinds = {{"lease", "company"}, {"lease", "personal"}, {"labour", "company"}, {"labour", "personal"}};
        for (int i = 1; i <= 12; i++) {
            String[] kind = kinds[i % kinds.length];
            templates.add(new Template("t" + i, (kind[0].equals("lease") ? "房屋租赁合同" : "劳动合同") + i, 20480L * i, kind));
        }
    }

    static void register(StubServer server) {
        DownloadApiEndpoints download = new DownloadApiEndpoints();
        State state = server.state();
        CompanyInteractionApiEndpoints.post(server, "v1/template/category", call -> {
            download.contract(call.string("id"));
            return Json.object("categoryList", download.categories);
        });
        // ContractListResultData: a page (pageCount rows, currentPage from 1) of the templates whose title holds the
        // keyword and that carry one of the checked ids of every category group sent
        CompanyInteractionApiEndpoints.post(server, "v1/template/list", call -> {
            JsonObject body = call.object();
            download.contract(call.string("id"));
            String keyword = call.string("keyword");
            List<Template> found = new ArrayList<>();
            for (Template each : download.templates) {
                if (keyword != null && !keyword.isEmpty() && !each.title.contains(keyword)) continue;
                boolean matches = true;
                if (body.has("category") && body.get("category").isJsonArray()) {
                    for (JsonElement group : body.getAsJsonArray("category")) {
                        boolean any = false;
                        for (JsonElement id : group.getAsJsonObject().getAsJsonArray("childList")) {
                            any |= each.categories.contains(id.getAsString());
                        }
                        matches &= any;
                    }
                }
                if (matches) found.add(each);
            }
            int size = body.get("pageCount").getAsInt();
            int page = body.get("currentPage").getAsInt();
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
                Template each = found.get(i);
                list.add(Json.object("id", each.id, "title", each.title, "coverImage", each.cover(),
                        "fileInfo", each.fileInfo(), "time", "2026-12-01", "viewCount", each.views,
                        "downloadCount", each.downloads));
            }
            return Json.object("list", list, "totalCount", found.size(), "currentCount", list.size(),
                    "currentPage", page, "title", "合同下载");
        });
        // ContractsDetailData: viewing a template counts as a view
        CompanyInteractionApiEndpoints.post(server, "v1/template/detail", call -> {
            Template each = download.template(call.string("id"));
            each.views++;
            return Json.object("serviceId", CONTRACT, "serviceName", "合同下载", "title", each.title,
                    "coverImage", each.cover(), "shareInfo", null, "imageList", Arrays.asList(each.cover()),
                    "fileInfo", each.fileInfo());
        });
        // The template's file (fileInfo.fileUrl): size bytes, its title's bytes over and over
        server.route("files.example", "GET", "/templates/{file}", call -> {
            String file = call.vars.get("file");
            Template each = download.template(file.substring(0, Math.max(0, file.lastIndexOf('.'))));
            return new Reply(200, "application/octet-stream", each.content());
        });
        // Downloading needs a logged-in user (Boolean true: ResultCallback hands on non-null data only)
        CompanyInteractionApiEndpoints.post(server, "v1/template/downloadCheck", call -> {
            download.template(call.string("id"));
            try {
                state.authorize(call.bearer());
            } catch (Refused refused) {
                throw new Refused(LOGIN_NEEDED, "请先登录");
            }
            return true;
        });
        CompanyInteractionApiEndpoints.post(server, "v1/template/downloadComplete", call -> {
            download.template(call.string("id")).downloads++;
            return true;
        });
    }

    void contract(String id) throws Refused {
        if (!CONTRACT.equals(id)) throw new Refused(404, "服务不存在");
    }

    Template template(String id) throws Refused {
        for (Template each : templates) if (each.id.equals(id)) return each;
        throw new Refused(404, "模板不存在");
    }
}
