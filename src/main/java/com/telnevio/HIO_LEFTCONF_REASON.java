/*
 * Constants naming why a participant left a conference, mirrored from a native enum.
 * LEFTCONFREASON_UNKNOWN gets its number from the native side, and the six constants after it
 * count up from there in declaration order. swigValue hands the number to native calls, and
 * swigToEnum turns a native number back into a constant or throws.
 */
package com.telnevio;

public final class HIO_LEFTCONF_REASON {
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_UNKNOWN = new HIO_LEFTCONF_REASON("LEFTCONFREASON_UNKNOWN", telnevioJNI.LEFTCONFREASON_UNKNOWN_get());
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_SELFLEFT = new HIO_LEFTCONF_REASON("LEFTCONFREASON_SELFLEFT");
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_HOSTENDMEETING = new HIO_LEFTCONF_REASON("LEFTCONFREASON_HOSTENDMEETING");
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_HOSTKICKOUT = new HIO_LEFTCONF_REASON("LEFTCONFREASON_HOSTKICKOUT");
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_SERVERSTOPPED = new HIO_LEFTCONF_REASON("LEFTCONFREASON_SERVERSTOPPED");
  public final static HIO_LEFTCONF_REASON LEFTCONFREASON_NETWORKDISCONNECT = new HIO_LEFTCONF_REASON("LEFTCONFREASON_NETWORKDISCONNECT");
  public final static HIO_LEFTCONF_REASON LEFTCONFERASON_AUTHERR = new HIO_LEFTCONF_REASON("LEFTCONFERASON_AUTHERR");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With a native base of 0, swigToEnum(3) returns LEFTCONFREASON_HOSTKICKOUT straight from the
   * index, and swigToEnum(9) finds nothing and throws.
   */
  public static HIO_LEFTCONF_REASON swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_LEFTCONF_REASON.class + " with value " + swigValue);
  }

  private HIO_LEFTCONF_REASON(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_LEFTCONF_REASON(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies another constant's number, so two constants can share one value and swigToEnum returns
   * one of them. Counting then resumes just after the shared value.
   */
  private HIO_LEFTCONF_REASON(String swigName, HIO_LEFTCONF_REASON swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so that the static initializer finds them already built; the
   * array order is what the index shortcut relies on.
   */
  private static HIO_LEFTCONF_REASON[] swigValues = { LEFTCONFREASON_UNKNOWN, LEFTCONFREASON_SELFLEFT, LEFTCONFREASON_HOSTENDMEETING, LEFTCONFREASON_HOSTKICKOUT, LEFTCONFREASON_SERVERSTOPPED, LEFTCONFREASON_NETWORKDISCONNECT, LEFTCONFERASON_AUTHERR };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
