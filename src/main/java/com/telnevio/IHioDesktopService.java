/*
 * Java handle for a native desktop-sharing service: startView and stopView forward to native code
 * with the stored address, and delete frees the native service only when this wrapper owns it.
 * Wrappers returned by IHioConference.getService do not own it.
 */
package com.telnevio;

public class IHioDesktopService extends IHioBaseService {
  private transient long swigCPtr;

  protected IHioDesktopService(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioDesktopService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioDesktopService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioDesktopService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public int startView(Object view) {
    // view is passed as a plain Object, so no type check happens on the Java side.
    return telnevioJNI.IHioDesktopService_startView(swigCPtr, this, view);
  }

  public int stopView() {
    return telnevioJNI.IHioDesktopService_stopView(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioDesktopService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioDesktopService_change_ownership(this, swigCPtr, true);
  }

  public IHioDesktopService() {
    this(telnevioJNI.new_IHioDesktopService(), true);
    // Owns the new native service and connects it as a director so Java overrides can be reached.
    telnevioJNI.IHioDesktopService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
