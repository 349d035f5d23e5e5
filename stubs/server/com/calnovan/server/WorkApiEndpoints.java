// Stand-in for the platform's work API (com.calnovan.hio.api.WorkApi, http://api.example/platform-app/...): so far the current tenant the login asks for.
package com.calnovan.server;

final class WorkApiEndpoints {
    private WorkApiEndpoints() {
    }

    static void register(StubServer server) {
        // CurrentTenantData: isEffective "1" when the logged-in user belongs to the tenant asked for
        UserApiEndpoints.post(server, "platform/currentTenant", call -> {
            UserApiEndpoints.session(server, call);
            return Json.object("isEffective", State.MAIN_TENANT.equals(call.string("tendid")) ? "1" : "0");
        });
    }
}
