/*
 * Opaque holder for an untyped native pointer; it is never freed from Java.
 */
package com.telnevio;

public class SWIGTYPE_p_void {
	private transient long swigCPtr;

  /**
   * The boolean argument is ignored; only the address is stored.
   */
  protected SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
