/*
 * Wraps a native error-info record behind a raw pointer, and every getter and setter hands that
 * pointer plus this object to telnevioJNI, which reads or writes the matching native field. The
 * ownership flag decides whether delete frees the native record. finalize calls delete, and delete
 * zeroes the pointer, so later calls do nothing. The public no-argument constructor allocates a
 * fresh native record and owns it, while the protected constructor can wrap a record owned
 * elsewhere.
 */
package com.telnevio;

public class CHioServiceErrorInfo {
  /**
   * When true, delete frees the native record; the flag is cleared before the free so the free
   * runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHioServiceErrorInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, so callers can pass a missing object as a null native pointer.
   */
  protected static long getCPtr(CHioServiceErrorInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both pass the checks at once;
   * a non-owning wrapper only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_CHioServiceErrorInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getDescription() {
    return telnevioJNI.CHioServiceErrorInfo_description_get(swigCPtr, this);
  }

  public long getMessageID() {
    return telnevioJNI.CHioServiceErrorInfo_messageID_get(swigCPtr, this);
  }

  public String getReserved() {
    return telnevioJNI.CHioServiceErrorInfo_reserved_get(swigCPtr, this);
  }

  /**
   * The native int goes through swigToEnum, which throws IllegalArgumentException when no constant
   * carries that value.
   */
  public HioServiceType getServiceType() {
    return HioServiceType.swigToEnum(telnevioJNI.CHioServiceErrorInfo_serviceType_get(swigCPtr, this));
  }

  public String getStatusCode() {
    return telnevioJNI.CHioServiceErrorInfo_statusCode_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    telnevioJNI.CHioServiceErrorInfo_description_set(swigCPtr, this, value);
  }

  public boolean setDescriptionInfo(String lpszDesc, long dwMessageID) {
    return telnevioJNI.CHioServiceErrorInfo_setDescriptionInfo(swigCPtr, this, lpszDesc, dwMessageID);
  }

  public boolean setErrorInfo(String lpszDesc, long dwMessageID) {
    return telnevioJNI.CHioServiceErrorInfo_setErrorInfo(swigCPtr, this, lpszDesc, dwMessageID);
  }

  public void setMessageID(long value) {
    telnevioJNI.CHioServiceErrorInfo_messageID_set(swigCPtr, this, value);
  }

  public boolean setMessageInfo(HioServiceType nServiceType, long dwMessageID) {
    return telnevioJNI.CHioServiceErrorInfo_setMessageInfo(swigCPtr, this, nServiceType.swigValue(), dwMessageID);
  }

  public void setReserved(String value) {
    telnevioJNI.CHioServiceErrorInfo_reserved_set(swigCPtr, this, value);
  }

  public void setServiceType(HioServiceType value) {
    telnevioJNI.CHioServiceErrorInfo_serviceType_set(swigCPtr, this, value.swigValue());
  }

  public void setStatusCode(String value) {
    telnevioJNI.CHioServiceErrorInfo_statusCode_set(swigCPtr, this, value);
  }

  public CHioServiceErrorInfo() {
    this(telnevioJNI.new_CHioServiceErrorInfo(), true);
  }

}
