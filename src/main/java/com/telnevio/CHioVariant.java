/*
 * Wraps a native variant value through a raw pointer, exposing each stored field (bool, int, l,
 * uint, UTF-8 string, pdisp pointer and vt) as a getter and setter pair that forwards to
 * telnevioJNI. Each constructor picks a native overload by its Java argument type, and every
 * public constructor owns the object it creates. Lifetime follows the same rule as the other
 * wrappers: delete frees the native object only when it is owned, then clears the pointer, and
 * finalize calls delete.
 */
package com.telnevio;

public class CHioVariant {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Lets code wrap an existing native variant; with cMemoryOwn false, delete leaves the native
   * memory alone.
   */
  protected CHioVariant(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHioVariant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_CHioVariant(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getBoolVal() {
    return telnevioJNI.CHioVariant_boolVal_get(swigCPtr, this);
  }

  public int getIntVal() {
    return telnevioJNI.CHioVariant_intVal_get(swigCPtr, this);
  }

  public int getLVal() {
    return telnevioJNI.CHioVariant_lVal_get(swigCPtr, this);
  }

  public String getPUtf8Val() {
    return telnevioJNI.CHioVariant_pUtf8Val_get(swigCPtr, this);
  }

  /**
   * A zero native pointer becomes null. Otherwise the wrapper is built with ownership false, so
   * deleting it never frees the pointed-to memory.
   */
  public SWIGTYPE_p_void getPdispVal() {
    long cPtr = telnevioJNI.CHioVariant_pdispVal_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public long getUintVal() {
    return telnevioJNI.CHioVariant_uintVal_get(swigCPtr, this);
  }

  public int getVt() {
    return telnevioJNI.CHioVariant_vt_get(swigCPtr, this);
  }

  public void setBoolVal(boolean value) {
    telnevioJNI.CHioVariant_boolVal_set(swigCPtr, this, value);
  }

  public void setIntVal(int value) {
    telnevioJNI.CHioVariant_intVal_set(swigCPtr, this, value);
  }

  public void setLVal(int value) {
    telnevioJNI.CHioVariant_lVal_set(swigCPtr, this, value);
  }

  public void setPUtf8Val(String value) {
    telnevioJNI.CHioVariant_pUtf8Val_set(swigCPtr, this, value);
  }

  public void setPdispVal(SWIGTYPE_p_void value) {
    telnevioJNI.CHioVariant_pdispVal_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public void setUintVal(long value) {
    telnevioJNI.CHioVariant_uintVal_set(swigCPtr, this, value);
  }

  public void setVt(int value) {
    telnevioJNI.CHioVariant_vt_set(swigCPtr, this, value);
  }

  /**
   * Java overload rules send int arguments here, so new CHioVariant(5) reaches SWIG_0 while new
   * CHioVariant(5L) reaches the long constructor and SWIG_7.
   */
  public CHioVariant(int b) {
    this(telnevioJNI.new_CHioVariant__SWIG_0(b), true);
  }

  public CHioVariant() {
    this(telnevioJNI.new_CHioVariant__SWIG_1(), true);
  }

  public CHioVariant(String str) {
    this(telnevioJNI.new_CHioVariant__SWIG_2(str), true);
  }

  public CHioVariant(SWIGTYPE_p_void v) {
    this(telnevioJNI.new_CHioVariant__SWIG_4(SWIGTYPE_p_void.getCPtr(v)), true);
  }

  public CHioVariant(long l) {
    this(telnevioJNI.new_CHioVariant__SWIG_7(l), true);
  }

  public CHioVariant(boolean b) {
    this(telnevioJNI.new_CHioVariant__SWIG_8(b), true);
  }

  /**
   * Passing v itself next to its pointer keeps v reachable until the native call returns, so its
   * finalizer cannot free the source while it is being read.
   */
  public CHioVariant(CHioVariant v) {
    this(telnevioJNI.new_CHioVariant__SWIG_9(CHioVariant.getCPtr(v), v), true);
  }

}
