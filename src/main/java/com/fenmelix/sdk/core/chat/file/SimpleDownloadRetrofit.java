/*
 * Downloads a file through Retrofit and RxJava 2 while routing byte progress to an observer.
 * DownloadClient.initRetrofit builds an OkHttp client whose interceptor wraps each response body
 * in a ProgressResponseBody. That body reports read progress to the client's progressListener,
 * which by default passes it on to the FileDownLoadObserver held in ob. Both the interceptor and
 * the default listener read the current field when used, so setOb and setProgressListener can be
 * called before or after initRetrofit.
 */
package com.fenmelix.sdk.core.chat.file;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import java.io.File;
import java.io.IOException;

import org.jetbrains.anko.AnkoLogger;

/**
 * Retrofit service for downloading a file from a full URL.
 */
public interface SimpleDownloadRetrofit {

    @GET
    @Headers({"Content-Type: application/octet-stream"})
    Observable<ResponseBody> downloadFile(@Url String version);

    final class DownloadClient implements AnkoLogger {
        private NetFileUtil.FileDownLoadObserver<File> ob;
        /**
         * Reads ob on each call, so an observer set later still gets progress; with no observer
         * the update is dropped.
         */
        private ProgressListener progressListener = (ProgressListener) (new ProgressListener() {
            public void onProgress(long progress, long total) {
                NetFileUtil.FileDownLoadObserver<File> observer = getOb();
                if (observer != null) {
                    observer.onProgress(progress, total);
                }

            }
        });


        public final SimpleDownloadRetrofit initRetrofit(String baseUrl) {
            Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Wrap every response body so download progress reaches the current listener
            builder.addInterceptor((Interceptor) (new Interceptor() {
                public final Response intercept(Interceptor.Chain chain) throws IOException {
                    // The listener is fetched per response, so one swapped in later applies to the
                    // next download but not to a body already wrapped.
                    Response originalResponse = chain.proceed(chain.request());
                    Response.Builder responseBuilder = originalResponse.newBuilder();
                    ResponseBody body = originalResponse.body();
                    if (body == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(body, "originalResponse.body()!!");
                    responseBuilder.body((ResponseBody) (new ProgressResponseBody(body, getProgressListener())));
                    return responseBuilder.build();
                }
            }));

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(builder.build());
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            Retrofit retrofit = retrofitBuilder.build();
            Object service = retrofit.create(SimpleDownloadRetrofit.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(SimpleDo…loadRetrofit::class.java)");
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
