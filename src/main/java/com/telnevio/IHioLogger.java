/*
 * Wraps a native logger held as a raw pointer in a long, and each method forwards that pointer and
 * this wrapper to a matching native call in the JNI bridge. Ownership is tracked by a flag. Only
 * when the flag is set does delete free the native logger. Delete then zeroes the pointer, so any
 * later call passes 0, and a second delete or the finalizer does nothing.
 */
package com.telnevio;

public class IHioLogger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * IHioMain.getLogger builds its wrapper with false here, so deleting that wrapper leaves the
   * native logger alive.
   */
  protected IHioLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IHioLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void cleanOldFile() {
    telnevioJNI.IHioLogger_cleanOldFile(swigCPtr, this);
  }
  
  public void newFile() {
    telnevioJNI.IHioLogger_newFile(swigCPtr, this);
  }
  
  public void setSavePath(String logPath) {
    telnevioJNI.IHioLogger_setSavePath(swigCPtr, this, logPath);
  }
  
  public void debug(String log) {
    telnevioJNI.IHioLogger_debug(swigCPtr, this, log);
  }
  
  public void info(String log) {
    telnevioJNI.IHioLogger_info(swigCPtr, this, log);
  }
  
  public void warning(String log) {
    telnevioJNI.IHioLogger_warning(swigCPtr, this, log);
  }
  
  public void error(String log) {
    telnevioJNI.IHioLogger_error(swigCPtr, this, log);
  }
  
  public void setLogPrintLevel(LOG_LEVEL logPrintLevel) {
    telnevioJNI.IHioLogger_setLogPrintLevel__SWIG_0(swigCPtr, this, logPrintLevel.swigValue());
  }
  
  public void setLogPrintLevel() {
    telnevioJNI.IHioLogger_setLogPrintLevel__SWIG_1(swigCPtr, this);
  }
  
}
