/*
 * Holds five network-quality levels as Java constants tied to native integer codes. VERYGOOD takes
 * its code from the native library and the rest count up from it, so declaration order is also
 * code order. swigToEnum converts a native code into the matching constant and throws
 * IllegalArgumentException for a code outside the set.
 */
package com.telnevio;

public final class HIO_SERVICE_NETWORKQUALITY {
  public final static HIO_SERVICE_NETWORKQUALITY NETWORKQUALITY_VERYGOOD = new HIO_SERVICE_NETWORKQUALITY("NETWORKQUALITY_VERYGOOD", telnevioJNI.NETWORKQUALITY_VERYGOOD_get());
  /**
   * If VERYGOOD's native code were 0, GOOD would be 1 and VERYBAD 4, matching their array indexes.
   */
  public final static HIO_SERVICE_NETWORKQUALITY NETWORKQUALITY_GOOD = new HIO_SERVICE_NETWORKQUALITY("NETWORKQUALITY_GOOD");
  public final static HIO_SERVICE_NETWORKQUALITY NETWORKQUALITY_NORMAL = new HIO_SERVICE_NETWORKQUALITY("NETWORKQUALITY_NORMAL");
  public final static HIO_SERVICE_NETWORKQUALITY NETWORKQUALITY_BAD = new HIO_SERVICE_NETWORKQUALITY("NETWORKQUALITY_BAD");
  public final static HIO_SERVICE_NETWORKQUALITY NETWORKQUALITY_VERYBAD = new HIO_SERVICE_NETWORKQUALITY("NETWORKQUALITY_VERYBAD");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static HIO_SERVICE_NETWORKQUALITY swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The loop is used when the value is negative, too large or out of step with its index; the
    // first constant in array order with that code wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_SERVICE_NETWORKQUALITY.class + " with value " + swigValue);
  }

  private HIO_SERVICE_NETWORKQUALITY(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_SERVICE_NETWORKQUALITY(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter that the one-argument constructor uses for the next constant.
    swigNext = swigValue+1;
  }

  private HIO_SERVICE_NETWORKQUALITY(String swigName, HIO_SERVICE_NETWORKQUALITY swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HIO_SERVICE_NETWORKQUALITY[] swigValues = { NETWORKQUALITY_VERYGOOD, NETWORKQUALITY_GOOD, NETWORKQUALITY_NORMAL, NETWORKQUALITY_BAD, NETWORKQUALITY_VERYBAD };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
