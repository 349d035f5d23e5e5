/*
 * Read-only view of one shared document whose name, ID and per-page URLs come straight from native
 * code. It has no public constructor or ownership methods, and the service returns it non-owning,
 * so delete on such a wrapper only clears its pointer.
 */
package com.telnevio;

public class IHioDocInstance extends IHioProperty {
  private transient long swigCPtr;

  protected IHioDocInstance(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioDocInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioDocInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioDocInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public String getDocName() {
    return telnevioJNI.IHioDocInstance_getDocName(swigCPtr, this);
  }

  public long getID() {
    return telnevioJNI.IHioDocInstance_getID(swigCPtr, this);
  }

  public String getPageUrl(int page) {
    // page is passed as given, with no range check on the Java side.
    return telnevioJNI.IHioDocInstance_getPageUrl(swigCPtr, this, page);
  }

  public String getThumbPageUrl(int page) {
    return telnevioJNI.IHioDocInstance_getThumbPageUrl(swigCPtr, this, page);
  }

}
