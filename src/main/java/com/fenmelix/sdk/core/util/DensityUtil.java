/*
 * Converts between dp, sp and pixels using the display metrics of the given context, and rounds
 * each result to an int by adding 0.5 before truncating.
 */
package com.fenmelix.sdk.core.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : Density和px之间互转
 *              Sp和px之间互转
 * </pre>
 */
public final class DensityUtil {

	public static final DensityUtil INSTANCE = new DensityUtil();

	private DensityUtil() {
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dip2px(@NotNull Context context, float dpValue) {
		Intrinsics.checkParameterIsNotNull(context, "var0");
		float density = context.getResources().getDisplayMetrics().density;
		// For example, 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.0, which truncates
		// to 28 px.
		return ( int ) (dpValue * density + 0.5f);
	}



	public static int px2dip(@NotNull Context context, float pxValue) {
		Intrinsics.checkParameterIsNotNull(context, "var0");
		float density = context.getResources().getDisplayMetrics().density;
		return ( int ) (pxValue / density + 0.5f);

	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int px2sp(@NotNull Context context, float pxValue) {
		Intrinsics.checkParameterIsNotNull(context, "var0");
		// scaledDensity includes the user's font-size setting, so sp conversions can differ from
		// dp conversions on the same device.
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return ( int ) (pxValue / scaledDensity + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int sp2px(@NotNull Context context, float spValue) {
		Intrinsics.checkParameterIsNotNull(context, "var0");
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return ( int ) (spValue * scaledDensity + 0.5f);
	}
}
