package com.fenmelix.sdk.core.bean.messgae;

public final class EMMessageKt {
    public static final String TAG = "EMMessage";


    /**
     * Seeded from the wall clock when the class loads. The field is volatile, so writes are
     * visible across threads.
     */
    static volatile long initMsgId = System.currentTimeMillis();

}
