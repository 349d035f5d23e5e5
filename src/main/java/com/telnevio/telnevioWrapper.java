/*
 * Loads the native libraries when the class is initialized, then acts as a static front for the
 * shared telnevio instance hiosdk. init must run first: it stores the Context and sets up the
 * logger, then starts a background thread that prepares the Qt environment. The
 * createHioConference methods pass the stored Context to JAVEngine.GetAVEngine before delegating,
 * so calling them before init hands over null.
 */
package com.telnevio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.webrtc.JAVEngine;

public class telnevioWrapper {

  static {
    try {
      // Libraries load in dependency order. A failed load is only printed, so the class still
      // initializes, and native calls fail later.
      System.loadLibrary("gnustl_shared");
      System.loadLibrary("Qt5Core");
      System.loadLibrary("Qt5Network");
      System.loadLibrary("Qt5AndroidExtras");
        System.loadLibrary("ValreZoClient");


    }
    catch (UnsatisfiedLinkError e) {
      System.err.println("Cannot load MeetingPluginForAndroid library:\n " + e.toString());
    }
  }
  private static Context mContext = null;
  private static telnevioWrapper gnetSDKHelper = null;
  public static telnevio hiosdk = new telnevio();

  private static void copyFile(InputStream inputStream, OutputStream outputStream)
      throws IOException {
    final int BUFFER_SIZE = 512;
    byte[] buffer = new byte[BUFFER_SIZE];
    int size;
    // read returns -1 at end of stream. Stopping on anything not greater than 0 also ends the loop
    // on a zero-byte read.
    while ((size = inputStream.read(buffer)) > 0) {
      outputStream.write(buffer, 0, size);
    }
  }

  private static void createBundledBinary(String fromFile, String toFilePath) throws IOException {
    File toFile = new File(toFilePath);

    // Missing parent directories are created first, because createNewFile fails without them.
    if (!toFile.exists()) {
      File parent = toFile.getParentFile();

      if (!parent.exists()) {
        parent.mkdirs();
      }
      toFile.createNewFile();
    }

    InputStream is = new FileInputStream(fromFile);
    OutputStream os = new FileOutputStream(toFile);
    copyFile(is, os);
    is.close();
    os.close();
  }

  public static IHioConference createHioConference(String strFrameWindow, IHioConferenceSink pSink) {
    // This needs mContext, which only init sets.
    JAVEngine.GetAVEngine(mContext);
    return hiosdk.createHioConference(strFrameWindow, pSink);
  }

  public static IHioConference createHioConferenceWithAESECB128(String strFrameWindow, IHioConferenceSink pSink) {
    JAVEngine.GetAVEngine(mContext);
    return hiosdk.createHioConferenceWithAESECB128(strFrameWindow, pSink);
  }

  public static int deleteHioConference(IHioConference instance) {
    return hiosdk.deleteHioConference(instance);
  }

  public static IHioMain getHioMainInstance() {
    return hiosdk.getHioMain();
  }

  public static telnevioWrapper getInstance() {
    if (gnetSDKHelper == null) {
      gnetSDKHelper = new telnevioWrapper();
    }
    return gnetSDKHelper;
  }

  public static void init(Context context) {
    telnevioWrapper.mContext = context;

    // Logs go in a folder under the external storage root.
    String str_Path = Environment.getExternalStorageDirectory().getPath() + "/HioConfSDKLog";
    getHioMainInstance().getLogger().setSavePath(str_Path);
    getHioMainInstance().getLogger().setLogPrintLevel(LOG_LEVEL.swigToEnum(4));
    getHioMainInstance().getLogger().newFile();

    // Qt environment setup runs on a worker thread
    new Thread(new Runnable() {
      @Override
      public void run() {

        initializeQTEnvironment();
      }
    }).start();
  }

  public static void initializeQTEnvironment(){
    nativeLibrariesDir(telnevioWrapper.mContext);
    // The trailing slash is kept in the path handed to hiosdk.
    final String  files_path_str = telnevioWrapper.mContext.getFilesDir() + "/plugins/";
    hiosdk.initializeQTEnvironment(files_path_str);
  }

  public static String nativeLibrariesDir(Context context) {
      String library ;
      try {
          // The directory is returned with a trailing slash. If the package lookup fails, the
          // result is null.
          library = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).nativeLibraryDir + "/";
      } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
          library = null;
      }
      return library;
  }
}
