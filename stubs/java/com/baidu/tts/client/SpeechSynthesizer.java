// Plain stand-in of the Baidu TTS engine (com.baidu.tts.client.SpeechSynthesizer). No sound is
// made: each text is written to the log (tag "SpeechSynthesizer") and reported to the listener as
// synthesized and spoken, under a new utterance id.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
    private int utteranceCount;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * @param context the engine's context; the stand-in needs none
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0, the engine's success code
     */
    public synchronized int speak(String text) {
        String utteranceId = String.valueOf(utteranceCount++);
        Log.i(TAG, "speak " + utteranceId + ": " + text);
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
            listener.onSpeechStart(utteranceId);
            listener.onSpeechProgressChanged(utteranceId, text.length());
            listener.onSpeechFinish(utteranceId);
        }
        return 0;
    }
}
