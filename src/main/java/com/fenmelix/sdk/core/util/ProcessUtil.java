/*
 * Decides whether the caller runs in the app's main process. It finds the running-process entry
 * whose pid matches Process.myPid() and compares that entry's process name with the package name.
 */
package com.fenmelix.sdk.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.anko.Sdk25ServicesKt;

/**
 * <pre>
 *     desc   : APP进程相关工具类
 * </pre>
 */
public final class ProcessUtil {

	public static final ProcessUtil INSTANCE = new ProcessUtil();

	private ProcessUtil() {
	}

	public final boolean isMainProcess( Context context) {
		ActivityManager.RunningAppProcessInfo processInfo = getCurrentAppProcessInfo(context);
		// Returns false when no entry matches, because a null name never equals the package name.
		return Intrinsics.areEqual((Object) (processInfo != null ? processInfo.processName : null), (Object) context.getPackageName());
	}

    public final ActivityManager.RunningAppProcessInfo getCurrentAppProcessInfo(Context context) {
        // getRunningAppProcesses may return null, which is checked below; the anko helper fetches
        // the ActivityManager system service.
        List<ActivityManager.RunningAppProcessInfo> processes = Sdk25ServicesKt.getActivityManager(context).getRunningAppProcesses();
        if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                if (processInfo.pid == Process.myPid()) {
                    return processInfo;
                }
            }
        }

        // Reached when the list is null or no entry has this process's pid.
        return null;
    }

}
