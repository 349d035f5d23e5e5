// Stand-in for the legacy WebRTC ViE GLES20 render view: keeps the channel-to-surface map, renders nothing.
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class ViEAndroidGLES20 extends SurfaceView {
    private static final Map<Integer, ViEAndroidGLES20> surfaceMap = new HashMap<>();

    public ViEAndroidGLES20(Context context) {
        super(context);
    }

    public static synchronized void AddGLSurfaceToMap(int channel, ViEAndroidGLES20 view) {
        surfaceMap.put(channel, view);
    }

    public static synchronized void RemoveGLSurfaceFromMap(int channel) {
        surfaceMap.remove(channel);
    }

    public static synchronized void ClearGLSurfaceMap() {
        surfaceMap.clear();
    }

    public static synchronized Map<Integer, ViEAndroidGLES20> GetGLSurfaceToMap() {
        return new HashMap<>(surfaceMap);
    }

    public int AddLocalRenderer(int channel, int cameraId, SurfaceView view) {
        return 0;
    }

    public int AddRemoteRenderer(int channel, SurfaceView view) {
        return 0;
    }
}
