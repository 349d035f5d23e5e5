/*
 * Wraps native variant-type tags as Java constants. Unlike the counted wrappers, every constant
 * here reads its own code from the native library, so the codes need not be consecutive or start
 * at zero. toString gives the constant's name and swigValue gives its code.
 */
package com.telnevio;

public final class HIO_VARENUM {
  /**
   * Each of these constructor calls also moves swigNext to this code plus one, but no later
   * constant here relies on it.
   */
  public final static HIO_VARENUM HIO_VT_EMPTY = new HIO_VARENUM("HIO_VT_EMPTY", telnevioJNI.HIO_VT_EMPTY_get());
  public final static HIO_VARENUM HIO_VT_UINT = new HIO_VARENUM("HIO_VT_UINT", telnevioJNI.HIO_VT_UINT_get());
  public final static HIO_VARENUM HIO_VT_BOOL = new HIO_VARENUM("HIO_VT_BOOL", telnevioJNI.HIO_VT_BOOL_get());
  public final static HIO_VARENUM HIO_VT_I4 = new HIO_VARENUM("HIO_VT_I4", telnevioJNI.HIO_VT_I4_get());
  public final static HIO_VARENUM HIO_VT_I8 = new HIO_VARENUM("HIO_VT_I8", telnevioJNI.HIO_VT_I8_get());
  public final static HIO_VARENUM HIO_VT_BSTR = new HIO_VARENUM("HIO_VT_BSTR", telnevioJNI.HIO_VT_BSTR_get());
  public final static HIO_VARENUM HIO_VT_DISPATCH = new HIO_VARENUM("HIO_VT_DISPATCH", telnevioJNI.HIO_VT_DISPATCH_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static HIO_VARENUM swigToEnum(int swigValue) {
    // If a tag's code differs from its position in swigValues, this check fails and the loop below
    // searches every entry instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An unknown tag from native code surfaces here as an unchecked exception.
    throw new IllegalArgumentException("No enum " + HIO_VARENUM.class + " with value " + swigValue);
  }

  private HIO_VARENUM(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_VARENUM(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIO_VARENUM(String swigName, HIO_VARENUM swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HIO_VARENUM[] swigValues = { HIO_VT_EMPTY, HIO_VT_UINT, HIO_VT_BOOL, HIO_VT_I4, HIO_VT_I8, HIO_VT_BSTR, HIO_VT_DISPATCH };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
