/*
 * Stand-in for the Baidu TTS SDK (com.baidu.tts.client.SpeechSynthesizer), which cannot be had
 * here. It produces no sound and has no licence server: app id, keys and serial are taken and not
 * checked. initTts succeeds (returns 0) when the text and speech model files it was given exist,
 * and fails (-1) otherwise. batchSpeak reports, for each bag in turn on the main looper:
 * synthesize start, speech start, progress by character (one every CHAR_MILLIS), speech finish and
 * synthesize finish. stop() drops what is pending; pause() and resume() hold and go on.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues each bag's listener calls in events and drains them through step on the main looper, one
 * per CHAR_MILLIS, so a bag with five characters yields nine calls over about 450 ms. initTts or
 * loadModel sets ready, which batchSpeak needs. pause, resume and stop share the posted step, and
 * release clears the singleton so getInstance builds a new one.
 */
public class SpeechSynthesizer {
    public static final String PARAM_AUTH_SN = "auth_sn";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final long CHAR_MILLIS = 50;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final List<Runnable> events = new ArrayList<>();
    private SpeechSynthesizerListener listener;
    private boolean ready;
    private boolean paused;
    private final Runnable step = this::step;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        ready = exists(params.get(PARAM_TTS_TEXT_MODEL_FILE)) && exists(params.get(PARAM_TTS_SPEECH_MODEL_FILE));
        return ready ? 0 : -1;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        if (!exists(speechModelPath) || !exists(textModelPath)) {
            return -1;
        }
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        ready = true;
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!ready) {
            return -1;
        }
        for (SpeechSynthesizeBag bag : bags) {
            final String id = bag.getUtteranceId();
            final String text = bag.getText() == null ? "" : bag.getText();
            events.add(() -> listener.onSynthesizeStart(id));
            events.add(() -> listener.onSpeechStart(id));
            for (int i = 1; i <= text.length(); i++) {
                final int progress = i;
                events.add(() -> listener.onSpeechProgressChanged(id, progress));
            }
            events.add(() -> listener.onSpeechFinish(id));
            events.add(() -> listener.onSynthesizeFinish(id));
        }
        if (!paused) {
            handler.removeCallbacks(step);
            handler.post(step);
        }
        return 0;
    }

    private void step() {
        // With no listener the queue is kept and step is not posted again until resume or
        // batchSpeak.
        if (paused || events.isEmpty() || listener == null) {
            return;
        }
        events.remove(0).run();
        handler.postDelayed(step, CHAR_MILLIS);
    }

    public int stop() {
        events.clear();
        handler.removeCallbacks(step);
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(step);
        return 0;
    }

    public int resume() {
        paused = false;
        handler.removeCallbacks(step);
        handler.post(step);
        return 0;
    }

    public void release() {
        stop();
        ready = false;
        paused = false;
        listener = null;
        params.clear();
        instance = null;
    }

    private static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
