/*
 * Event receiver for conference activity: each on* method forwards its arguments to the matching
 * native implementation, and a Java subclass built with the public constructor can override them
 * to receive the events. Object arguments are sent as a native address plus the Java object, with
 * zero standing for null. delete frees the native sink only when swigCMemOwn is set, and the
 * ownership methods change that flag on both sides.
 */
package com.telnevio;

public class IHioConferenceSink extends IHioBaseServiceSink {
  /**
   * Address of the native sink; the superclass keeps its own upcast copy.
   */
  private transient long swigCPtr;

  protected IHioConferenceSink(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioConferenceSink_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioConferenceSink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioConferenceSink(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public void onConfJoined(int reason) {
    telnevioJNI.IHioConferenceSink_onConfJoined(swigCPtr, this, reason);
  }

  public void onConfLeft(int reason) {
    telnevioJNI.IHioConferenceSink_onConfLeft(swigCPtr, this, reason);
  }

  public void onConfPropertyChanged(String propertyName, CHioVariant oldValue, CHioVariant newValue) {
    // oldValue and newValue each go through CHioVariant.getCPtr, so a null variant reaches native
    // code as address zero.
    telnevioJNI.IHioConferenceSink_onConfPropertyChanged(swigCPtr, this, propertyName, CHioVariant.getCPtr(oldValue), oldValue, CHioVariant.getCPtr(newValue), newValue);
  }

  public void onConfReconnected(int reason) {
    telnevioJNI.IHioConferenceSink_onConfReconnected(swigCPtr, this, reason);
  }

  public void onServiceClosed(HioServiceType type, int reason) {
    // type must not be null, as swigValue is called on it before the native call.
    telnevioJNI.IHioConferenceSink_onServiceClosed(swigCPtr, this, type.swigValue(), reason);
  }

  public void onServiceCreated(HioServiceType type, IHioBaseService service, int reason) {
    // The service travels as its base-type address, with the wrapper itself passed alongside.
    telnevioJNI.IHioConferenceSink_onServiceCreated(swigCPtr, this, type.swigValue(), IHioBaseService.getCPtr(service), service, reason);
  }

  public void onSharedConfigChanged(int action, long key, String oldValue, String newValue, long uin) {
    telnevioJNI.IHioConferenceSink_onSharedConfigChanged(swigCPtr, this, action, key, oldValue, newValue, uin);
  }

  public void onUserAdded(IHioUser user) {
    telnevioJNI.IHioConferenceSink_onUserAdded(swigCPtr, this, IHioUser.getCPtr(user), user);
  }

  public void onUserPropertyChanged(String propertyName, CHioVariant oldValue, CHioVariant newValue, IHioUser user) {
    telnevioJNI.IHioConferenceSink_onUserPropertyChanged(swigCPtr, this, propertyName, CHioVariant.getCPtr(oldValue), oldValue, CHioVariant.getCPtr(newValue), newValue, IHioUser.getCPtr(user), user);
  }

  public void onUserRemoved(IHioUser user) {
    telnevioJNI.IHioConferenceSink_onUserRemoved(swigCPtr, this, IHioUser.getCPtr(user), user);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete means the native sink is only detached, not freed.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioConferenceSink_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioConferenceSink_change_ownership(this, swigCPtr, true);
  }

  public IHioConferenceSink() {
    // The director is connected after the native sink exists, since it needs the address stored by
    // this(); native code can then route these callbacks to a Java subclass.
    this(telnevioJNI.new_IHioConferenceSink(), true);
    telnevioJNI.IHioConferenceSink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
