/*
 * An enumeration of service kinds, each holding a name and an int. `NS_HIO_SERVICE_NONE` takes its
 * int from native code. The following seven constants count upward from it in declaration order.
 * `swigToEnum` maps an int back to its constant by direct index or by scan.
 */
package com.telnevio;

public final class NSHioServiceType {
	public final static NSHioServiceType NS_HIO_SERVICE_NONE = new NSHioServiceType(
			"NS_HIO_SERVICE_NONE", telnevioJNI.NS_HIO_SERVICE_NONE_get());
	public final static NSHioServiceType NS_HIO_SERVICE_AUDIO = new NSHioServiceType(
			"NS_HIO_SERVICE_AUDIO");
	public final static NSHioServiceType NS_HIO_SERVICE_VIDEO = new NSHioServiceType(
			"NS_HIO_SERVICE_VIDEO");
	public final static NSHioServiceType NS_HIO_SERVICE_WHITEBOARD = new NSHioServiceType(
			"NS_HIO_SERVICE_WHITEBOARD");
	public final static NSHioServiceType NS_HIO_SERVICE_DOCUMENT = new NSHioServiceType(
			"NS_HIO_SERVICE_DOCUMENT");
	public final static NSHioServiceType NS_HIO_SERVICE_DESKTOP = new NSHioServiceType(
			"NS_HIO_SERVICE_DESKTOP");
	public final static NSHioServiceType NS_HIO_SERVICE_CHAT = new NSHioServiceType(
			"NS_HIO_SERVICE_CHAT");
	public final static NSHioServiceType NS_HIO_SERVICE_ALL = new NSHioServiceType(
			"NS_HIO_SERVICE_ALL");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * The int is first used as an index and accepted only if that entry carries the same value.
	 * Otherwise every entry is scanned, and no match throws `IllegalArgumentException`. If the
	 * native base is 0, `swigToEnum(3)` returns `NS_HIO_SERVICE_WHITEBOARD` via the index.
	 */
	public static NSHioServiceType swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + NSHioServiceType.class
				+ " with value " + swigValue);
	}

	/**
	 * Assigns the running counter, then bumps it, so consecutive constants get consecutive ints.
	 */
	private NSHioServiceType(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Sets an explicit value and moves the counter to one past it, so later constants continue
	 * from there.
	 */
	private NSHioServiceType(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * Copies another constant's value, letting two names share an int; counting resumes after it.
	 */
	private NSHioServiceType(String swigName, NSHioServiceType swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	/**
	 * This array is built after every constant above, so all of its entries are non-null.
	 */
	private static NSHioServiceType[] swigValues = { NS_HIO_SERVICE_NONE,
			NS_HIO_SERVICE_AUDIO, NS_HIO_SERVICE_VIDEO,
			NS_HIO_SERVICE_WHITEBOARD, NS_HIO_SERVICE_DOCUMENT,
			NS_HIO_SERVICE_DESKTOP, NS_HIO_SERVICE_CHAT, NS_HIO_SERVICE_ALL };
	/**
	 * Initialized after the constants have already used it, so resetting it here does not change
	 * their values.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
