package com.fenmelix.sdk.core.chat.file;

import c.a.o;

import e.f.b.k;

import g.B;
import g.F;
import g.O;
import g.Q;

import j.G;
import j.a.a.h_2;
import j.c.e_2;
import j.c.i_2;
import j.c.v;

import java.io.File;
import java.io.IOException;

import org.jetbrains.anko.AnkoLogger;

/**
 * Retrofit service for downloading a file from a full URL.
 */
public interface SimpleDownloadRetrofit {

    @e_2
    @i_2({"Content-Type: application/octet-stream"})
    o<Q> downloadFile(@v String version);

    /**
     * Holds an optional observer that receives download progress through the default listener.
     */
    final class DownloadClient implements AnkoLogger {
        private NetFileUtil.FileDownLoadObserver<File> ob;
        /**
         * Reads getOb() on each progress event. An observer set after initRetrofit still receives
         * updates, and with no observer the progress is dropped.
         */
        private ProgressListener progressListener = (ProgressListener) (new ProgressListener() {
            public void onProgress(long progress, long total) {
                NetFileUtil.FileDownLoadObserver<File> observer = getOb();
                if (observer != null) {
                    observer.onProgress(progress, total);
                }

            }
        });


        /**
         * Builds a new client and service on each call. baseUrl is used as the Retrofit base
         * address.
         */
        public final SimpleDownloadRetrofit initRetrofit(String baseUrl) {
            k.b(baseUrl, "baseUrl");

            F.a_2 builder = new F.a_2();
            // Wrap every response body so download progress reaches the current listener
            builder.a((B) (new B() {
                public final O intercept(B.a_2 chain) throws IOException {
                    O originalResponse = chain.a(chain.b());
                    O.a_2 responseBuilder = originalResponse.w();
                    Q body = originalResponse.p();
                    if (body == null) {
                        k.a();
                    }

                    k.a(body, "originalResponse.body()!!");
                    // The listener is fetched per response, so a later setProgressListener applies
                    // to subsequent responses.
                    responseBuilder.a((Q) (new ProgressResponseBody(body, getProgressListener())));
                    return responseBuilder.a();
                }
            }));

            G.a_2 retrofitBuilder = new G.a_2();
            retrofitBuilder.a(builder.a());
            retrofitBuilder.a(baseUrl);
            retrofitBuilder.a(h_2.a());
            retrofitBuilder.a(j.b.a.a_2.a());
            G retrofit = retrofitBuilder.a();
            Object service = retrofit.a(SimpleDownloadRetrofit.class);
            k.a(service, "retrofit.create(SimpleDo…loadRetrofit::class.java)");
            return (SimpleDownloadRetrofit) service;
        }

        public final ProgressListener getProgressListener() {
            return this.progressListener;
        }

        public final void setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        public final NetFileUtil.FileDownLoadObserver<File> getOb() {
            return this.ob;
        }

        public final void setOb(NetFileUtil.FileDownLoadObserver<File> ob) {
            this.ob = ob;
        }
        public String getLoggerTag() {
            return AnkoLogger.DefaultImpls.getLoggerTag(this);
        }


    }
}
