/*
 * Opaque holder for a native pointer-to-pointer-to-char; it never frees it.
 */
package com.telnevio;

public class SWIGTYPE_p_p_char {
	private transient long swigCPtr;

	/**
	 * The boolean argument is unused; only the address is stored.
	 */
	protected SWIGTYPE_p_p_char(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_p_char() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_p_char obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
