/*
 * Wraps a native record holding a user ID and a phone number string. The getters and setters read
 * and write the native fields through the stored pointer. `delete` frees the record only when Java
 * owns it, and `finalize` calls `delete` on collection.
 */
package com.telnevio;

public class PhoneCallNum {
	private transient long swigCPtr;
	/**
	 * True when Java created or was handed the native record and must free it.
	 */
	protected transient boolean swigCMemOwn;

	protected PhoneCallNum(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PhoneCallNum obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Clearing ownership before freeing, and zeroing the pointer, keeps repeated calls from
	 * freeing the record twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				telnevioJNI.delete_PhoneCallNum(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void finalize() {
		delete();
	}

	public long getNUserID() {
		return telnevioJNI.PhoneCallNum_nUserID_get(swigCPtr, this);
	}

	public String getSPhoneNum() {
		return telnevioJNI.PhoneCallNum_sPhoneNum_get(swigCPtr, this);
	}

	public void setNUserID(long value) {
		telnevioJNI.PhoneCallNum_nUserID_set(swigCPtr, this, value);
	}

	public void setSPhoneNum(String value) {
		telnevioJNI.PhoneCallNum_sPhoneNum_set(swigCPtr, this, value);
	}

	/**
	 * Allocates a new native record that Java owns.
	 */
	public PhoneCallNum() {
		this(telnevioJNI.new_PhoneCallNum(), true);
	}

}
