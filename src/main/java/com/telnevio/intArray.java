package com.telnevio;

/**
 * Proxy for a native unsigned int array; items are read and written through the native pointer.
 */
public class intArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected intArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(intArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_intArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public intArray(int nelements) {
    this(telnevioJNI.new_intArray(nelements), true);
  }

  public long getitem(int index) {
    return telnevioJNI.intArray_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, long value) {
    telnevioJNI.intArray_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_unsigned_int cast() {
    long cPtr = telnevioJNI.intArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public static intArray frompointer(SWIGTYPE_p_unsigned_int t) {
    long cPtr = telnevioJNI.intArray_frompointer(SWIGTYPE_p_unsigned_int.getCPtr(t));
    return (cPtr == 0) ? null : new intArray(cPtr, false);
  }
}
