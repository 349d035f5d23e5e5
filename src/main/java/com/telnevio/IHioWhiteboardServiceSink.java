/*
 * Receives whiteboard service events from native code. The public constructor creates a native
 * sink owned by Java and connects it as a director. Native-side event calls can therefore land in
 * Java subclasses that override the `on…` methods. The base versions only forward back to native.
 * Instance and variant arguments are passed as both their native address and the Java object.
 */
package com.telnevio;

public class IHioWhiteboardServiceSink extends IHioBaseServiceSink {
	private transient long swigCPtr;

	protected IHioWhiteboardServiceSink(long cPtr, boolean cMemoryOwn) {
		// Upcasting gives the base class a pointer of its own type, while this class keeps the
		// original address for its own calls.
		super(telnevioJNI.IHioWhiteboardServiceSink_SWIGUpcast(cPtr),
				cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(IHioWhiteboardServiceSink obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void RollBackChangNotify(long instanceId, long childID,
			boolean bRemote, boolean bUseless) {
		telnevioJNI.IHioWhiteboardServiceSink_RollBackChangNotify(swigCPtr,
				this, instanceId, childID, bRemote, bUseless);
	}

	/**
	 * The native sink is freed only when owned. Clearing the flag first means repeated calls or
	 * `finalize` free it at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				telnevioJNI.delete_IHioWhiteboardServiceSink(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	protected void finalize() {
		this.delete();
	}

	public void onWhiteboardFocusChanged(long instanceId, boolean focus) {
		telnevioJNI.IHioWhiteboardServiceSink_onWhiteboardFocusChanged(
				swigCPtr, this, instanceId, focus);
	}

	/**
	 * `getCPtr` turns a null instance into address 0; the Java object is passed too, for the
	 * native side's use.
	 */
	public void onWhiteboardInstanceAdded(IHioWhiteboardInstance ins) {
		telnevioJNI.IHioWhiteboardServiceSink_onWhiteboardInstanceAdded(
				swigCPtr, this, IHioWhiteboardInstance.getCPtr(ins), ins);
	}

	/**
	 * Both variant values and the instance each travel as their native address and their Java
	 * object, in that order.
	 */
	public void onWhiteboardInstancePropertyChanged(String key,
			CHioVariant oldValue, CHioVariant newValue,
			IHioWhiteboardInstance ins) {
		telnevioJNI
				.IHioWhiteboardServiceSink_onWhiteboardInstancePropertyChanged(
						swigCPtr, this, key,
						CHioVariant.getCPtr(oldValue), oldValue,
						CHioVariant.getCPtr(newValue), newValue,
						IHioWhiteboardInstance.getCPtr(ins), ins);
	}

	public void onWhiteboardInstanceRemoved(IHioWhiteboardInstance ins) {
		telnevioJNI.IHioWhiteboardServiceSink_onWhiteboardInstanceRemoved(
				swigCPtr, this, IHioWhiteboardInstance.getCPtr(ins), ins);
	}

	public void onWhiteboardPageAdded(long instanceId, long pageNumber) {
		telnevioJNI.IHioWhiteboardServiceSink_onWhiteboardPageAdded(
				swigCPtr, this, instanceId, pageNumber);
	}

	public void onWhiteboardPageDeleted(long instanceId, long pageNumber) {
		telnevioJNI.IHioWhiteboardServiceSink_onWhiteboardPageDeleted(
				swigCPtr, this, instanceId, pageNumber);
	}

	public void onWhiteboardPropertyChanged(String key, CHioVariant oldValue,
			CHioVariant newValue) {
		telnevioJNI
				.IHioWhiteboardServiceSink_onWhiteboardPropertyChanged(
						swigCPtr, this, key, CHioVariant.getCPtr(oldValue),
						oldValue, CHioVariant.getCPtr(newValue), newValue);
	}

	/**
	 * Ownership is cleared first, so this only resets the Java pointers and leaves the native sink
	 * alive.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		telnevioJNI.IHioWhiteboardServiceSink_change_ownership(this,
				swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		telnevioJNI.IHioWhiteboardServiceSink_change_ownership(this,
				swigCPtr, true);
	}

	/**
	 * Creates an owned native sink, then `director_connect` routes native event calls into this
	 * Java object's overrides.
	 */
	public IHioWhiteboardServiceSink() {
		this(telnevioJNI.new_IHioWhiteboardServiceSink(), true);
		telnevioJNI.IHioWhiteboardServiceSink_director_connect(this,
				swigCPtr, swigCMemOwn, true);
	}

}
