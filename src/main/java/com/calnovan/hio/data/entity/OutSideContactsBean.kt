package com.calnovan.hio.data.entity

data class OutSideContactsBean(
    val userId: String?,
    val mobile: String?,
    val name: String?,
    val url: String?,
    val company: String?,
    val manager: String?,
    val externalType: String?,//external_none 我不是主管也没有分享给我 external_manager 我是主管 external_share 该外联联系人分享给我
    val workStatus: String? = null,
    val gender: Int = 0,
    val oaId: String? = null,
    var checkStatus: Int? = 1,//0.正常 1.待处理 2.已处理 3.不通过 4.我的好友 5.已停用 6.已加入 7.已同事 8.黑名单 9 待验证
    val starState: Boolean = false,
) {
    /**
     * These constants are the values of externalType and sort a contact into iCompany, iManagered
     * or iShared.
     */
    companion object {
        const val I_COMPANY = "external_none"
        const val I_MANAGERED = "external_manager"
        const val I_SHARED = "external_share"
    }

    /** Picked in a selection list: checkStatus 2 (picked) or 3 (picked, not removable). */
    var selected: Boolean?
        get() = checkStatus == 2 || checkStatus == 3
        set(value) {
            checkStatus = if (value == true) 2 else 1
        }
}
