/*
 * Declares a Retrofit service for file-transfer endpoints, plus a client that builds one
 * OkHttp/Retrofit stack and hands out the resulting service. Each call reaches an interceptor
 * before it is sent. The interceptor copies the per-method "contentType" header into Content-Type
 * and removes the custom header. When fileBaseUrl is set, it also redirects the request to that
 * URL's scheme, host and port. A lazily created shared NetFileClient in the companion supplies the
 * service through synchronized accessors.
 */
package com.fenmelix.sdk.core.chat.file

import android.text.TextUtils
import android.util.Log
import io.reactivex.Observable
import com.fenmelix.sdk.core.util.EMSDKUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

interface FileRetrofit {

    /**
     * The JSON body is turned into a request by the Gson converter; the returned Observable emits
     * one parsed FileResponse.
     */
    @POST("disk/fs/fileOperation/preUploadFast")
    fun getUploadId(@Body body: UploadId,
                    @Header("contentType")
                    contentType: String = "application/json")
            : Observable<FileResponse<String>>

    @POST("disk/fs/fileOperation/completePartUploadFast")
    fun mergeBlock(@Body block: MergeBlock,
                   @Header("contentType")
                   contentType: String = "application/json")
            : Observable<FileResponse<EMFile>>

    /**
     * The finger value is inserted as a path segment, so any '/' in it is percent-encoded rather
     * than adding segments.
     */
    @POST("disk/fs/fileOperation/checkUploadFast/{finger}")
    fun validateUpload(@Path("finger") finger: String,
                       @Header("contentType")
                       contentType: String = "application/json")
            : Observable<FileResponse<UploadHashCode>>

    /**
     * Width, height and quality default to null, and Retrofit omits null parts, so the request
     * then carries only the file, fileHashCode and isThumbnails.
     */
    @Multipart
    @POST("disk/fs/fileOperation/uploadNoFast")
    fun uploadFile(@Part file: MultipartBody.Part,
                   @Part("fileHashCode") fileHashCode: RequestBody,
                   @Part("isThumbnails") isThumbnails: RequestBody,
                   @Part("width") width: RequestBody? = null,
                   @Part("height") height: RequestBody? = null,
                   @Part("quality") quality: RequestBody? = null,
                   @Header("contentType")
                   contentType: String = "multipart/form-data")
            : Observable<FileResponse<EMFile>>

    /**
     * The value passed as fileHashCode is sent in the multipart part named "uploadId".
     */
    @Multipart
    @POST("disk/fs/fileOperation/partUploadFast")
    fun uploadBlock(@Part file: MultipartBody.Part,
                    @Part("partNum") partNum: RequestBody,
                    @Part("uploadId") fileHashCode: RequestBody,
                    @Header("contentType")
                    contentType: String = "multipart/form-data")
            : Observable<FileResponse<UploadBlock>>

    class NetFileClient(var fileBaseUrl: String?) : AnkoLogger {

        private var instant: FileRetrofit? = null

        val TAG: String = "NetFileClient"

        init {
            initRetrofit()
        }

        private fun initRetrofit() {
            val levelInterceptor = HttpLoggingInterceptor()
            levelInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

            // Only an empty result falls back to the placeholder host; any other value becomes the
            // fixed Retrofit base URL.
            val validUrl = EMSDKUtils.getValidUrl(fileBaseUrl)

            Log.i(TAG, "Core validUrl " + validUrl)
            var baseUrl = ""
            if (TextUtils.isEmpty(validUrl)) {
                baseUrl = "http://im.example/"
            } else {
                baseUrl = validUrl
            }


            var builder = OkHttpClient.Builder()
            // The interceptor reads fileBaseUrl on every request, not once at build time, so a
            // later setBaseUrl redirects calls without rebuilding Retrofit.
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val oldRequest = chain.request()
                    info("Core addInterceptor oldRequest  headers  " + oldRequest.headers())
                    val request = oldRequest.newBuilder()

                    // Move the custom "contentType" header into the real Content-Type header
                    request.addHeader("Content-Type", oldRequest.header("contentType") ?: "")
                    request.removeHeader("contentType")
                    if (fileBaseUrl?.isNotEmpty() == true) {
                        // A non-empty fileBaseUrl that HttpUrl cannot parse makes this line throw.
                        val newBaseUrl = HttpUrl.parse(fileBaseUrl)!!
                        // 获取当前的 url
                        val url = chain.request().url().newBuilder()
                                .host(newBaseUrl.host())
                                .port(newBaseUrl.port())
                                .scheme(newBaseUrl.scheme())
                                .build()


                        request.addHeader("Content-Type", "application/json;charset=UTF-8")
                        request.url(url)
                    } else {

                        request.addHeader("Content-Type", "application/json;charset=UTF-8")
                    }

                    val mRequest = request.build()
                    val headers = mRequest.headers()
                    info("Core addInterceptor mRequest headers  " + headers)
                    return chain.proceed(mRequest)
                }

            })
            // Level NONE was set above, so this interceptor logs nothing.
            builder.addInterceptor(levelInterceptor)
            // Connect, read and write each get one minute, which applies to every part upload.
            builder.connectTimeout(1, TimeUnit.MINUTES)
            builder.readTimeout(1, TimeUnit.MINUTES)
            builder.writeTimeout(1, TimeUnit.MINUTES)
            builder.retryOnConnectionFailure(true)
            val retrofit = Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            instant = retrofit.create(FileRetrofit::class.java)
        }

        fun get(): FileRetrofit {
            return instant!!
        }

        // This updates only the host rewrite done in the interceptor; the Retrofit base URL chosen
        // in init stays the same.
        fun setBaseUrl(url: String) {
            if (fileBaseUrl.equals(url) == false) {
                fileBaseUrl = url;
            }
        }

        companion object {
            private lateinit var instance: NetFileClient

            private val client: NetFileClient
                get() {
                    // The first access creates the client with the placeholder URL; later callers
                    // get that same instance until setBaseUrl changes it.
                    if (!Companion::instance.isInitialized) {
                        instance = NetFileClient("http://im.example/")
                    }
                    return instance!!
                }

            fun get(): NetFileClient {
                // Locking on the companion makes concurrent first calls create only one client,
                // because client itself has no lock.
                synchronized(this@Companion, {
                    return client
                })
            }

            /**
             * This goes through the same lock and shared client as get(), so it returns that
             * instance's service.
             */
            fun getRetrofit(): FileRetrofit {
                synchronized(this@Companion, {
                    return client.get()
                })
            }

        }
    }
}
