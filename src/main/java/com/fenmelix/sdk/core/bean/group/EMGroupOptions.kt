/*
 * Holds group settings whose defaults are 200 max users, EMGroupStylePrivateOnlyOwnerInvite style,
 * no invite confirmation and an empty extField.
 */
package com.fenmelix.sdk.core.bean.group

data class EMGroupOptions(var maxUsers : Int = 200,var style : EMGroupStyle = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite,var   inviteNeedConfirm : Boolean = false, var  extField : String = "")
