// Stand-in for the legacy WebRTC ViE/VoE JNI engine: keeps channel and switch state, moves no media.
package org.webrtc.videoengineapp;

import android.content.Context;

public class ViEAndroidJavaAPI {
    private int nextChannel = 0;
    private int nextCamera = 0;
    private boolean inputMute = false;
    private boolean loudspeaker = false;
    private int sendCodec = 0;
    private final String[] codecs = {"PCMU", "PCMA", "ISAC", "OPUS", "G722", "iLBC", "L16", "CN", "telephone-event", "G729"};

    public ViEAndroidJavaAPI(Context context) {
    }

    // video engine
    public int GetVideoEngine() { return 0; }
    public int Init(boolean enableTrace) { return 0; }
    public int Terminate() { return 0; }
    public int VideoSetAndroidObjects(Context context) { return 0; }
    public int VideoSetRenderAndroidVM() { return 0; }
    public synchronized int CreateChannel(int voiceChannel) { return nextChannel++; }
    public int DeleteChannel(int channel) { return 0; }
    public int SetCallback(int channel, IViEAndroidCallback callback) { return 0; }
    public int RegisterSendTransport(int channel, int phoneFlag) { return 0; }
    public int SetLocalReceiver(int channel, int port) { return 0; }
    public int SetSendDestination(int channel, int port, String ip) { return 0; }
    public int SetReceiveCodec(int channel, int codecNum, int initBitRate, int width, int height, int frameRate) { return 0; }
    public int SetSendCodec(Context context, int channel, int codecNum, int initBitRate, int width, int height, int frameRate) { return 0; }
    public int SwitchHwEncoderOrSwEncoder(int channel, int mode) { return 0; }
    public int StartRender(int channel) { return 0; }
    public int StopRender(int channel) { return 0; }
    public int RemoveRemoteRenderer(int channel) { return 0; }
    public int RemoveLocalRenderer(int channel) { return 0; }
    public int StartReceive(int channel) { return 0; }
    public int StopReceive(int channel) { return 0; }
    public int StartSend(int channel) { return 0; }
    public int StopSend(int channel) { return 0; }
    public int EnablePLI(int channel, boolean enable) { return 0; }
    public int DeregisterDecoderObserver(int channel) { return 0; }
    public int ViEPlayVideo(int channel, int data, int len) { return 0; }
    public int SetNetworkInf(int delay, int index, int runTime, int loseRate, int retryTimes) { return 0; }
    public int GetCameraNum() { return 0; }
    public int GetCameraOrientation(int cameraNum) { return 0; }
    public synchronized int StartCamera(int channel, int cameraNum) { return nextCamera++; }
    public int StopCamera(int cameraId) { return 0; }
    public int SwitchCamera(int cameraId) { return 0; }
    public int ConnectCaptureDevice(int cameraId, int channel) { return 0; }
    public int DisconnectCaptureDevice(int channel) { return 0; }
    public int SetRotation(int cameraId, int degrees) { return 0; }
    public int SetPreviewRotation(int cameraId, int degrees) { return 0; }
    public int SetRemoteRotation(int channel, int degrees) { return 0; }
    public String GetAVengineVersion() { return "stand-in"; }
    public int SetLog(String logPath) { return 0; }

    // voice engine
    public int VoE_Create(Context context, int maxLevel) { return 0; }
    public int VoE_Delete() { return 0; }
    public int VoE_Init(boolean enableTrace) { return 0; }
    public int VoE_Terminate() { return 0; }
    public synchronized int VoE_CreateChannel() { return nextChannel++; }
    public int VoE_DeleteChannel(int channel) { return 0; }
    public int VoE_SetSendDestination(int channel, int port, String ip) { return 0; }
    public int VoE_RegisterExternalTransport(int channel) { return 0; }
    public int VoE_DeRegisterExternalTransport(int channel) { return 0; }
    public int VoE_StartListen(int channel) { return 0; }
    public int VoE_StopListen(int channel) { return 0; }
    public int VoE_StartPlayout(int channel) { return 0; }
    public int VoE_StopPlayout(int channel) { return 0; }
    public int VoE_StartSend(int channel) { return 0; }
    public int VoE_StopSend(int channel) { return 0; }
    public int VoE_NumOfCodecs() { return codecs.length; }
    public String[] VoE_GetCodecs() { return codecs.clone(); }
    public int VoE_GetSendCodec(int channel) { return sendCodec; }
    public int VoE_SetSendCodec(int channel, int index) {
        if (index < 0 || index >= codecs.length) return -1;
        sendCodec = index;
        return 0;
    }
    public int VoE_SetECStatus(boolean enable) { return 0; }
    public boolean VoE_GetInputMute() { return inputMute; }
    public int VoE_SetInputMute(boolean enable) { inputMute = enable; return 0; }
    public boolean VoE_GetLoudspeakerStatus() { return loudspeaker; }
    public int VoE_SetLoudspeakerStatus(boolean enable) { loudspeaker = enable; return 0; }
    public int VoE_SetRecordingDevice(int index) { return 0; }
    public int VoE_SetSpeakerVolume(int volume) { return 0; }
    public int VoE_SetChannelOutputVolumeScaling(int channel, float scaling) { return 0; }
    public int VoE_StartPlayingFileLocally(int channel, String fileName, boolean loop) { return 0; }
    public int VoE_StopPlayingFileLocally(int channel) { return 0; }
    public int WebRtcAecmFilterCreate(long l) { return 0; }
    public int WebRtcAecmFilterDestroy() { return 0; }
    public int WebRtcAecmFilterProcess(byte[] nearendNoisy, byte[] farend, byte[] out, int nrOfSamples, int msInSndCardBuff, int skew, float rxRms, float txRms) { return 0; }
}
