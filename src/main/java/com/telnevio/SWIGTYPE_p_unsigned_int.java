/*
 * Opaque holder for a native unsigned-int pointer, such as the result slot passed to
 * `getCurrentPage`.
 */
package com.telnevio;

public class SWIGTYPE_p_unsigned_int {
	private transient long swigCPtr;

  protected SWIGTYPE_p_unsigned_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_int() {
    swigCPtr = 0;
  }

  /**
   * A null holder yields address 0.
   */
  protected static long getCPtr(SWIGTYPE_p_unsigned_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
