/*
 * Entry object that hands out conferences and the shared logger, and reads and writes
 * configuration, each by forwarding its native pointer through the JNI bridge. Every object it
 * returns is wrapped with ownership false. Deleting those wrappers only clears their pointer, and
 * a conference is handed back explicitly through deleteConference.
 */
package com.telnevio;

public class IHioMain {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected IHioMain(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioMain obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioMain(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A zero pointer from native becomes null. The sink goes over both as its native pointer and as
   * the Java object, and a null sink sends pointer 0.
   */
  public IHioConference createConference(String conferenceID, IHioConferenceSink sink) {
    long cPtr = telnevioJNI.IHioMain_createConference(swigCPtr, this, conferenceID, IHioConferenceSink.getCPtr(sink), sink);
    return (cPtr == 0) ? null : new IHioConference(cPtr, false);
  }
  
  public int deleteConference(IHioConference conference) {
    return telnevioJNI.IHioMain_deleteConference(swigCPtr, this, IHioConference.getCPtr(conference), conference);
  }
  
  public int setConfig(String key, CHioVariant value) {
    return telnevioJNI.IHioMain_setConfig(swigCPtr, this, key, CHioVariant.getCPtr(value), value);
  }
  
  /**
   * The value is written into the caller's variant, not returned, and the int comes straight from
   * native.
   */
  public int getConfig(String key, CHioVariant value) {
    return telnevioJNI.IHioMain_getConfig(swigCPtr, this, key, CHioVariant.getCPtr(value), value);
  }
  
  public String getSdkVersion() {
    return telnevioJNI.IHioMain_getSdkVersion(swigCPtr, this);
  }
  
  public IHioLogger getLogger() {
    long cPtr = telnevioJNI.IHioMain_getLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new IHioLogger(cPtr, false);
  }
  
}
