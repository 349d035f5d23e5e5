/*
 * Base wrapper for native objects that expose keyed properties. Subclasses pass it an upcast
 * pointer, so this class's pointer addresses the base part of the same native object that the
 * subclass pointer addresses.
 */
package com.telnevio;

public class IHioProperty {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected IHioProperty(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioProperty obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioProperty(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public int getPropertyValue(String key, CHioVariant value) {
    return telnevioJNI.IHioProperty_getPropertyValue(swigCPtr, this, key, CHioVariant.getCPtr(value), value);
  }
  
}
