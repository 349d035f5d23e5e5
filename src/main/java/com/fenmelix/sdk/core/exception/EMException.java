/*
 * Exception that carries a numeric error code alongside its message. Both the code and a separate
 * copy of the message stay mutable after construction through the setters. The Companion has no
 * members.
 */
package com.fenmelix.sdk.core.exception;

import kotlin.jvm.internal.Intrinsics;

public final class EMException extends Exception {
    public static final Companion Companion = new Companion();
    private static final long serialVersionUID = 1;
    private int errorCode;
    private java.lang.String detailMessage;

   public EMException() {
        // Uses error code 0.
        this("", 0);
    }

    /**
     * A failure with only a message carries the generic error code 1.
     */
    public EMException(java.lang.String detailMessage) {
        this(detailMessage, 1);
    }

    public EMException(java.lang.String detailMessage, int errorCode) {
        // The message reaches super before the null check runs, so a null message passes through
        // super and is then rejected by the check.
        super(detailMessage);
        Intrinsics.checkParameterIsNotNull(detailMessage, "detailMessage");
        this.detailMessage = detailMessage;
        this.errorCode = errorCode;
    }


   public java.lang.String getDetailMessage() {
        return this.detailMessage;
    }

   public int getErrorCode() {
        return this.errorCode;
    }

   public void setDetailMessage(java.lang.String detailMessage) {
        Intrinsics.checkParameterIsNotNull(detailMessage, "<set-?>");
        // Only this class's field changes; getMessage() keeps the value that was passed to the
        // constructor.
        this.detailMessage = detailMessage;
    }

   public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


   public static final class Companion {
        private Companion() {
            super();
        }

    }
}
