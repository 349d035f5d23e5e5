/*
 * Root of the sink proxy chain, holding the native pointer and the ownership flag that subclasses
 * read and clear.
 */
package com.telnevio;

public class IHioBaseServiceSink {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IHioBaseServiceSink(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioBaseServiceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and repeatable: once swigCPtr is 0, further calls from delete or finalize do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioBaseServiceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onServiceErrorHandle(CHioServiceErrorInfo pErrorInfo) {
    telnevioJNI.IHioBaseServiceSink_onServiceErrorHandle(swigCPtr, this, CHioServiceErrorInfo.getCPtr(pErrorInfo), pErrorInfo);
  }

  protected void finalize() {
    delete();
  }

}
