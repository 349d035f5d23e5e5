/*
 * Creates and hands out per-user media folders and per-user SDK log folders on device storage.
 * initDirs must run before the folder getters: it sets the shared static prefix
 * "/fenmelix/<package>/", then creates chat, file, image, video and voice folders under a storage
 * root through Companion.createDir. The root is the external storage directory if it exists;
 * otherwise it is the app's files directory, which is then cached in storageRoot. One replaceable
 * PathUtil instance is shared through static and Companion accessors, and Companion also formats
 * timestamps for log file names.
 */
package com.fenmelix.sdk.core.util;

import android.content.Context;
import android.os.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 创建并维护文件夹工具类
 * 数据模型(文件、聊天、图片、视频、语音)文件夹的路径维护
 */
public final class PathUtil {

    /**
     * These folder fields stay null until initDirs runs.
     */
    private File voicePath;
    private File imagePath;
    private File historyPath;
    private File videoPath;
    private File filePath;

    /**
     * This prefix is static, so initDirs on any instance changes the prefix used by every later
     * createDir call.
     */
    private static String pathPrefix;

    public static final Companion Companion = new Companion(null);

    private PathUtil(){
    }

    /**
     * Created eagerly; setInstance replaces it for every caller of getInstance.
     */
    private static PathUtil instance = new PathUtil();
    /**
     * Caches the root chosen by resolveStorageRoot. It is only ever set to the app files
     * directory, so the external directory is checked again on each call until that fallback
     * happens.
     */
    private static File storageRoot = null;


