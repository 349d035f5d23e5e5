// Stand-in for the legacy WebRTC ViE statistics callback (native engine not available here).
package org.webrtc.videoengineapp;

public interface IViEAndroidCallback {
    int updateStats(int outFrameratePerSecond, int outBitratePerSecond,
                    int inFrameratePerSecond, int inBitratePerSecond, int id);
}
