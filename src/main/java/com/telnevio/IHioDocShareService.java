/*
 * Java handle for a native document-sharing service: document operations take a document ID and
 * forward it with the stored native address, returning the native int result unchanged. Documents
 * and uploads are reached by index through getDocInstanceByIndex and getUploadInstanceByIndex,
 * which give null for a zero address and otherwise a non-owning wrapper. delete frees the native
 * service only when swigCMemOwn is set, and a wrapper obtained from IHioConference.getService does
 * not own it.
 */
package com.telnevio;

public class IHioDocShareService extends IHioBaseService {
  /**
   * Native address of this service; zero once delete has run.
   */
  private transient long swigCPtr;

  protected IHioDocShareService(long cPtr, boolean cMemoryOwn) {
    super(telnevioJNI.IHioDocShareService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IHioDocShareService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int closeDoc(long docId) {
    // docId is a long here, while shareDoc takes a String documentID, so the ID types differ
    // between sharing and later calls.
    return telnevioJNI.IHioDocShareService_closeDoc(swigCPtr, this, docId);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telnevioJNI.delete_IHioDocShareService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public int getCurentPage(long docId) {
    return telnevioJNI.IHioDocShareService_getCurentPage(swigCPtr, this, docId);
  }

  public IHioDocInstance getDocInstanceByIndex(long index) {
    long cPtr = telnevioJNI.IHioDocShareService_getDocInstanceByIndex(swigCPtr, this, index);
    // The wrapper does not own the document, so collecting or deleting it leaves the native
    // document in place.
    return (cPtr == 0) ? null : new IHioDocInstance(cPtr, false);
  }

  public long getDocInstanceCount() {
    return telnevioJNI.IHioDocShareService_getDocInstanceCount(swigCPtr, this);
  }

  public String getDocName(long docid) {
    return telnevioJNI.IHioDocShareService_getDocName(swigCPtr, this, docid);
  }

  public int getPageCount(long docId) {
    return telnevioJNI.IHioDocShareService_getPageCount(swigCPtr, this, docId);
  }

  public int getRecivedCount(long docId) {
    return telnevioJNI.IHioDocShareService_getRecivedCount(swigCPtr, this, docId);
  }

  public int getRecordState() {
    return telnevioJNI.IHioDocShareService_getRecordState(swigCPtr, this);
  }

  public int getServiceState() {
    return telnevioJNI.IHioDocShareService_getServiceState(swigCPtr, this);
  }

  public IHioUploadInstance getUploadInstanceByIndex(long index) {
    long cPtr = telnevioJNI.IHioDocShareService_getUploadInstanceByIndex(swigCPtr, this, index);
    // Same pattern as getDocInstanceByIndex: zero gives null, anything else a non-owning upload
    // wrapper.
    return (cPtr == 0) ? null : new IHioUploadInstance(cPtr, false);
  }

  public long getUploadInstanceCount() {
    return telnevioJNI.IHioDocShareService_getUploadInstanceCount(swigCPtr, this);
  }

  public int hideView(long docId) {
    return telnevioJNI.IHioDocShareService_hideView(swigCPtr, this, docId);
  }

  public boolean isFocusIn(long docId) {
    return telnevioJNI.IHioDocShareService_isFocusIn(swigCPtr, this, docId);
  }

  public boolean pageIsReady(long docId, long page) {
    // page is a long here, while turnToPage takes an int page.
    return telnevioJNI.IHioDocShareService_pageIsReady(swigCPtr, this, docId, page);
  }

  public int rotatePage(int type, long docId) {
    // Argument order puts type before docId, as in turnToPage and zoomDoc, unlike scrollDoc where
    // docId comes first.
    return telnevioJNI.IHioDocShareService_rotatePage(swigCPtr, this, type, docId);
  }

  public int scrollDoc(long docId, long x, long y) {
    return telnevioJNI.IHioDocShareService_scrollDoc(swigCPtr, this, docId, x, y);
  }

  public int setCoBrowsing(boolean cobrowsing) {
    return telnevioJNI.IHioDocShareService_setCoBrowsing(swigCPtr, this, cobrowsing);
  }

  public int setSyncConfig(boolean zoom, boolean scroll, boolean click, boolean focus, boolean select) {
    return telnevioJNI.IHioDocShareService_setSyncConfig(swigCPtr, this, zoom, scroll, click, focus, select);
  }

  public int setSynchronization(boolean cobrowsing) {
    return telnevioJNI.IHioDocShareService_setSynchronization(swigCPtr, this, cobrowsing);
  }

  public int shareCloudStorageDoc(String docid, String title, String cover) {
    return telnevioJNI.IHioDocShareService_shareCloudStorageDoc(swigCPtr, this, docid, title, cover);
  }

  public int shareDoc(String documentID, String documentName) {
    return telnevioJNI.IHioDocShareService_shareDoc(swigCPtr, this, documentID, documentName);
  }

  public int showView(Object window, long docID) {
    // window is a plain Object with no Java-side type check; docID picks the document to show.
    return telnevioJNI.IHioDocShareService_showView(swigCPtr, this, window, docID);
  }

  public int startComment(long docId) {
    return telnevioJNI.IHioDocShareService_startComment(swigCPtr, this, docId);
  }

  public int stopComment(long docId) {
    return telnevioJNI.IHioDocShareService_stopComment(swigCPtr, this, docId);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After release, a later delete, finalize or director disconnect no longer frees the native
    // service.
    swigCMemOwn = false;
    telnevioJNI.IHioDocShareService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    telnevioJNI.IHioDocShareService_change_ownership(this, swigCPtr, true);
  }

  public int switchFocusIn(long docID) {
    return telnevioJNI.IHioDocShareService_switchFocusIn(swigCPtr, this, docID);
  }

  public int turnToPage(int page, long docId) {
    return telnevioJNI.IHioDocShareService_turnToPage(swigCPtr, this, page, docId);
  }

  public int zoomDoc(int zoom, long docID) {
    return telnevioJNI.IHioDocShareService_zoomDoc(swigCPtr, this, zoom, docID);
  }

  public IHioDocShareService() {
    // Creates an owned native service and connects it as a director so overrides in a Java
    // subclass can be called from native code.
    this(telnevioJNI.new_IHioDocShareService(), true);
    telnevioJNI.IHioDocShareService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
