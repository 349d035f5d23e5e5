/*
 * Read-only view of a native user record, where each getter forwards the pointer and returns the
 * native value as a Java String or long. Wrappers that come from IHioUserList are built
 * non-owning, so deleting them does not free the user.
 */
package com.telnevio;

public class IHioUser {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected IHioUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public long getUserID() {
    return telnevioJNI.IHioUser_getUserID(swigCPtr, this);
  }
  
  public String getUserName() {
    return telnevioJNI.IHioUser_getUserName(swigCPtr, this);
  }
  
  public long getUserType() {
    return telnevioJNI.IHioUser_getUserType(swigCPtr, this);
  }
  
  public long getRoles() {
    return telnevioJNI.IHioUser_getRoles(swigCPtr, this);
  }
  
  public String getEmail() {
    return telnevioJNI.IHioUser_getEmail(swigCPtr, this);
  }
  
  public String getMobile() {
    return telnevioJNI.IHioUser_getMobile(swigCPtr, this);
  }
  
  public String getPhoneNumber() {
    return telnevioJNI.IHioUser_getPhoneNumber(swigCPtr, this);
  }
  
  public long getAudioStatus() {
    return telnevioJNI.IHioUser_getAudioStatus(swigCPtr, this);
  }
  
  /**
   * Unlike the other getters, this wraps the returned variant with ownership true, so its delete
   * or finalizer frees the native variant. There is no zero check, so the result is never null.
   */
  public CHioVariant getProperty(String key) {
    return new CHioVariant(telnevioJNI.IHioUser_getProperty(swigCPtr, this, key), true);
  }
  
}
