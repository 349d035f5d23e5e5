package com.telnevio;

/**
 * Module functions of the native meeting SDK, each passing its wrappers' native pointers on.
 */
public class telnevio {
  public static IHioConference createHioConference(String strFrameWindow, IHioConferenceSink pSink) {
    long cPtr = telnevioJNI.createHioConference(strFrameWindow, IHioConferenceSink.getCPtr(pSink), pSink);
    return (cPtr == 0) ? null : new IHioConference(cPtr, false);
  }

  public static IHioConference createHioConferenceWithAESECB128(String strFrameWindow, IHioConferenceSink pSink) {
    long cPtr = telnevioJNI.createHioConferenceWithAESECB128(strFrameWindow, IHioConferenceSink.getCPtr(pSink), pSink);
    return (cPtr == 0) ? null : new IHioConference(cPtr, false);
  }

  public static int deleteHioConference(IHioConference instance) {
    return telnevioJNI.deleteHioConference(IHioConference.getCPtr(instance), instance);
  }

  public static void initializeQTEnvironment(String pluginsPath) {
    telnevioJNI.initializeQTEnvironment(pluginsPath);
  }

  public static IHioMain getHioMain() {
    long cPtr = telnevioJNI.getHioMain();
    return (cPtr == 0) ? null : new IHioMain(cPtr, false);
  }
}
