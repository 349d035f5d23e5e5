/*
 * Maps native network-type codes to a fixed set of Java constants and back. The first constant
 * takes its code from the native library, and each later constant is numbered one higher through
 * the static counter swigNext. swigValues lists the constants in declaration order so that
 * swigToEnum can turn an int from native code back into a constant.
 */
package com.telnevio;

public final class HIO_NetworkType {
  public final static HIO_NetworkType HIO_NetWorkType_Unknown = new HIO_NetworkType("HIO_NetWorkType_Unknown", telnevioJNI.HIO_NetWorkType_Unknown_get());
  /**
   * Gets the Unknown code plus one, and WIFI, 4G, 3G and 2G follow in steps of one, so 2G ends
   * five above Unknown.
   */
  public final static HIO_NetworkType HIO_NetworkType_Ethernet = new HIO_NetworkType("HIO_NetworkType_Ethernet");
  public final static HIO_NetworkType HIO_NetworkType_WIFI = new HIO_NetworkType("HIO_NetworkType_WIFI");
  public final static HIO_NetworkType HIO_NetworkType_4G = new HIO_NetworkType("HIO_NetworkType_4G");
  public final static HIO_NetworkType HIO_NetworkType_3G = new HIO_NetworkType("HIO_NetworkType_3G");
  public final static HIO_NetworkType HIO_NetworkType_2G = new HIO_NetworkType("HIO_NetworkType_2G");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static HIO_NetworkType swigToEnum(int swigValue) {
    // This is the fast path: when the codes start at zero the value doubles as the array index, so
    // code 3 returns swigValues[3] (4G) directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HIO_NetworkType.class + " with value " + swigValue);
  }

  private HIO_NetworkType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HIO_NetworkType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HIO_NetworkType(String swigName, HIO_NetworkType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HIO_NetworkType[] swigValues = { HIO_NetWorkType_Unknown, HIO_NetworkType_Ethernet, HIO_NetworkType_WIFI, HIO_NetworkType_4G, HIO_NetworkType_3G, HIO_NetworkType_2G };
  /**
   * This initializer runs after the constants above, so they were numbered while the counter still
   * held its default of zero, and it resets the counter once they are built.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
