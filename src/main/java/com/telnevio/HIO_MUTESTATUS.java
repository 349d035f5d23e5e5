/*
 * Constants for the mute state of a conference or of all users, mirrored from a native enum.
 * HIO_MUTESTATUS_CONFUNMUTE takes its number from native code, and the three constants after it
 * take the next three numbers. swigToEnum converts back and throws for a number with no constant.
 */
package com.telnevio;

public final class HIO_MUTESTATUS {
  public final static HIO_MUTESTATUS HIO_MUTESTATUS_CONFUNMUTE = new HIO_MUTESTATUS("HIO_MUTESTATUS_CONFUNMUTE", telnevioJNI.HIO_MUTESTATUS_CONFUNMUTE_get());
  public final static HIO_MUTESTATUS HIO_MUTESTATUS_CONFMUTE = new HIO_MUTESTATUS("HIO_MUTESTATUS_CONFMUTE");
  public final static HIO_MUTESTATUS HIO_MUTESTATUS_ALLUSERUNMUTE = new HIO_MUTESTATUS("HIO_MUTESTATUS_ALLUSERUNMUTE");
  public final static HIO_MUTESTATUS HIO_MUTESTATUS_ALLUSERMUTE = new HIO_MUTESTATUS("HIO_MUTESTATUS_ALLUSERMUTE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A negative value skips the index check and goes straight to the scan, which finds a match only
   * if the native base is negative.
   */
  public static HIO_MUTESTATUS swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_MUTESTATUS.class + " with value " + swigValue);
  }

  private HIO_MUTESTATUS(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores the given number and moves the counter to one past it, so the following constants
   * continue the sequence.
   */
  private HIO_MUTESTATUS(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIO_MUTESTATUS(String swigName, HIO_MUTESTATUS swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay below the constants, because static fields initialize in textual order and earlier
   * placement would store nulls.
   */
  private static HIO_MUTESTATUS[] swigValues = { HIO_MUTESTATUS_CONFUNMUTE, HIO_MUTESTATUS_CONFMUTE, HIO_MUTESTATUS_ALLUSERUNMUTE, HIO_MUTESTATUS_ALLUSERMUTE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
