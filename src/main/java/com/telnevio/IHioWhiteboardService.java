/*
 * Wraps a native whiteboard service so Java code can drive it. Each method forwards to a matching
 * `telnevioJNI` entry point, passing the native address held in `swigCPtr` plus `this`. The public
 * constructor creates a native object that Java owns and connects it as a director, so the native
 * side can reach this Java object. The inherited `swigCMemOwn` flag decides whether `delete` frees
 * the native memory. The ownership methods flip that flag and tell the native side to match.
 */
package com.telnevio;

public class IHioWhiteboardService extends IHioBaseService {
	/**
	 * Native address of this derived object, kept apart from the pointer the base class stores; it
	 * is set to 0 by `delete`.
	 */
	private transient long swigCPtr;

	protected IHioWhiteboardService(long cPtr, boolean cMemoryOwn) {
		// The pointer is upcast before it goes to the base constructor, so the base part gets a
		// pointer of its own type. This class keeps the original `cPtr` for its own calls.
		super(telnevioJNI.IHioWhiteboardService_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(IHioWhiteboardService obj) {
		// A null reference becomes address 0, so native code sees a null pointer rather than Java
		// throwing here.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void RollBackChangNotify(long instanceId, long childID,
			boolean bRemote, boolean bUseless) {
		telnevioJNI.IHioWhiteboardService_RollBackChangNotify(swigCPtr, this,
				instanceId, childID, bRemote, bUseless);
	}

	/**
	 * This three-argument overload maps to the `__SWIG_0` native entry; the two- and one-argument
	 * forms further down map to `__SWIG_1` and `__SWIG_2`.
	 */
	public int addPage(long instanceId, int lpage, int nStyleID) {
		return telnevioJNI.IHioWhiteboardService_addPage__SWIG_0(swigCPtr,
				this, instanceId, lpage, nStyleID);
	}

	public int clearScreen(long instanceId, int scope, long color) {
		return telnevioJNI.IHioWhiteboardService_clearScreen(swigCPtr, this,
				instanceId, scope, color);
	}

	public int create(int width, int heigh, int nStyle) {
		return telnevioJNI.IHioWhiteboardService_create(swigCPtr, this, width, heigh, nStyle);
	}

	/**
	 * The native object is freed only when Java owns it. Ownership is cleared before the native
	 * call, so a second `delete` or a later `finalize` finds the pointer at 0 and frees nothing.
	 * `super.delete()` then releases the base part. The method is synchronized so an explicit call
	 * and the finalizer cannot free the same object at once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				telnevioJNI.delete_IHioWhiteboardService(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public int deletePage(long instanceId, int lpage) {
		return telnevioJNI.IHioWhiteboardService_deletePage(swigCPtr, this,
				instanceId, lpage);
	}

	/**
	 * Garbage collection routes through `delete`, so an owned native object is still released if
	 * the caller never deletes it.
	 */
	protected void finalize() {
		this.delete();
	}

	/**
	 * The result slot is passed as its raw address through `getCPtr`; a null `lpPagenum` arrives
	 * natively as 0.
	 */
	public long getCurrentPage(long instanceId,
			SWIGTYPE_p_unsigned_int lpPagenum) {
		return telnevioJNI.IHioWhiteboardService_getCurrentPage(swigCPtr,
				this, instanceId, SWIGTYPE_p_unsigned_int.getCPtr(lpPagenum));
	}

	public long getPageCount(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_getPageCount(swigCPtr, this,
				instanceId);
	}

	public String getPageFigureByIndex(long instanceId, int pageIndex,
			int figureIndex) {
		return telnevioJNI.IHioWhiteboardService_getPageFigureByIndex(
				swigCPtr, this, instanceId, pageIndex, figureIndex);
	}

	public int getPageFigureCount(long instanceId, int pageIndex) {
		return telnevioJNI.IHioWhiteboardService_getPageFigureCount(
				swigCPtr, this, instanceId, pageIndex);
	}

	public int getPageIdByIndex(long instanceId, long index) {
		return telnevioJNI.IHioWhiteboardService_getPageIdByIndex(swigCPtr,
				this, instanceId, index);
	}

	public boolean isCreated(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_isCreated(swigCPtr, this,
				instanceId);
	}

	public int load(String filename) {
		return telnevioJNI.IHioWhiteboardService_load(swigCPtr, this,
				filename);
	}

	public int mouseDown(int x, int y) {
		return telnevioJNI.IHioWhiteboardService_mouseDown(swigCPtr, this, x,
				y);
	}

	public int mouseMove(int x, int y) {
		return telnevioJNI.IHioWhiteboardService_mouseMove(swigCPtr, this, x,
				y);
	}

	public int mouseUp(int x, int y) {
		return telnevioJNI.IHioWhiteboardService_mouseUp(swigCPtr, this, x, y);
	}

	public boolean pageHaveFigure(long instanceId, int pageindex) {
		return telnevioJNI.IHioWhiteboardService_pageHaveFigure(swigCPtr,
				this, instanceId, pageindex);
	}

	public int redo(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_redo(swigCPtr, this,
				instanceId);
	}

	public int refresh(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_refresh(swigCPtr, this,
				instanceId);
	}

	public int save(long instanceId, int type, String filename) {
		return telnevioJNI.IHioWhiteboardService_save(swigCPtr, this,
				instanceId, type, filename);
	}

	public void scroll(long instanceId, long dx, long dy) {
		telnevioJNI.IHioWhiteboardService_scroll(swigCPtr, this, instanceId,
				dx, dy);
	}

	public int setCoBrowsing(long instanceId, boolean bCoBrowsing) {
		return telnevioJNI.IHioWhiteboardService_setCoBrowsing(swigCPtr,
				this, instanceId, bCoBrowsing);
	}

	public int setColor(long instanceId, long nColorType, long nColor) {
		return telnevioJNI.IHioWhiteboardService_setColor(swigCPtr, this,
				instanceId, nColorType, nColor);
	}

	public int setFocus(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_setFocus(swigCPtr, this,
				instanceId);
	}

	public int setImageResFolder(String path) {
		return telnevioJNI.IHioWhiteboardService_setImageResFolder(swigCPtr,
				this, path);
	}

	public int setLineCap(long instanceId, long nLineType, long nLineCap) {
		return telnevioJNI.IHioWhiteboardService_setLineCap(swigCPtr, this,
				instanceId, nLineType, nLineCap);
	}

	public int setLineStyle(long instanceId, long nLineType, long nLineStyle) {
		return telnevioJNI.IHioWhiteboardService_setLineStyle(swigCPtr, this,
				instanceId, nLineType, nLineStyle);
	}

	public int setSynchronization(long instanceId, boolean bSync) {
		return telnevioJNI.IHioWhiteboardService_setSynchronization(
				swigCPtr, this, instanceId, bSync);
	}

	public int setToolType(long instanceId, long nToolType) {
		return telnevioJNI.IHioWhiteboardService_setToolType(swigCPtr, this,
				instanceId, nToolType);
	}

	/**
	 * The view container goes to the native side as a plain `Object`, with no type check on the
	 * Java side.
	 */
	public int showView(long instanceId, Object pViewContainer) {
		return telnevioJNI.IHioWhiteboardService_showView(swigCPtr, this,
				instanceId, pViewContainer);
	}

	public int stopView(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_stopView(swigCPtr, this,
				instanceId);
	}

	/**
	 * Ownership is dropped before `delete`, so the Java pointers are cleared but the native object
	 * is not freed.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	/**
	 * After this call the native side is told it owns the object, and a Java `delete` no longer
	 * frees it.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		telnevioJNI.IHioWhiteboardService_change_ownership(this, swigCPtr,
				false);
	}

	/**
	 * Java takes ownership back, so a later `delete` or `finalize` will free the native object.
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		telnevioJNI.IHioWhiteboardService_change_ownership(this, swigCPtr,
				true);
	}

	public int turnToPage(long instanceId, int lpage) {
		return telnevioJNI.IHioWhiteboardService_turnToPage(swigCPtr, this,
				instanceId, lpage);
	}

	public int undo(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_undo(swigCPtr, this,
				instanceId);
	}

	public int zoom(long instanceId, int nZoom) {
		return telnevioJNI.IHioWhiteboardService_zoom(swigCPtr, this,
				instanceId, nZoom);
	}

	public int addPage(long instanceId, int lpage) {
		return telnevioJNI.IHioWhiteboardService_addPage__SWIG_1(swigCPtr,
				this, instanceId, lpage);
	}

	/**
	 * A fresh native object is created and owned by Java (`true`). `director_connect` then links
	 * it to this Java object, so native calls on the virtual methods can reach Java overrides.
	 */
	public IHioWhiteboardService() {
		this(telnevioJNI.new_IHioWhiteboardService(), true);
		telnevioJNI.IHioWhiteboardService_director_connect(this, swigCPtr,
				swigCMemOwn, true);
	}

	public int addPage(long instanceId) {
		return telnevioJNI.IHioWhiteboardService_addPage__SWIG_2(swigCPtr,
				this, instanceId);
	}

}
