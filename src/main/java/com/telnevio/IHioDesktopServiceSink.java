/*
 * Receiver for desktop-sharing events: the four on* methods call their native implementations, and
 * a Java subclass built with the public constructor can override them to receive the events.
 * delete, finalize and the ownership methods follow the same rule as the other wrappers, freeing
 * the native sink only while swigCMemOwn is set.
 */
package com.telnevio;

public class IHioDesktopServiceSink extends IHioBaseServiceSink {
  private transient long swigCPtr;

  protected IHioDesktopServiceSink(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioDesktopServiceSink_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioDesktopServiceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // A zero address means delete already ran; the flag is cleared before the native free and the
    // pointer zeroed after, so a repeat call frees nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioDesktopServiceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void onDesktopShareStoped() {
    telnevioJNI.IHioDesktopServiceSink_onDesktopShareStoped(swigCPtr, this);
  }

  public void onDesktopShared() {
    telnevioJNI.IHioDesktopServiceSink_onDesktopShared(swigCPtr, this);
  }

  public void onDesktopViewerStarted() {
    telnevioJNI.IHioDesktopServiceSink_onDesktopViewerStarted(swigCPtr, this);
  }

  public void onDesktopViewerStopped() {
    telnevioJNI.IHioDesktopServiceSink_onDesktopViewerStopped(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Drops ownership so delete detaches the wrapper without freeing the native sink.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioDesktopServiceSink_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioDesktopServiceSink_change_ownership(this, swigCPtr, true);
  }

  public IHioDesktopServiceSink() {
    this(telnevioJNI.new_IHioDesktopServiceSink(), true);
    telnevioJNI.IHioDesktopServiceSink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
