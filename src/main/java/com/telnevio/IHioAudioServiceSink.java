/*
 * Java proxy for a native audio-service callback object, adding a property-change handler to the
 * base service sink. It owns a native object when built through its public constructor or after
 * swigTakeOwnership. delete releases its own pointer before the base class releases its upcast
 * one.
 */
package com.telnevio;

public class IHioAudioServiceSink extends IHioBaseServiceSink {
  private transient long swigCPtr;

  protected IHioAudioServiceSink(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioAudioServiceSink_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioAudioServiceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioAudioServiceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void onAudioServicePropertyChanged(String strPropName, CHioVariant valOld, CHioVariant valNow) {
    // Null variants are passed as pointer 0, and the property name goes across as a Java string.
    telnevioJNI.IHioAudioServiceSink_onAudioServicePropertyChanged(swigCPtr, this, strPropName, CHioVariant.getCPtr(valOld), valOld, CHioVariant.getCPtr(valNow), valNow);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioAudioServiceSink_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioAudioServiceSink_change_ownership(this, swigCPtr, true);
  }

  public IHioAudioServiceSink() {
    // Creating the native object with ownership set to true means finalize or delete will free it
    // unless swigReleaseOwnership is called first.
    this(telnevioJNI.new_IHioAudioServiceSink(), true);
    telnevioJNI.IHioAudioServiceSink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void finalize() {
    delete();
  }

}
