/*
 * Opaque holder for a native string pointer; it neither owns nor frees the string.
 */
package com.telnevio;

public class SWIGTYPE_p_std__string {
	private transient long swigCPtr;

	/**
	 * The boolean argument is ignored; the address alone is kept.
	 */
	protected SWIGTYPE_p_std__string(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_std__string() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_std__string obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
