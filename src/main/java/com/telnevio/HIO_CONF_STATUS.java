/*
 * Constants for a native conference status, numbered upward by one per constant from the value the
 * native library reports for CONFSTATUS_UNINITIALIZE. toString returns the constant's name, and
 * swigToEnum turns a native int back into a constant.
 */
package com.telnevio;

public final class HIO_CONF_STATUS {
  public final static HIO_CONF_STATUS CONFSTATUS_UNINITIALIZE = new HIO_CONF_STATUS("CONFSTATUS_UNINITIALIZE", telnevioJNI.CONFSTATUS_UNINITIALIZE_get());
  public final static HIO_CONF_STATUS CONFSTATUS_NOTRUNNING = new HIO_CONF_STATUS("CONFSTATUS_NOTRUNNING");
  public final static HIO_CONF_STATUS CONFSTATUS_RUNNINGSUCCEEDED = new HIO_CONF_STATUS("CONFSTATUS_RUNNINGSUCCEEDED");
  public final static HIO_CONF_STATUS CONFSTATUS_RUNNINGFAILED = new HIO_CONF_STATUS("CONFSTATUS_RUNNINGFAILED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If the native start were 5, swigToEnum(6) would fail the index check because 6 is not below 4,
   * and the scan would return CONFSTATUS_NOTRUNNING. Any value with no match throws.
   */
  public static HIO_CONF_STATUS swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_CONF_STATUS.class + " with value " + swigValue);
  }

  /**
   * Draws from the shared counter, which the first constant's two-argument constructor has already
   * set to its value plus one.
   */
  private HIO_CONF_STATUS(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_CONF_STATUS(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIO_CONF_STATUS(String swigName, HIO_CONF_STATUS swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HIO_CONF_STATUS[] swigValues = { CONFSTATUS_UNINITIALIZE, CONFSTATUS_NOTRUNNING, CONFSTATUS_RUNNINGSUCCEEDED, CONFSTATUS_RUNNINGFAILED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
