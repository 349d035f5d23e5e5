/*
 * Callback sink for video service events, built as a director class. A Java subclass overrides the
 * on… methods, and native code calls them through the link made in the public constructor. Calling
 * one directly from Java forwards to the native implementation. Each variant and instance is
 * passed both as a pointer and as an object, with null becoming pointer 0.
 */
package com.telnevio;

public class IHioVideoServiceSink extends IHioBaseServiceSink {
  private transient long swigCPtr;
  
  protected IHioVideoServiceSink(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioVideoServiceSink_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioVideoServiceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioVideoServiceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  /**
   * Creates and owns a new native sink, then connects it so native events reach this Java object.
   * The connect call needs swigCPtr already set by the delegating constructor.
   */
  public IHioVideoServiceSink() {
    this(telnevioJNI.new_IHioVideoServiceSink(), true);
    telnevioJNI.IHioVideoServiceSink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public void onVideoServicePropertyChanged(String key, CHioVariant old_value, CHioVariant new_value) {
    telnevioJNI.IHioVideoServiceSink_onVideoServicePropertyChanged(swigCPtr, this, key, CHioVariant.getCPtr(old_value), old_value, CHioVariant.getCPtr(new_value), new_value);
  }
  
  public void onVideoInstancePropertyChanged(String key, CHioVariant old_value, CHioVariant new_value, IHioVideoInstance instance) {
    telnevioJNI.IHioVideoServiceSink_onVideoInstancePropertyChanged(swigCPtr, this, key, CHioVariant.getCPtr(old_value), old_value, CHioVariant.getCPtr(new_value), new_value, IHioVideoInstance.getCPtr(instance), instance);
  }
  
  public void onVideoInstanceAdded(IHioVideoInstance instance) {
    telnevioJNI.IHioVideoServiceSink_onVideoInstanceAdded(swigCPtr, this, IHioVideoInstance.getCPtr(instance), instance);
  }
  
  public void onVideoInstanceRemoved(IHioVideoInstance instance) {
    telnevioJNI.IHioVideoServiceSink_onVideoInstanceRemoved(swigCPtr, this, IHioVideoInstance.getCPtr(instance), instance);
  }
  
  /**
   * Ownership is dropped before delete, so a lost director link only clears the pointers.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioVideoServiceSink_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioVideoServiceSink_change_ownership(this, swigCPtr, true);
  }
  
}
