/*
 * Base proxy for native service objects: it attaches a callback sink and reads the service's ID
 * and type, converting the type code into a HioServiceType.
 */
package com.telnevio;

public class IHioBaseService extends IHioProperty {
  private transient long swigCPtr;

  protected IHioBaseService(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioBaseService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioBaseService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioBaseService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setServiceCallback(IHioBaseServiceSink pSink) {
    // A null sink is passed as native pointer 0.
    telnevioJNI.IHioBaseService_setServiceCallback(swigCPtr, this, IHioBaseServiceSink.getCPtr(pSink), pSink);
  }

  public int getServiceID() {
    return telnevioJNI.IHioBaseService_getServiceID(swigCPtr, this);
  }

  public HioServiceType getServiceType() {
    // Throws IllegalArgumentException if the native code matches no HioServiceType constant.
    return HioServiceType.swigToEnum(telnevioJNI.IHioBaseService_getServiceType(swigCPtr, this));
  }

  protected void finalize() {
    delete();
  }

}
