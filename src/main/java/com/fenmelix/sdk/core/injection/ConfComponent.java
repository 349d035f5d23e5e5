/*
 * Contract for a component handing out a CoreServiceImpl, built by a builder that takes an Android
 * Context.
 */
package com.fenmelix.sdk.core.injection;

import android.content.Context;

import com.fenmelix.sdk.core.service.CoreServiceImpl;

public interface ConfComponent {
    CoreServiceImpl getConfService();

    interface Builder{
        /** 设置全局上下文 */
        Builder setContext(Context ctx);
        /** 创建组件 */
        ConfComponent build();
    }
}
