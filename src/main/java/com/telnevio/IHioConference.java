/*
 * Java handle for a native conference object: each method passes the stored native address and
 * this wrapper to a JNI entry point and returns its result unchanged. The pointer constructor
 * hands an upcast address to IHioUserList and keeps the original here, so each class level works
 * with its own pointer. Whether the native object is freed depends on swigCMemOwn, which delete
 * checks and the ownership methods change on both sides. getService reads a native service's type
 * and wraps it in the matching service class.
 */
package com.telnevio;

public class IHioConference extends IHioUserList {
  /**
   * Native address of the conference; zero after delete, and every later call then passes zero to
   * native code.
   */
  private transient long swigCPtr;

  protected IHioConference(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address cast to its own native type, which can differ from cPtr.
    super(telnevioJNI.IHioConference_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioConference obj) {
    // Null maps to zero, the value used here for no object.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int addRole(String roleID, String description) {
    return telnevioJNI.IHioConference_addRole(swigCPtr, this, roleID, description);
  }

  public int closeService(int vsid) {
    return telnevioJNI.IHioConference_closeService(swigCPtr, this, vsid);
  }

  public int createService(HioServiceType type) {
    // A null type throws NullPointerException here, before native code is reached, since swigValue
    // is called on it.
    return telnevioJNI.IHioConference_createService(swigCPtr, this, type.swigValue());
  }

  public synchronized void delete() {
    // The native object is freed only when this wrapper owns it; clearing the flag and zeroing the
    // pointer make a second call skip this block before super.delete runs.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioConference(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public long getConfID() {
    return telnevioJNI.IHioConference_getConfID(swigCPtr, this);
  }

  public String getHioVersion() {
    return telnevioJNI.IHioConference_getHioVersion(swigCPtr, this);
  }

  public int getPropertyValue(String name, CHioVariant var) {
    // var itself is passed along with its address, so the Java object stays reachable while native
    // code fills it.
    return telnevioJNI.IHioConference_getPropertyValue(swigCPtr, this, name, CHioVariant.getCPtr(var), var);
  }

  public IHioBaseService getService(int vsid) {
    // A zero pointer means no such service, so null is returned before any wrapper is made.
    long cPtr = telnevioJNI.IHioConference_getService(swigCPtr, this, vsid);
    if (cPtr == 0) {
      return null;
    }
    // This probe wrapper does not own the service, so collecting it never frees the native object;
    // it only reads the type.
    IHioBaseService basePtr = new IHioBaseService(cPtr, false);
    HioServiceType stype = basePtr.getServiceType();
    // Each match gets a non-owning wrapper of that class on the same address, e.g.
    // HIO_SERVICE_VIDEO gives an IHioVideoService; a type matching none of the five gives null.
    if(stype == HioServiceType.HIO_SERVICE_AUDIO)
    {
      return new IHioAudioService(cPtr, false);
    }
    else if (stype == HioServiceType.HIO_SERVICE_VIDEO)
    {
      return new IHioVideoService(cPtr, false);
    }else if (stype == HioServiceType.HIO_SERVICE_DESKTOP)
    {
      return new IHioDesktopService(cPtr, false);
    }else if (stype == HioServiceType.HIO_SERVICE_DOCUMENT)
    {
      return new IHioDocShareService(cPtr, false);
    }else if (stype == HioServiceType.HIO_SERVICE_WHITEBOARD)
    {
      return new IHioWhiteboardService(cPtr, false);
    }

    return null;
  }


  public String getSharedConfig(long key) {
    return telnevioJNI.IHioConference_getSharedConfig(swigCPtr, this, key);
  }

  public int joinConf() {
    return telnevioJNI.IHioConference_joinConf(swigCPtr, this);
  }

  public int leaveConf(boolean lock) {
    return telnevioJNI.IHioConference_leaveConf(swigCPtr, this, lock);
  }

  public int reconnectConf() {
    return telnevioJNI.IHioConference_reconnectConf(swigCPtr, this);
  }

  public int record(boolean record) {
    return telnevioJNI.IHioConference_record(swigCPtr, this, record);
  }

  public int setHioConfig(String name, CHioVariant var) {
    return telnevioJNI.IHioConference_setHioConfig(swigCPtr, this, name, CHioVariant.getCPtr(var), var);
  }

  public void setHioRunMode(long hWnd) {
    // Two overloads map to two native entry points: this one passes a window handle, the
    // no-argument one below passes none.
    telnevioJNI.IHioConference_setHioRunMode__SWIG_0(swigCPtr, this, hWnd);
  }

  public int setSharedConfig(long key, String value) {
    return telnevioJNI.IHioConference_setSharedConfig(swigCPtr, this, key, value);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only zeroes the pointers and never frees the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this delete no longer frees the native object, and the native side is told of the
    // change too.
    telnevioJNI.IHioConference_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioConference_change_ownership(this, swigCPtr, true);
  }

  public int switchUserRole(long uid, long from, long to) {
    return telnevioJNI.IHioConference_switchUserRole(swigCPtr, this, uid, from, to);
  }

  public void setHioRunMode() {
    telnevioJNI.IHioConference_setHioRunMode__SWIG_1(swigCPtr, this);
  }

  public IHioConference() {
    // Creates and owns a new native conference, then connects it as a director so native calls to
    // its virtual methods can reach overrides in a Java subclass.
    this(telnevioJNI.new_IHioConference(), true);
    telnevioJNI.IHioConference_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
