// Stand-in for the Baidu speech SDK's SpeechConstant: event names and parameter keys.
package com.baidu.speech.asr;

public class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";
    public static final String ACCEPT_AUDIO_VOLUME = "accept-audio-volume";
    public static final String PID = "pid";
    public static final String DISABLE_PUNCTUATION = "disable-punctuation";
}
