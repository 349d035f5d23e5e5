// Stand-in for the platform's work API (com.calnovan.hio.api.WorkApi, http://api.example/platform-app/...): the current tenant the login asks for, attendance (clock in and out, business-trip sign-ins, the month's summary), the companies' apps, the work day, the approval counts and the cards of the work tab (payroll, mail, CRM counts, news, approval efficiency). What the cards count is entered through the back office's paths (wage, mail, CRM and news saves), which the mobile app has no screen for.
package com.calnovan.server;

import com.calnovan.server.State.User;
import com.google.gson.JsonElement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class WorkApiEndpoints {
    /** The tenant's shift: work starts and ends at these times of day. */
    static final String WORK_IN = "09:00", WORK_OUT = "18:00", SHIFT = "正常班";
    /** kq_type of a business-trip sign-in (AttendanceDTO.TYPE_BUSINESS_TRIP). */
    static final String BUSINESS_TRIP = "1079100139";
    /** By user id and day "yyyy-MM-dd": the normal sign-in and sign-out times "HH:mm:ss", with their addresses. */
    private static final Map<String, String[]> DAYS = new ConcurrentHashMap<>();
    /** By user id: the business-trip sign-ins as QueryBusinessAttendanceData. */
    private static final Map<String, List<Object>> TRIPS = new ConcurrentHashMap<>();
    /** The platform's apps of every company (app id, name, module): attendance, schedule, payroll, approval, CRM, news, mail and the company disk. */
    private static final String[][] APPS = {{"1", "考勤", "人事"}, {"1003", "日程", "协同"}, {"4", "工资", "人事"}, {"1004", "审批", "协同"},
            {"1005", "CRM", "客户"}, {"1009", "新闻", "协同"}, {"1014", "邮箱", "协同"}, {"1008", "云盘", "协同"}};
    /** The modules the apps are grouped in, in their order. */
    private static final List<String> MODULES = List.of("人事", "协同", "客户");
    /** By user id and tendId: the wage slips entered, the latest last. */
    private static final Map<String, List<Map<String, Object>>> WAGES = new ConcurrentHashMap<>();
    /** By user id: the mails received (MailInfo as the app reads it, with the tendId and a read flag), the newest last. */
    private static final Map<String, List<Map<String, Object>>> MAILS = new ConcurrentHashMap<>();
    /** By user id: the CRM records the user entered ("customer", "opportunity" or "order", with their day "yyyy-MM-dd"). */
    private static final Map<String, List<Map<String, Object>>> CRM = new ConcurrentHashMap<>();
    /** By tendId: the news published in the company, the newest last. */
    private static final Map<String, List<Map<String, Object>>> NEWS = new ConcurrentHashMap<>();

    private WorkApiEndpoints() {
    }

    static void register(StubServer server) {
        // CurrentTenantData: isEffective "1" when the logged-in user belongs to the tenant asked for
        UserApiEndpoints.post(server, "platform/currentTenant", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String tendId = call.string("tendid");
            return Json.object("isEffective", State.MAIN_TENANT.equals(tendId) || OrganizationApiEndpoints.isMember(tendId, user) ? "1" : "0");
        });
        // QueryAttendanceData: today's sign-in and sign-out of the logged-in user, with the shift's times
        UserApiEndpoints.post(server, "hr/kq/hrKqSign/querySignInfoForIm", call -> {
            String[] day = day(UserApiEndpoints.session(server, call).user.id);
            return Json.object("signInTime", day[0], "signOutTime", day[1], "workInTime", WORK_IN, "workOutTime", WORK_OUT,
                    "signInAddress", day[2], "signOutAddress", day[3], "shiftName", SHIFT);
        });
        // AttendanceData: the first normal sign of the day signs in, each later one signs out; a trip sign-in is listed
        UserApiEndpoints.post(server, "hr/kq/hrKqSign/saveSomeAttrForIm", call -> {
            String userId = UserApiEndpoints.session(server, call).user.id;
            String address = call.string("sign_address");
            if (address == null || address.isEmpty()) throw new State.Refused(400, "未获取到定位地址");
            Date now = new Date();
            String time = new SimpleDateFormat("HH:mm:ss").format(now);
            if (BUSINESS_TRIP.equals(call.string("kq_type"))) {
                TRIPS.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(Json.object(
                        "signTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), "signAddress", address, "status", "1"));
                return Json.object("signInTime", time, "signOutTime", null, "thisSignTime", time);
            }
            String[] day = day(userId);
            synchronized (day) {
                if (day[0] == null) {
                    day[0] = time;
                    day[2] = address;
                } else {
                    day[1] = time;
                    day[3] = address;
                }
            }
            return Json.object("signInTime", day[0], "signOutTime", day[1], "thisSignTime", time);
        });
        // QueryAppData of each tenant asked for: the platform's apps, in their modules, to the company's members (none to others)
        UserApiEndpoints.post(server, "sys/app/queryAppByRole", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            List<Object> tenants = new ArrayList<>();
            for (JsonElement tendId : call.object().getAsJsonArray("tendIds")) {
                List<Object> apps = new ArrayList<>();
                boolean member = State.MAIN_TENANT.equals(tendId.getAsString()) || OrganizationApiEndpoints.isMember(tendId.getAsString(), user);
                for (int i = 0; member && i < APPS.length; i++) {
                    int module = MODULES.indexOf(APPS[i][2]);
                    apps.add(Json.object("appId", APPS[i][0], "name", APPS[i][1], "tendId", tendId.getAsString(), "sort", i + 1,
                            "remoteIconUrl", null, "pcUrl", null, "mobileUrl", "/mobiledist/#/" + APPS[i][0], "type", "1",
                            "state", "1", "moduleId", "module" + (module + 1), "moduleName", APPS[i][2], "moduleSort", module + 1));
                }
                tenants.add(Json.object("tendId", tendId.getAsString(), "list", apps));
            }
            return tenants;
        });
        // WorkDateData: the day the work tab shows, today
        UserApiEndpoints.post(server, "hr/kq/hrKqSign/queryMyInfoForIm", call -> {
            UserApiEndpoints.session(server, call);
            LocalDate today = LocalDate.now();
            return Json.object("dayOfWeek", String.valueOf(today.getDayOfWeek().getValue()), "year", String.valueOf(today.getYear()),
                    "month", String.valueOf(today.getMonthValue()), "dayOfMonth", String.valueOf(today.getDayOfMonth()),
                    "type", today.getDayOfWeek().getValue() >= 6 ? "1" : "0");
        });
        // QueryUpcomingData of each tenant: no approval flow is ever started here, so nothing waits for the user
        UserApiEndpoints.post(server, "flow/instance/approval/count", call -> {
            UserApiEndpoints.session(server, call);
            List<Object> counts = new ArrayList<>();
            for (JsonElement tendId : call.object().getAsJsonArray("tendList")) {
                counts.add(Json.object("tendId", tendId.getAsString(), "count", 0, "countToApprove", 0, "countToRead", 0));
            }
            return counts;
        });
        // MonthKPSData of this month: a day with a sign-in by the start and a sign-out after the end of the shift is
        // normal, a day with a sign that misses either is abnormal
        UserApiEndpoints.post(server, "hr/kq/hrKqSummary/queryThisMonthKqSummary", call -> {
            String userId = UserApiEndpoints.session(server, call).user.id;
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            int normal = 0, abnormal = 0;
            for (Map.Entry<String, String[]> each : DAYS.entrySet()) {
                if (!each.getKey().startsWith(userId + " " + month)) continue;
                String[] day = each.getValue();
                if (day[0] == null && day[1] == null) continue;
                if (day[0] != null && day[1] != null && day[0].compareTo(WORK_IN + ":00") <= 0 && day[1].compareTo(WORK_OUT + ":00") >= 0) normal++;
                else abnormal++;
            }
            return Json.object("normalDays", normal, "abnormalDays", abnormal, "otherDays", 0);
        });
        UserApiEndpoints.post(server, "hr/kq/hrKqSign/querySignListForIm", call ->
                TRIPS.getOrDefault(UserApiEndpoints.session(server, call).user.id, new ArrayList<>()));
        registerCards(server);
    }

    private static void registerCards(StubServer server) {
        // back office: a wage slip of the caller in a company; the net pay is the gross less tax, social security and fund
        UserApiEndpoints.post(server, "hr/wage/wageSalaryInfo/save", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            double gross = number(call, "fsalary"), tax = number(call, "individualTax"), social = number(call, "socialEmpTotal"),
                    fund = number(call, "fundEmpTotal");
            Map<String, Object> slip = Json.object("id", "wage" + System.nanoTime(), "delflag", "0", "personId", user.id,
                    "payPeriod", call.string("payPeriod"), "wageFlag", true, "fsalary", gross, "ssalary", gross - tax - social - fund,
                    "individualTax", tax, "taxableIncome", gross - social - fund, "socialEmpTotal", social, "fundEmpTotal", fund,
                    "socialFundEmpTotal", String.valueOf(social + fund), "payTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            WAGES.computeIfAbsent(user.id + " " + call.string("tendId"), k -> new CopyOnWriteArrayList<>()).add(slip);
            return slip;
        });
        // MonthUserPayData: the latest slip of the user in the company, none before the first
        UserApiEndpoints.post(server, "hr/wage/wageSalaryInfo/querySalaryInfoByCC", call -> {
            UserApiEndpoints.session(server, call);
            List<Map<String, Object>> slips = WAGES.getOrDefault(call.string("userId") + " " + call.string("tendId"), new ArrayList<>());
            return slips.isEmpty() ? null : slips.get(slips.size() - 1);
        });
        // back office: a mail from the caller to the user "to" in a company, unread until opened
        UserApiEndpoints.post(server, "oa/mailboxAccount/send", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            Map<String, Object> mail = Json.object("mailId", "mail" + System.nanoTime(), "subject", call.string("subject"),
                    "headerDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "from", Json.object("emailAddress", user.email, "displayName", user.name), "mailUrl", "/mobiledist/#/mail",
                    "tendId", call.string("tendId"), "read", false);
            MAILS.computeIfAbsent(call.string("to"), k -> new CopyOnWriteArrayList<>()).add(mail);
            return mail.get("mailId");
        });
        // QueryEmailData: the unread mails of the caller in the company, counted, and the newest {count} of them
        server.post(UserApiEndpoints.HOST, UserApiEndpoints.BASE + "oa/mailboxAccount/getLatestUnreadList/{tendId}/{count}", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            List<Object> unread = new ArrayList<>();
            for (Map<String, Object> mail : MAILS.getOrDefault(user.id, new ArrayList<>())) {
                if (!Boolean.TRUE.equals(mail.get("read")) && call.vars.get("tendId").equals(mail.get("tendId"))) unread.add(0, mail);
            }
            int count = Integer.parseInt(call.vars.get("count"));
            return Json.platformOk(Json.object("unreadCount", unread.size(), "briefs", new ArrayList<>(unread.subList(0, Math.min(count, unread.size())))));
        });
        // back office: a CRM record of the caller: a customer (custSource), an opportunity (oppStage, sumMoney) or an order (sumMoney)
        UserApiEndpoints.post(server, "crm/mobile/record/save", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            Map<String, Object> record = Json.object("kind", call.string("kind"), "day", call.string("day"),
                    "custSource", (int) number(call, "custSource"), "oppStage", (int) number(call, "oppStage"), "sumMoney", number(call, "sumMoney"));
            CRM.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(record);
            return null;
        });
        // the CRM counts are shown to whoever manages a company
        UserApiEndpoints.post(server, "crm/mobile/count/hasCrmCount", call -> {
            for (Object company : OrganizationApiEndpoints.tendInfoList(UserApiEndpoints.session(server, call).user)) {
                if (Boolean.TRUE.equals(((Map<?, ?>) company).get("isManager"))) return true;
            }
            return false;
        });
        // CrmCountResult of the caller's records in the year of countTime ("yyyy-M"): 1 opportunities by stage, 2 orders by
        // quarter, 3 new customers by quarter and source, 4 new customers by month
        UserApiEndpoints.post(server, "crm/mobile/count/queryCount", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            String year = call.string("countTime").split("-")[0];
            Map<String, Map<String, Object>> groups = new java.util.TreeMap<>();
            int[] months = new int[12];
            for (Map<String, Object> record : CRM.getOrDefault(user.id, new ArrayList<>())) {
                String day = (String) record.get("day");
                if (!day.startsWith(year + "-")) continue;
                int month = Integer.parseInt(day.substring(5, 7)), quarter = (month - 1) / 3 + 1;
                String kind = (String) record.get("kind");
                if ("customer".equals(kind)) {
                    months[month - 1]++;
                    group(groups, "s" + quarter + " " + record.get("custSource"), 0, "quarter", quarter, "custSource", record.get("custSource"));
                } else if ("opportunity".equals(kind)) {
                    group(groups, "o" + record.get("oppStage"), (Double) record.get("sumMoney"), "oppStage", record.get("oppStage"));
                } else if ("order".equals(kind)) {
                    group(groups, "q" + quarter, (Double) record.get("sumMoney"), "quarter", quarter);
                }
            }
            List<Object> opportunities = new ArrayList<>(), orders = new ArrayList<>(), sources = new ArrayList<>(), customers = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> each : groups.entrySet()) {
                char kind = each.getKey().charAt(0);
                (kind == 'o' ? opportunities : kind == 'q' ? orders : sources).add(each.getValue());
            }
            int max = 0;
            for (int m = 0; m < 12; m++) {
                customers.add(Json.object("count", months[m], "month", m + 1));
                max = Math.max(max, months[m]);
            }
            return Json.object("crmNewMaxCount", max, "crmNewPoints", 12, "crmOpportunity", opportunities, "crmOrder", orders,
                    "crmCustomerSource", sources, "crmNewCustomer", customers, "countTime", call.string("countTime"));
        });
        // back office: a news item published in a company (a picture makes it a picture news); the company's other
        // members hear of it from the platform's work account (cchiowork) as a news card (module 10015_0, NewsAttachment)
        UserApiEndpoints.post(server, "oa/news/save", call -> {
            User publisher = UserApiEndpoints.session(server, call).user;
            String sid = "news" + System.nanoTime();
            OrganizationApiEndpoints.Company company = OrganizationApiEndpoints.company(call.string("tendId"));
            if (company != null) {
                List<String> readers = new ArrayList<>(company.members);
                readers.remove(publisher.id);
                server.im().pushNotice("cchiowork", readers, call.string("title"), Json.object(
                        "moduleType", "10015_0", "moduleName", "新闻公告", "cName", "工作通知", "status", 1, "param", Json.GSON.toJson(Json.object(
                                "typeName", "公司新闻", "publishUser", publisher.name, "mobileUrl", "http://portal.example/mobiledist/#/news/" + sid,
                                "tendName", company.name, "tendId", company.tendId,
                                "publishTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())))));
            }
            NEWS.computeIfAbsent(call.string("tendId"), k -> new CopyOnWriteArrayList<>()).add(Json.object("sid", sid, "typeId", "1",
                    "newsTypeName", "公司新闻", "picUrl", call.string("picUrl"), "title", call.string("title"), "headline", call.string("title"),
                    "newsTop", 0, "publishDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                    "newsMobileUrl", "/mobiledist/#/news/" + sid, "createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            return sid;
        });
        // NewsPanelDataList: the news of the caller's companies, newest first, pictures apart unless the picture mode is off
        UserApiEndpoints.post(server, "oa/news/mobile/panelList", call -> {
            User user = UserApiEndpoints.session(server, call).user;
            boolean pictures = number(call, "newsImageFlag") == 1;
            List<Object> images = new ArrayList<>(), contents = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> company : NEWS.entrySet()) {
                if (!OrganizationApiEndpoints.isMember(company.getKey(), user)) continue;
                for (Map<String, Object> news : company.getValue()) (pictures && news.get("picUrl") != null ? images : contents).add(0, news);
            }
            return Json.object("newsImageList", images, "newsContentList", contents);
        });
        // NeworkReviewData: no approval flow is ever started here, so nothing was approved and no time was spent
        server.post(UserApiEndpoints.HOST, UserApiEndpoints.BASE + "flow/instance/approvalEfficiency/{userId}", call -> {
            UserApiEndpoints.session(server, call);
            return Json.platformOk(Json.object("approveDoneCntPersonal", 0, "approveTimeAvgPersonal", 0, "approveTimeAvgCorp", 0));
        });
    }

    private static double number(Call call, String name) {
        String value = call.string(name);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** Adds one to the count, and the money to the sum, of the group under key, made with these fields the first time. */
    private static void group(Map<String, Map<String, Object>> groups, String key, double money, Object... fields) {
        Map<String, Object> group = groups.computeIfAbsent(key, k -> {
            Map<String, Object> made = Json.object(fields);
            made.put("count", 0);
            made.put("sumMoney", 0.0);
            return made;
        });
        group.put("count", (Integer) group.get("count") + 1);
        group.put("sumMoney", (Double) group.get("sumMoney") + money);
    }

    private static String[] day(String userId) {
        return DAYS.computeIfAbsent(userId + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), k -> new String[4]);
    }
}
