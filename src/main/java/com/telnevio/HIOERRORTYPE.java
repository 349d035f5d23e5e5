/*
 * Type-safe constants that mirror a native enum. The first constant takes its number from the
 * native library, and each later one takes the next number in declaration order. swigValue gives
 * the int to pass to native calls, and swigToEnum maps a native int back to its constant.
 */
package com.telnevio;

public final class HIOERRORTYPE {
  public final static HIOERRORTYPE HIOERROR_NONE = new HIOERRORTYPE("HIOERROR_NONE", telnevioJNI.HIOERROR_NONE_get());
  public final static HIOERRORTYPE HIOERROR_NETWORK = new HIOERRORTYPE("HIOERROR_NETWORK");
  public final static HIOERRORTYPE HIOERROR_LOGIN = new HIOERRORTYPE("HIOERROR_LOGIN");
  public final static HIOERRORTYPE HIOERROR_IMMEETING = new HIOERRORTYPE("HIOERROR_IMMEETING");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, then scans every constant. For example, when
   * numbering starts at 0, a value of 2 hits index 2 directly.
   */
  public static HIOERRORTYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIOERRORTYPE.class + " with value " + swigValue);
  }

  private HIOERRORTYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIOERRORTYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIOERRORTYPE(String swigName, HIOERRORTYPE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HIOERRORTYPE[] swigValues = { HIOERROR_NONE, HIOERROR_NETWORK, HIOERROR_LOGIN, HIOERROR_IMMEETING };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
