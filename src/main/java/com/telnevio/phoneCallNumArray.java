package com.telnevio;

/**
 * Proxy for a native PhoneCallNum array; items are read and written through the native pointer.
 */
public class phoneCallNumArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected phoneCallNumArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(phoneCallNumArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_phoneCallNumArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public phoneCallNumArray(int nelements) {
    this(telnevioJNI.new_phoneCallNumArray(nelements), true);
  }

  public PhoneCallNum getitem(int index) {
    return new PhoneCallNum(telnevioJNI.phoneCallNumArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, PhoneCallNum value) {
    telnevioJNI.phoneCallNumArray_setitem(swigCPtr, this, index, PhoneCallNum.getCPtr(value), value);
  }

  public PhoneCallNum cast() {
    long cPtr = telnevioJNI.phoneCallNumArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new PhoneCallNum(cPtr, false);
  }

  public static phoneCallNumArray frompointer(PhoneCallNum t) {
    long cPtr = telnevioJNI.phoneCallNumArray_frompointer(PhoneCallNum.getCPtr(t), t);
    return (cPtr == 0) ? null : new phoneCallNumArray(cPtr, false);
  }
}
