/*
 * Receives speech synthesis and playback callbacks from the Baidu TTS SDK and writes each reported
 * event to the Android log under one tag. Start, synthesis-finish and playback-finish events are
 * logged at info level and errors at error level. Progress and audio-data callbacks are ignored.
 * Every message goes through the protected two-argument sendMessage, so a subclass can override
 * that one method to send messages somewhere other than the log.
 */
package com.torsato.zhaopin.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 默认的合成回调处理类，把回调事件写入日志。
 */
public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {

    private static final String TAG = "MessageListener";

    /**
     * 播放开始
     * 
     * @param utteranceId
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * 播放进度，不做处理
     * 
     * @param utteranceId
     * @param speechProgress
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int speechProgress) {
    }

    /**
     * 合成的音频数据到达，不做处理
     * 
     * @param utteranceId
     * @param data 合成的音频流
     * @param progress 当前的合成进度
     */
    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    /**
     * 合成结束
     * 
     * @param utteranceId
     */
    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    /**
     * 播放结束
     * 
     * @param utteranceId
     */

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    /**
     * 合成或者播放过程中出错
     * 
     * @param utteranceId
     * @param error 包含错误码和错误信息
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
        // The message joins the SDK error's description and code with the utterance id. The error
        // argument is dereferenced directly, so it must not be null.
        sendErrorMessage("错误发生：" + error.description + "，错误编码："
                + error.code + "，序列号:" + utteranceId);
    }

    private void sendErrorMessage(String errorMessage) {
        sendMessage(errorMessage, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    protected void sendMessage(String message, boolean isError) {
        if (!isError) {
            Log.i(TAG, message);
        } else {
            Log.e(TAG, message);
        }
    }

}
