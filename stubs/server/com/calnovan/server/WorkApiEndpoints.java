// Stand-in for the platform's work API (com.calnovan.hio.api.WorkApi, http://api.example/platform-app/...): the current tenant the login asks for, attendance (clock in and out, business-trip sign-ins, the month's summary), the companies' apps, the work day and the approval counts of the work tab.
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
    /** The platform's apps of every company, by app id: attendance and schedule. */
    private static final String[][] APPS = {{"1", "考勤"}, {"1003", "日程"}};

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
        // QueryAppData of each tenant asked for: the platform's apps every company has
        UserApiEndpoints.post(server, "sys/app/queryAppByRole", call -> {
            UserApiEndpoints.session(server, call);
            List<Object> tenants = new ArrayList<>();
            for (JsonElement tendId : call.object().getAsJsonArray("tendIds")) {
                List<Object> apps = new ArrayList<>();
                for (int i = 0; i < APPS.length; i++) {
                    apps.add(Json.object("appId", APPS[i][0], "name", APPS[i][1], "tendId", tendId.getAsString(), "sort", i + 1,
                            "remoteIconUrl", null, "pcUrl", null, "mobileUrl", "/mobiledist/#/" + APPS[i][0], "type", "1",
                            "state", "1", "moduleId", null, "moduleName", null, "moduleSort", null));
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
    }

    private static String[] day(String userId) {
        return DAYS.computeIfAbsent(userId + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), k -> new String[4]);
    }
}
