package com.fenmelix.sdk.core.bean.group;

/**
 * 群组的类型
 */
public enum EMGroupStyle {
    /**
     * 私有群，只有群主能邀请其他人入群
     */
    EMGroupStylePrivateOnlyOwnerInvite,
    /**
     * 私有群，成员能邀请其他人入群
     */
    EMGroupStylePrivateMemberCanInvite,
    /**
     * 需要审批的公开群
     */
    EMGroupStylePublicJoinNeedApproval,
    /**
     * 开放群，所有人可以入群
     */
    EMGroupStylePublicOpenJoin,

}
