// Plain stand-in of the Baidu TTS listener (com.baidu.tts.client.SpeechSynthesizerListener), with
// the callbacks listener.MessageListener implements.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
