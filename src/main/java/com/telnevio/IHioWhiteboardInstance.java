/*
 * Whiteboard instance over the property base that returns its IDs, current page and type as longs
 * from native. Delete follows the shared-flag pattern: the subclass destructor runs when owned,
 * then the base delete only clears its pointer.
 */
package com.telnevio;

public class IHioWhiteboardInstance extends IHioProperty {
  private transient long swigCPtr;
  
  protected IHioWhiteboardInstance(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioWhiteboardInstance_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioWhiteboardInstance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioWhiteboardInstance(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public long getID() {
    return telnevioJNI.IHioWhiteboardInstance_getID(swigCPtr, this);
  }
  
  public long getAssociateID() {
    return telnevioJNI.IHioWhiteboardInstance_getAssociateID(swigCPtr, this);
  }
  
  public long getCurrentPageID() {
    return telnevioJNI.IHioWhiteboardInstance_getCurrentPageID(swigCPtr, this);
  }
  
  /**
   * The String goes to native unchanged, and the long result comes straight back.
   */
  public long getCurrentPageFigures(String pageIDList) {
    return telnevioJNI.IHioWhiteboardInstance_getCurrentPageFigures(swigCPtr, this, pageIDList);
  }
  
  public long getType() {
    return telnevioJNI.IHioWhiteboardInstance_getType(swigCPtr, this);
  }
  
}
