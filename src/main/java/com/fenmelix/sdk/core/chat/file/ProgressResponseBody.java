/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. source() wraps the original
 * source once in a counting ForwardingSource. Each read adds the bytes received to a running total
 * and hands that total, with the wrapped body's contentLength, to the current ProgressListener.
 * Length and media type come straight from the wrapped body.
 */
package com.fenmelix.sdk.core.chat.file;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * Response body wrapper that reports read progress to a {@link ProgressListener}.
 */
public final class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    /**
     * Not final: read looks up the listener on every call, so one set through setProgressListener
     * takes effect at the next read.
     */
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;
    private  Source source(Source source) {
        return(Source) (new ForwardingSource(source) {
            private long totalBytesRead;

            public final long getTotalBytesRead$sdklib_release() {
                return this.totalBytesRead;
            }

            public final void setTotalBytesRead$sdklib_release(long totalBytesRead) {
                this.totalBytesRead = totalBytesRead;
            }

            public long read(Buffer sink, long byteCount) throws IOException {
                Intrinsics.checkParameterIsNotNull(sink, "sink");
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which adds nothing; e.g. reads of 8192, 8192 and then
                // -1 report 8192, 16384 and 16384.
                this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
                ProgressListener progressListener = getProgressListener();
                if (progressListener != null) {
                    // The total is whatever the wrapped body reports, which OkHttp gives as -1
                    // when the length is unknown.
                    progressListener.onProgress(this.totalBytesRead, responseBody.contentLength());
                }

                return bytesRead;
            }
        });
    }


    public long contentLength() {
        return this.responseBody.contentLength();
    }


    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    public final ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    public BufferedSource source() {
        BufferedSource source;
        // Built on the first call and reused after, so the original source is wrapped once and the
        // count accumulates across callers.
        if (this.bufferedSource == null) {
            source = this.responseBody.source();
            Intrinsics.checkExpressionValueIsNotNull(source, "responseBody.source()");
            this.bufferedSource = Okio.buffer(this.source((Source)source));
        }
        source = this.bufferedSource;
        if (source==null){
            Intrinsics.throwNpe();
        }
        return source;
    }

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        super();

        Intrinsics.checkParameterIsNotNull(responseBody, "responseBody");

        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
}
