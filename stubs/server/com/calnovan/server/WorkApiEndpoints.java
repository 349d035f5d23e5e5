// Stand-in for the platform's work API (com.calnovan.hio.api.WorkApi, http://api.example/platform-app/...): the current tenant the login asks for, and attendance (clock in and out, business-trip sign-ins).
package com.calnovan.server;

import java.text.SimpleDateFormat;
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

    private WorkApiEndpoints() {
    }

    static void register(StubServer server) {
        // CurrentTenantData: isEffective "1" when the logged-in user belongs to the tenant asked for
        UserApiEndpoints.post(server, "platform/currentTenant", call -> {
            UserApiEndpoints.session(server, call);
            return Json.object("isEffective", State.MAIN_TENANT.equals(call.string("tendid")) ? "1" : "0");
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
        UserApiEndpoints.post(server, "hr/kq/hrKqSign/querySignListForIm", call ->
                TRIPS.getOrDefault(UserApiEndpoints.session(server, call).user.id, new ArrayList<>()));
    }

    private static String[] day(String userId) {
        return DAYS.computeIfAbsent(userId + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), k -> new String[4]);
    }
}
