/*
 * Looks up users in a native collection and hands out IHioUser wrappers built with ownership
 * false, so deleting them leaves the native user in place. Each lookup turns a zero pointer reply
 * into null.
 */
package com.telnevio;

public class IHioUserList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected IHioUserList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioUserList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioUserList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public IHioUser getMyself() {
    long cPtr = telnevioJNI.IHioUserList_getMyself(swigCPtr, this);
    return (cPtr == 0) ? null : new IHioUser(cPtr, false);
  }
  
  public long getUserCount() {
    return telnevioJNI.IHioUserList_getUserCount(swigCPtr, this);
  }
  
  /**
   * The bounds of the index against getUserCount are not checked here and are left to native.
   */
  public IHioUser getUserByIndex(long index) {
    long cPtr = telnevioJNI.IHioUserList_getUserByIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new IHioUser(cPtr, false);
  }
  
  public IHioUser getUserByID(long userID) {
    long cPtr = telnevioJNI.IHioUserList_getUserByID(swigCPtr, this, userID);
    return (cPtr == 0) ? null : new IHioUser(cPtr, false);
  }
  
}
