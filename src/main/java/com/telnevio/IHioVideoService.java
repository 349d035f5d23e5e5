/*
 * Drives native video: listing video instances, showing remote views and the local camera preview,
 * sharing, and capture settings. It is a director class. The public constructor creates and owns
 * the native object, then connects it back to this Java object so native code can reach overridden
 * methods. The subclass pointer and the upcast base pointer share one ownership flag, so delete
 * frees only once. Instance lookups return non-owning wrappers, or null for a zero pointer.
 */
package com.telnevio;

public class IHioVideoService extends IHioBaseService {
  private transient long swigCPtr;
  
  protected IHioVideoService(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioVideoService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioVideoService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioVideoService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  /**
   * Order matters here. this(...) must first store swigCPtr and the ownership flag, because
   * director_connect receives both.
   */
  public IHioVideoService() {
    this(telnevioJNI.new_IHioVideoService(), true);
    telnevioJNI.IHioVideoService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public long getVideoInstanceCount() {
    return telnevioJNI.IHioVideoService_getVideoInstanceCount(swigCPtr, this);
  }
  
  public IHioVideoInstance getVideoInstanceByIndex(long index) {
    long cPtr = telnevioJNI.IHioVideoService_getVideoInstanceByIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new IHioVideoInstance(cPtr, false);
  }
  
  public IHioVideoInstance getVideoInstanceByUserID(long userID) {
    long cPtr = telnevioJNI.IHioVideoService_getVideoInstanceByUserID(swigCPtr, this, userID);
    return (cPtr == 0) ? null : new IHioVideoInstance(cPtr, false);
  }
  
  public IHioVideoInstance getVideoInstanceMyself() {
    long cPtr = telnevioJNI.IHioVideoService_getVideoInstanceMyself(swigCPtr, this);
    return (cPtr == 0) ? null : new IHioVideoInstance(cPtr, false);
  }
  
  /**
   * view is a plain Object, and no type check is made on the Java side.
   */
  public int startView(long userId, Object view) {
    return telnevioJNI.IHioVideoService_startView(swigCPtr, this, userId, view);
  }
  
  public int stopView(long userID) {
    return telnevioJNI.IHioVideoService_stopView(swigCPtr, this, userID);
  }
  
  /**
   * The count comes back through the native unsigned int the wrapper points to, and the int return
   * comes straight from native.
   */
  public int getCameraCount(SWIGTYPE_p_unsigned_int count) {
    return telnevioJNI.IHioVideoService_getCameraCount(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(count));
  }
  
  public int getCameraName(int index, String name, long name_length) {
    return telnevioJNI.IHioVideoService_getCameraName(swigCPtr, this, index, name, name_length);
  }
  
  public int changeCameraOrientation(int orientation) {
    return telnevioJNI.IHioVideoService_changeCameraOrientation(swigCPtr, this, orientation);
  }
  
  public int changeShareCamera(long shareID, int cameraIndex) {
    return telnevioJNI.IHioVideoService_changeShareCamera(swigCPtr, this, shareID, cameraIndex);
  }
  
  public int startPreview(int index, Object view) {
    return telnevioJNI.IHioVideoService_startPreview(swigCPtr, this, index, view);
  }
  
  public int stopPreview() {
    return telnevioJNI.IHioVideoService_stopPreview(swigCPtr, this);
  }
  
  public void deviceOrientationChanged(int orientation) {
    telnevioJNI.IHioVideoService_deviceOrientationChanged(swigCPtr, this, orientation);
  }
  
  public int startShare(long view_wnd, int share_type, long left, long top) {
    return telnevioJNI.IHioVideoService_startShare(swigCPtr, this, view_wnd, share_type, left, top);
  }
  
  public int stopShare(long share_id) {
    return telnevioJNI.IHioVideoService_stopShare(swigCPtr, this, share_id);
  }
  
  public int requestResolution(long width, long height, long fps) {
    return telnevioJNI.IHioVideoService_requestResolution(swigCPtr, this, width, height, fps);
  }
  
  public void SwitchHwEncoderOrSwEncoder(int r) {
    telnevioJNI.IHioVideoService_SwitchHwEncoderOrSwEncoder(swigCPtr, this, r);
  }
  
  /**
   * Runs when the director link is dropped. Clearing ownership first makes delete only zero the
   * pointers instead of freeing native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Hands ownership to native by clearing the Java flag and telling native, so neither delete nor
   * finalize frees the object afterwards.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioVideoService_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Reverses swigReleaseOwnership, so this wrapper's delete frees the native service again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioVideoService_change_ownership(this, swigCPtr, true);
  }
  
}
