/*
 * Binder-side implementation of IConfService: a setConfListener call arriving through the Stub is
 * handed on to the ImNative given at construction.
 */
package com.fenmelix.sdk.core.meeting;

import com.fenmelix.sdk.core.ImNative;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfServiceImpl extends IConfService.Stub {

    @NotNull
    private final ImNative mImNative;

    @NotNull
    public final ImNative getMImNative() {
        return this.mImNative;
    }

    @Override
    public void setConfListener(@NotNull IConfListener listener) {
        // A caller that sends no binder reaches this method as null through
        // IConfListener.Stub.asInterface, and this check rejects it before ImNative sees it.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.mImNative.setConfListener(listener);
    }

    public ConfServiceImpl(@NotNull ImNative mImNative) {
        super();
        Intrinsics.checkParameterIsNotNull(mImNative, "mImNative");
        this.mImNative = mImNative;
    }
}
