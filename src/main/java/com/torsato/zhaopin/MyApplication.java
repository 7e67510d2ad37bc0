/*
 * Application subclass that, in onCreate, keeps the application Context in a static field and
 * applies the saved language. It then starts the push, ad and speech SDKs in that order, and hands
 * out the speech synthesizer singleton it configures through a static getter.
 */
package com.torsato.zhaopin;

import android.app.Application;
import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.torsato.zhaopin.listener.MessageListener;
import com.torsato.zhaopin.utils.TTAdManagerHolder;
import com.torsato.zhaopin.widget.LangSelectDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局 Context，初始化推送、语音合成和广告 SDK。
 */
public class MyApplication extends Application {

    public static Context mContext;

    private static SpeechSynthesizer mSpeechSynthesizer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls below, so code reached from them can already read mContext.
        mContext = getApplicationContext();
        //已选择的语言
        LangSelectDialog.applyLanguage(this);
        //极光推送
        JPushInterface.init(this);
        //穿山甲广告
        TTAdManagerHolder.init(this);
        //百度语音合成
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new MessageListener());
    }

    /**
     * Returns null if called before onCreate has configured the synthesizer.
     */
    public static SpeechSynthesizer getSpeechSynthesizer() {
        return mSpeechSynthesizer;
    }
}
