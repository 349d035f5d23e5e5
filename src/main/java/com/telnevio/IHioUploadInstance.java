/*
 * Upload wrapper that keeps its own native pointer while the superclass holds the upcast one.
 * Delete frees through the subclass destructor first and clears the ownership flag it shares with
 * the superclass, so the superclass delete then only zeroes its pointer.
 */
package com.telnevio;

public class IHioUploadInstance extends IHioProperty {
  private transient long swigCPtr;
  
  protected IHioUploadInstance(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioUploadInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioUploadInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioUploadInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public String getFileName() {
    return telnevioJNI.IHioUploadInstance_getFileName(swigCPtr, this);
  }
  
}
