// Stand-in for the Baidu speech SDK's EventManagerFactory: "asr" gives a recogniser that hears the text of the system property baidu.speech.text.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if (!"asr".equals(name)) throw new IllegalArgumentException("unsupported event manager: " + name);
        return new Recognizer();
    }

    private static final class Recognizer implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (SpeechConstant.ASR_START.equals(name)) {
                start(params);
            } else if (SpeechConstant.ASR_CANCEL.equals(name)) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            // ASR_STOP: the whole result is reported right after the start already
        }

        private void start(String params) {
            mainHandler.removeCallbacksAndMessages(null);
            try {
                JSONObject options = params == null ? new JSONObject() : new JSONObject(params);
                post("asr.ready", new JSONObject());
                if (options.optBoolean(SpeechConstant.ACCEPT_AUDIO_VOLUME, false)) {
                    post("asr.volume", new JSONObject().put("volume-percent", 50).put("volume", 500));
                }
                String text = System.getProperty("baidu.speech.text");
                if (text == null || text.isEmpty()) {
                    post("asr.finish", new JSONObject().put("error", 7).put("desc", "no speech recognised"));
                    return;
                }
                JSONArray words = new JSONArray().put(text);
                post("asr.partial", new JSONObject()
                        .put("results_recognition", words)
                        .put("result_type", "final_result")
                        .put("best_result", text)
                        .put("origin_result", new JSONObject().put("result", new JSONObject().put("word", words)))
                        .put("error", 0));
                post("asr.finish", new JSONObject().put("error", 0).put("desc", "Speech Recognize success."));
            } catch (JSONException e) {
                throw new IllegalArgumentException("params are not JSON: " + params, e);
            }
        }

        private void post(String event, JSONObject params) {
            String json = params.toString();
            mainHandler.post(() -> {
                for (EventListener listener : new ArrayList<>(listeners)) listener.onEvent(event, json, null, 0, 0);
            });
        }
    }
}
