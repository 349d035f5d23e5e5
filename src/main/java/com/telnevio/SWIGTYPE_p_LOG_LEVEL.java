/*
 * Opaque holder for a native pointer to a log level; it never owns or frees it.
 */
package com.telnevio;

public class SWIGTYPE_p_LOG_LEVEL {
	private transient long swigCPtr;

	/**
	 * The second argument is ignored; only the address is kept.
	 */
	protected SWIGTYPE_p_LOG_LEVEL(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_LOG_LEVEL() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_LOG_LEVEL obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
