/*
 * Video instance wrapper over the property base that adds a user ID lookup. Its delete frees
 * through this class's destructor when owned, then lets IHioProperty.delete clear the base pointer
 * without freeing twice.
 */
package com.telnevio;

public class IHioVideoInstance extends IHioProperty {
  private transient long swigCPtr;
  
  protected IHioVideoInstance(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioVideoInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioVideoInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioVideoInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public long getVideoUserID() {
    return telnevioJNI.IHioVideoInstance_getVideoUserID(swigCPtr, this);
  }
  
}
