/*
 * Java proxy for a native audio service object: each call (muting, VoIP start and stop, calls,
 * loudspeaker control) forwards its native pointer to the native bridge and returns its int
 * result. Superclass pointers are derived through an upcast at construction. delete frees the
 * native object only while this proxy owns it, then lets the superclasses clear theirs.
 */
package com.telnevio;

public class IHioAudioService extends IHioBaseService {
  private transient long swigCPtr;

  protected IHioAudioService(long cPtr, boolean cMemoryOwn) {
    // The superclass keeps its own pointer, converted by the native upcast, while this class keeps
    // the unconverted one.
    super(telnevioJNI.IHioAudioService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioAudioService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the shared flag before the native delete means the super.delete call below finds
      // ownership already released.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioAudioService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int muteConf() {
    return telnevioJNI.IHioAudioService_muteConf(swigCPtr, this);
  }

  public int unMuteConf() {
    return telnevioJNI.IHioAudioService_unMuteConf(swigCPtr, this);
  }

  public int muteAll() {
    return telnevioJNI.IHioAudioService_muteAll(swigCPtr, this);
  }

  public int unMuteAll() {
    return telnevioJNI.IHioAudioService_unMuteAll(swigCPtr, this);
  }

  /**
   * Sends the buffer's native address, or 0 when uint is null, together with uint_len unchanged.
   */
  public int muteUser(SWIGTYPE_p_unsigned_int uint, long uint_len) {
    return telnevioJNI.IHioAudioService_muteUser(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(uint), uint_len);
  }

  public int unMuteUser(SWIGTYPE_p_unsigned_int uint, long uint_len) {
    return telnevioJNI.IHioAudioService_unMuteUser(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(uint), uint_len);
  }

  public int startVoip() {
    return telnevioJNI.IHioAudioService_startVoip(swigCPtr, this);
  }

  public int stopVoip() {
    return telnevioJNI.IHioAudioService_stopVoip(swigCPtr, this);
  }

  public int call(PhoneCallNum eNum, long unTimeout) {
    return telnevioJNI.IHioAudioService_call(swigCPtr, this, PhoneCallNum.getCPtr(eNum), eNum, unTimeout);
  }

  public int hangUp(SWIGTYPE_p_unsigned_int uint, long uint_len) {
    return telnevioJNI.IHioAudioService_hangUp(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(uint), uint_len);
  }

  public int enableLoudSpeaker() {
    return telnevioJNI.IHioAudioService_enableLoudSpeaker(swigCPtr, this);
  }

  public int disableLoudSpeaker() {
    return telnevioJNI.IHioAudioService_disableLoudSpeaker(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first makes delete zero the pointers without freeing the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    telnevioJNI.IHioAudioService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioAudioService_change_ownership(this, swigCPtr, true);
  }

  public IHioAudioService() {
    this(telnevioJNI.new_IHioAudioService(), true);
    // This call must follow this(...), which is where swigCPtr and swigCMemOwn are set; both are
    // handed to the native side together with the Java object.
    telnevioJNI.IHioAudioService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void finalize() {
    delete();
  }

}