    @Nullable
    public static String getExternalStorePath() {
        // Returns null when external storage is not in the mounted state.
        if(isExistExternalStore()){
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * 获取当前用户单例对象PathUtil
     * @return PathUtil
     */
    public static PathUtil getInstance(){
        return instance;
    }

    /**
     * Replaces the shared instance returned by both getInstance and Companion.getInstance.
     */
    public static void setInstance(PathUtil util) {
        instance = util;
    }


    public static String getLogFileName(String prefix) {
        // Builds today's date as [yy-MM-dd] in the default time zone, then a dash, the prefix and
        // ".log". A null prefix leaves nothing between the dash and the dot.
        return new StringBuilder()
                .append(Companion.formatUnixTime(System.currentTimeMillis(), new SimpleDateFormat("[yy-MM-dd]")))
                .append("-")
                .append(prefix==null?"":prefix)
                .append(".")
                .append("log")
                .toString();
        }

    public static File getSdkLogFolder(String userId) {
        return Companion.getSdkLogFolder(userId);
    }

    /**
     * 验证外部SDcard是否存在
     * @return 布尔型
     */
    public static boolean isExistExternalStore() {
        boolean existExternalStore = false;
        // Only the MEDIA_MOUNTED state counts, so a read-only mount returns false.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            existExternalStore = true;
        return existExternalStore;
    }

    /**
     * 初始化当前用户单例对象的所有文件夹路径
     * @param userDir 用户标识
     * @param ctx 上下文
     */
    public void initDirs(@NotNull String userDir, @NotNull Context ctx){
        // This must be set before the createDir calls below, because they read it through
        // getPathPrefix.
        pathPrefix = "/fenmelix/" + ctx.getPackageName() + "/" ;
        // Resulting path is root + "/fenmelix/<package>/" + userDir + "/chat/", for example
        // root/fenmelix/<package>/u1/chat/.
        historyPath = Companion.createDir(userDir, "/chat/", ctx);
        filePath = Companion.createDir(userDir, "/file/", ctx);
        imagePath = Companion.createDir(userDir, "/image/", ctx);
        videoPath = Companion.createDir(userDir, "/video/", ctx);
        voicePath = Companion.createDir(userDir, "/voice/", ctx);
    }

    /**
     * 获取历史文件夹路径
     * @return 文件夹
     */
    @NotNull
    public final File getHistoryPath() {
        return historyPath;
    }


    /**
     * 获取图片文件夹路径
     * @return File
     */
    @NotNull
    public final File getImagePath() {
        return imagePath;
    }

    /**
     * 获取视频文件夹路径
     * @return 文件夹
     */
    @NotNull
    public final File getVideoPath() {
        return videoPath;
    }

    /**
     * 获取声音文件夹路径
     * @return 文件夹
     */
    @NotNull
    public final File getVoicePath() {
        return voicePath;
    }


    /**
     * 获取文件文件夹路径
     * @return 文件夹
     */
    @NotNull
    public final File getFilePath() {
        return filePath;
    }


    /**
     * Holds the static helpers. Calls run both ways between Companion and PathUtil's static
     * methods; for example, Companion.getLogFileName delegates to PathUtil.getLogFileName.
     */
    public static final class Companion {


        @Nullable
        public final String getExternalStorePath() {
            if(PathUtil.Companion.isExistExternalStore()){
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                Intrinsics.checkExpressionValueIsNotNull((Object)externalStorageDirectory, "Environment.getExternalStorageDirectory()");
                return externalStorageDirectory.getAbsolutePath();
            }
            return null;
        }

        private Companion(){
        }


        public final String getPathPrefix() {
            return PathUtil.pathPrefix;
        }

        public final void setPathPrefix( String result) {
            PathUtil.pathPrefix = result;
        }


        /**
         * 获取当前用户单例对象PathUtil
         * @return PathUtil
         */
        @NotNull
        public final PathUtil getInstance(){
            return PathUtil.instance;
        }

        public final void setInstance(@NotNull PathUtil result) {
            Intrinsics.checkParameterIsNotNull(result, "<set-?>");
            PathUtil.instance = result;
        }

        public final String getLogFileName(String prefix) {
            return PathUtil.getLogFileName(prefix);
        }

        @NotNull
        public final File getSdkLogFolder(@NotNull String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            // File collapses the doubled slash, so user u1 gives <external root>/fenmelix/log/u1.
            File logFolder = new File(getExternalStorePath() + "/fenmelix/" + "/log/" + userId);
            if (!logFolder.exists()) {
                // mkdirs also creates any missing parent folders.
                logFolder.mkdirs();
            }
            return logFolder;
        }


        /**
         * 验证外部SDcard是否存在
         * @return 布尔型
         */
        public final boolean isExistExternalStore() {
            // Compares against the literal "mounted", which is the value of
            // Environment.MEDIA_MOUNTED.
            return Intrinsics.areEqual((Object)Environment.getExternalStorageState(), (Object)"mounted");
        }



        @NotNull
        public final String formatUnixTime(long time, @NotNull SimpleDateFormat s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            // Formats in the formatter's own time zone, which by default is the device's.
            String result = s.format(new Date(time));
            Intrinsics.checkExpressionValueIsNotNull(result, "s.format(Date(time))");
            return result;
        }


        @NotNull
        private final File resolveStorageRoot(@NotNull Context context) {
            File root;
            if (PathUtil.storageRoot != null) {
                root = PathUtil.storageRoot;
            } else {
                File rootDir = Environment.getExternalStorageDirectory();
                // Falls back to internal app storage only when the external directory does not
                // exist.
                if (rootDir.exists() ) {
                    root = rootDir;
                } else {
                    File filesDir = context.getFilesDir();
                    PathUtil.storageRoot = filesDir;
                    root = PathUtil.storageRoot;
                }
            }
            return root;
        }

        @NotNull
        private final File createDir( String userDir, String subDir, Context context) {
            // File joins the root and the relative path. For example, root /sdcard, prefix
            // /fenmelix/com.example/, user u1 and /image/ give
            // /sdcard/fenmelix/com.example/u1/image.
            File dir = new File(resolveStorageRoot(context), this.getPathPrefix() + userDir + subDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            return dir;
        }


        @NotNull
        public final String formatUnixTime(long time) {
            // Unlike the other overload, this one takes seconds: 90 becomes 90000 ms before
            // formatting.
            SimpleDateFormat sdf = new SimpleDateFormat("[yy-MM-dd HH:mm:ss]");
            String result = sdf.format(new Date(time * 1000L));
            Intrinsics.checkExpressionValueIsNotNull(result, "SimpleDateFormat(\"[yy-MM\u2026ormat(Date(time * 1000L))");
            return result;
        }
        /**
         * Ignores its argument and serves only to build the static Companion field.
         */
        public  Companion(@Nullable DefaultConstructorMarker marker) {
            this();
        }
    }


}
