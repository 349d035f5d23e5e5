package com.fenmelix.sdk.core.cb

/**
 * Error codes the SDK reports itself, with their text
 */
enum class EMError(val value: Int, val desc: String) {
    NET_ERROR(2, "网络异常,"),
    USER_LOGIN_ANOTHER_DEVICE(206, "账号在其他设备登录"),
    USER_REMOVED(207, "账号已被删除"),
    USER_CHANGEPWD(216, "账号密码已修改"),
    SERVER_SERVICE_KICK(305, "被服务器踢下线"),
    SERVER_SERVICE_RESTRICTED(306, "账号已被禁用"),
    SERVER_UNRECOGNIZED(307, "未知的下线原因"),
    HEARTBEAT_TIMEOUT(308, "心跳超时"),
    TIMER_ERROR(309, "定时器异常"),
    UNBIND_TOKEN_FAILED(310, "解绑推送失败");
}
