/*
 * Contract for a component yielding the SdkCoreImpl, built after an Android Context is supplied.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.SdkCoreImpl;

public interface SdkComponent {
    SdkCoreImpl getSdk();

    interface Builder{
        /** 设置全局上下文 */
        Builder setContext(Context ctx);
        /** 创建组件 */
        SdkComponent build();
    }
}
