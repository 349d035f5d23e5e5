/*
 * Receiver for document-sharing events: each on* method forwards to its native implementation, and
 * a Java subclass built with the public constructor can override them to receive the events.
 * Document and upload arguments are passed as a native address plus the Java wrapper, with null
 * mapped to address zero. delete frees the native sink only while swigCMemOwn is set.
 */
package com.telnevio;

public class IHioDocShareServiceSink extends IHioBaseServiceSink {
  private transient long swigCPtr;

  protected IHioDocShareServiceSink(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioDocShareServiceSink_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioDocShareServiceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioDocShareServiceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void onDocClosed(IHioDocInstance ins) {
    // IHioDocInstance.getCPtr returns zero for a null ins, so a null document reaches native code
    // as address zero.
    telnevioJNI.IHioDocShareServiceSink_onDocClosed(swigCPtr, this, IHioDocInstance.getCPtr(ins), ins);
  }

  public void onDocInstancePropertyChanged(String property, CHioVariant oldValue, CHioVariant newValue, IHioDocInstance ins) {
    telnevioJNI.IHioDocShareServiceSink_onDocInstancePropertyChanged(swigCPtr, this, property, CHioVariant.getCPtr(oldValue), oldValue, CHioVariant.getCPtr(newValue), newValue, IHioDocInstance.getCPtr(ins), ins);
  }

  public void onDocServicePropertyChanged(String property, CHioVariant oldValue, CHioVariant newValue) {
    telnevioJNI.IHioDocShareServiceSink_onDocServicePropertyChanged(swigCPtr, this, property, CHioVariant.getCPtr(oldValue), oldValue, CHioVariant.getCPtr(newValue), newValue);
  }

  public void onDocShared(IHioDocInstance ins) {
    telnevioJNI.IHioDocShareServiceSink_onDocShared(swigCPtr, this, IHioDocInstance.getCPtr(ins), ins);
  }

  public void onFocusIn(IHioDocInstance ins) {
    telnevioJNI.IHioDocShareServiceSink_onFocusIn(swigCPtr, this, IHioDocInstance.getCPtr(ins), ins);
  }

  public void onPageDataReady(long docId, long page, long result, long datasize, IHioDocInstance ins) {
    // The document is given both as docId and as ins, and each is forwarded unchanged.
    telnevioJNI.IHioDocShareServiceSink_onPageDataReady(swigCPtr, this, docId, page, result, datasize, IHioDocInstance.getCPtr(ins), ins);
  }

  public void onUploadDocStatus(long status, IHioUploadInstance ins) {
    // status is passed as given; the upload wrapper goes with its address, zero if it is null.
    telnevioJNI.IHioDocShareServiceSink_onUploadDocStatus(swigCPtr, this, status, IHioUploadInstance.getCPtr(ins), ins);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared before delete so the native sink is detached, not freed.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioDocShareServiceSink_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioDocShareServiceSink_change_ownership(this, swigCPtr, true);
  }

  public IHioDocShareServiceSink() {
    // The director is connected after this() has stored the new native address, since the connect
    // call needs swigCPtr and swigCMemOwn.
    this(telnevioJNI.new_IHioDocShareServiceSink(), true);
    telnevioJNI.IHioDocShareServiceSink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
