/*
 * A fixed set of log-level constants, each carrying a name and an int. `LEVEL_NONE` takes its int
 * from native code. Every later constant takes the next int in declaration order. `swigToEnum`
 * maps an int back to its constant.
 */
package com.telnevio;

public final class LOG_LEVEL {
	public final static LOG_LEVEL LEVEL_NONE = new LOG_LEVEL("LEVEL_NONE",
			telnevioJNI.LEVEL_NONE_get());
	public final static LOG_LEVEL LEVEL_EMERG = new LOG_LEVEL("LEVEL_EMERG");
	public final static LOG_LEVEL LEVEL_ERR = new LOG_LEVEL("LEVEL_ERR");
	public final static LOG_LEVEL LEVEL_WARNING = new LOG_LEVEL("LEVEL_WARNING");
	public final static LOG_LEVEL LEVEL_INFO = new LOG_LEVEL("LEVEL_INFO");
	public final static LOG_LEVEL LEVEL_DEBUG = new LOG_LEVEL("LEVEL_DEBUG");
	public final static LOG_LEVEL LEVEL_ALL = new LOG_LEVEL("LEVEL_ALL");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * The int is first tried as an array index and accepted only if that entry holds it. Otherwise
	 * all entries are scanned, and an unknown int throws. For example, with a native base of 0,
	 * `swigToEnum(3)` hits index 3, `LEVEL_WARNING`, directly.
	 */
	public static LOG_LEVEL swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + LOG_LEVEL.class
				+ " with value " + swigValue);
	}

	/**
	 * Takes the running counter and advances it, so each constant declared this way gets one more
	 * than the previous one.
	 */
	private LOG_LEVEL(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Fixes an explicit value and restarts the counter just after it, so following constants
	 * continue from here.
	 */
	private LOG_LEVEL(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * Reuses another constant's value, so two names can share one int; counting resumes after it.
	 */
	private LOG_LEVEL(String swigName, LOG_LEVEL swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private static LOG_LEVEL[] swigValues = { LEVEL_NONE, LEVEL_EMERG,
			LEVEL_ERR, LEVEL_WARNING, LEVEL_INFO, LEVEL_DEBUG, LEVEL_ALL };
	/**
	 * Static fields initialize in textual order, so the constants above are built before this `=
	 * 0` runs. It resets the counter after every constant is built and leaves their values
	 * unchanged.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
