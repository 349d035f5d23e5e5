// Robolectric host for FileDownloader's download service (Robolectric shadows): what the device gives the library and Robolectric's single process lacks.
package com.calnovan.testsupport;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ComponentName;
import android.content.Context;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.BaseFileServiceUIGuard;
import com.liulishuo.filedownloader.services.FDServiceSeparateHandler;
import com.liulishuo.filedownloader.services.FileDownloadService;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The app runs FileDownloader in its default mode (no filedownloader.properties): the downloads run in
 * FileDownloadService$SeparateProcessService, declared by the library's manifest with android:process=":filedownloader",
 * which the app binds and which reports back through a callback binder.
 */
public final class ShadowFileDownloader {
    private ShadowFileDownloader() {
    }

    /**
     * The library's manifest entry reaches a device's manifest through the manifest merger; the manifest Robolectric
     * reads is the app's own. Declared before the app binds it, Robolectric binds the real service
     * (-Drobolectric.bindRealServices=true), in the test's process.
     */
    @Implements(value = BaseFileServiceUIGuard.class, isInAndroidSdk = false)
    public static class ServiceDeclared {
        @RealObject
        private BaseFileServiceUIGuard<?, ?> real;

        @Implementation
        protected void bindStartByContext(Context context, Runnable connectedRunnable) {
            shadowOf(context.getPackageManager()).addServiceIfNotPresent(
                    new ComponentName(context, FileDownloadService.SeparateProcessService.class));
            reflector(UiGuardReflector.class, real).bindStartByContext(context, connectedRunnable);
        }
    }

    /**
     * Each process has its own MessageSnapshotFlow: in the app's, the library's gate hands the snapshots to the tasks'
     * listeners; in the service's, the service's handler sends them to the app over the callback binder. In the one
     * process of the tests the service's handler would take the gate's place and the snapshots would never reach a
     * listener; the gate stays, so the service's snapshots reach the listeners directly.
     */
    @Implements(value = MessageSnapshotFlow.class, isInAndroidSdk = false)
    public static class OwnFlowPerProcess {
        @RealObject
        private MessageSnapshotFlow real;

        @Implementation
        protected void setReceiver(MessageSnapshotFlow.MessageReceiver receiver) {
            if (receiver instanceof FDServiceSeparateHandler) return;
            reflector(FlowReflector.class, real).setReceiver(receiver);
        }
    }

    @ForType(BaseFileServiceUIGuard.class)
    interface UiGuardReflector {
        @Direct
        void bindStartByContext(Context context, Runnable connectedRunnable);
    }

    @ForType(MessageSnapshotFlow.class)
    interface FlowReflector {
        @Direct
        void setReceiver(MessageSnapshotFlow.MessageReceiver receiver);
    }
}
