/*
 * Constants for the outcome of joining a conference. Each carries a name and a number, and the
 * numbers count up by one from the native value of JOINCONFSTATUS_SUCCEEDED. Native calls take the
 * number from swigValue. swigToEnum rebuilds a constant from a number and throws
 * IllegalArgumentException for one that matches nothing.
 */
package com.telnevio;

public final class HIO_JOINCONF_STATUS {
  /**
   * Fixes the base number; the five constants after it count up from it, so with a base of 0,
   * JOINCONFSTATUS_GETUSERINFOFAILED gets 5.
   */
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_SUCCEEDED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_SUCCEEDED", telnevioJNI.JOINCONFSTATUS_SUCCEEDED_get());
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_RECONNECTSUCCEEDED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_RECONNECTSUCCEEDED");
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_NETWORKCONNECTFAILED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_NETWORKCONNECTFAILED");
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_NETWORKAUTHFAILED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_NETWORKAUTHFAILED");
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_GETCONFINFOFAILED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_GETCONFINFOFAILED");
  public final static HIO_JOINCONF_STATUS JOINCONFSTATUS_GETUSERINFOFAILED = new HIO_JOINCONF_STATUS("JOINCONFSTATUS_GETUSERINFOFAILED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut pays off only when the numbers start at 0; otherwise the linear scan over
   * all six constants finds the match.
   */
  public static HIO_JOINCONF_STATUS swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_JOINCONF_STATUS.class + " with value " + swigValue);
  }

  private HIO_JOINCONF_STATUS(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_JOINCONF_STATUS(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIO_JOINCONF_STATUS(String swigName, HIO_JOINCONF_STATUS swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so this array must come after the constants; placed
   * earlier, it would hold nulls.
   */
  private static HIO_JOINCONF_STATUS[] swigValues = { JOINCONFSTATUS_SUCCEEDED, JOINCONFSTATUS_RECONNECTSUCCEEDED, JOINCONFSTATUS_NETWORKCONNECTFAILED, JOINCONFSTATUS_NETWORKAUTHFAILED, JOINCONFSTATUS_GETCONFINFOFAILED, JOINCONFSTATUS_GETUSERINFOFAILED };
  /**
   * This initializer runs only after every constant is built, so it resets the counter afterwards
   * and plays no part in numbering the constants above.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
