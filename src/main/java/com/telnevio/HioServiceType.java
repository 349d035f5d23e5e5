/*
 * Names the kinds of service as Java constants over native integer codes. NONE reads its code from
 * the native library and each following constant gets the previous code plus one, so AUDIO through
 * ALL are positional. IHioBaseService.getServiceType passes the native result through swigToEnum,
 * which looks the code up in swigValues.
 */
package com.telnevio;

public final class HioServiceType {
  public final static HioServiceType HIO_SERVICE_NONE = new HioServiceType("HIO_SERVICE_NONE", telnevioJNI.HIO_SERVICE_NONE_get());
  public final static HioServiceType HIO_SERVICE_AUDIO = new HioServiceType("HIO_SERVICE_AUDIO");
  public final static HioServiceType HIO_SERVICE_VIDEO = new HioServiceType("HIO_SERVICE_VIDEO");
  public final static HioServiceType HIO_SERVICE_WHITEBOARD = new HioServiceType("HIO_SERVICE_WHITEBOARD");
  public final static HioServiceType HIO_SERVICE_DOCUMENT = new HioServiceType("HIO_SERVICE_DOCUMENT");
  public final static HioServiceType HIO_SERVICE_DESKTOP = new HioServiceType("HIO_SERVICE_DESKTOP");
  public final static HioServiceType HIO_SERVICE_CHAT = new HioServiceType("HIO_SERVICE_CHAT");
  /**
   * ALL is simply NONE's code plus seven from the counter, not a combination of the other
   * constants' codes.
   */
  public final static HioServiceType HIO_SERVICE_ALL = new HioServiceType("HIO_SERVICE_ALL");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static HioServiceType swigToEnum(int swigValue) {
    // With NONE at 0, every code from 0 to 7 passes this index check; a negative value fails the
    // second test and goes straight to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HioServiceType.class + " with value " + swigValue);
  }

  private HioServiceType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HioServiceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HioServiceType(String swigName, HioServiceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HioServiceType[] swigValues = { HIO_SERVICE_NONE, HIO_SERVICE_AUDIO, HIO_SERVICE_VIDEO, HIO_SERVICE_WHITEBOARD, HIO_SERVICE_DOCUMENT, HIO_SERVICE_DESKTOP, HIO_SERVICE_CHAT, HIO_SERVICE_ALL };
  /**
   * Declared after the constants, so it is 0 by default while they are built and is set to 0 again
   * afterwards.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
