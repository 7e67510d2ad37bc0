/*
 * Shows the installed version and handles update checks. Tapping the version label asks the
 * presenter for the latest "driver" version. checktVersionSuccess compares it numerically with the
 * installed version name: if they are equal it shows an up-to-date dialog, otherwise a WorkThread
 * posts a message to the handler, which starts UpdateAppUtils. A failed check still starts
 * UpdateAppUtils with fixed values. Bursts of taps on the logo switch the "mode" int in the "lock"
 * SharedPreferences between 1 and 0, which adds or removes the "-debug" suffix on the label. The
 * logout callbacks only post state, navigate and close the load dialog.
 */
package com.torsato.zhaopin.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.comon.Operation;
import com.torsato.zhaopin.mvp.presenter.SetPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.SetPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.SetViewer;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.utils.UpdateAppUtils;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import org.greenrobot.eventbus.EventBus;

public class AboutActivityFragment extends Fragment implements View.OnClickListener, SetViewer {

    private TextView name;
    private TextView verstion;
    private SetPresenter setPresenter;
    private LoadDialog loadDialog;
    private static final int SUCCESSED = 0;
    /**
     * The download path is Constant.URL.LOGIC plus a fixed relative path; checktVersionFail sets
     * the same value again.
     */
    private String mApkPath=Constant.URL.LOGIC + "download/driver.apk";
    private String updateInfo;
    private String newVersion;
    private String versionCode;
    private String TAG="AboutActivityFragment";
    private ImageView imageView;
    /**
     * Tap totals that switch modes: exactly 10 taps in a burst sets debug mode (1), exactly 15
     * sets release mode (0).
     */
    private int DEBUG_COUNT=10;
    private int RELEASE_COUNT=15;
    private int clickCount=0;
    private int preCount=0;
    private long priClickTime=0;
    /**
     * isStart is true while no burst is in progress; priClickTime holds the time of the last
     * counted tap in the current burst.
     */
    private boolean isStart=true;
    /**
     * Raw version name without the "v" prefix, kept so checktVersionSuccess can parse it as a
     * double.
     */
    private String versionInt;
    /**
     * A Handler built without a Looper attaches to the looper of the thread that constructs the
     * fragment, so UpdateAppUtils runs there and not on WorkThread. newVersion must parse as a
     * double; a value like "1.2.3" throws NumberFormatException.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==SUCCESSED){
                UpdateAppUtils.from(getActivity())
                        .serverVersionCode(Double.parseDouble(newVersion))
                        .serverVersionName(newVersion)
                        .apkPath(mApkPath)
                        .updateInfo(updateInfo)
                        .update();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        setPresenter = new SetPresenterImpl(getContext(), this);
        initView(view);
        return view;
    }

    private void showLoadDialog() {
        if (loadDialog == null)
            loadDialog = new LoadDialog(getContext());
        loadDialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        verstion=view.findViewById(R.id.version);
        // The label is "v" + version name, plus "-debug" when the stored mode is 1. For example,
        // version 1.5 in mode 1 shows "v1.5-debug".
        versionCode=Operation.getVersionName(getContext());
        versionInt=versionCode;
        versionCode="v"+versionCode;
        SharedPreferences sp= getContext().getSharedPreferences("lock",Context.MODE_PRIVATE);
        int mode=sp.getInt("mode",0);
        if(mode==1){
            versionCode=versionCode+"-debug";
        }
        verstion.setText(versionCode);
        verstion.setOnClickListener(this);//检查更新
        imageView=view.findViewById(R.id.imageView3);
        // Tapping the logo repeatedly toggles the stored debug/release mode
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP counts as a tap. A tap less than 1000 ms after the previous one
                // adds to the count. A tap 1000 ms or more after it also counts, then ends the
                // burst. For example, nine quick taps, a pause, then one more tap gives a count of
                // 10, which turns on debug mode. Any total other than 10 or 15 just resets the
                // counter.
                if(event.getAction()==MotionEvent.ACTION_UP){
                        long tmpTime=System.currentTimeMillis();
                        if(isStart) {
                            priClickTime = tmpTime;
                            clickCount=clickCount+1;
                            isStart = false;
                        }else{
                            if((tmpTime-priClickTime)<1000){
                                clickCount=clickCount+1;
                                priClickTime=tmpTime;
                            }else{
                                clickCount=clickCount+1;
                                if(clickCount==DEBUG_COUNT){
                                    SharedPreferences sp= getActivity().getSharedPreferences("lock",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor=sp.edit();
                                    editor.putInt("mode",1);
                                    // commit writes synchronously, so the mode is stored before
                                    // the label changes.
                                    editor.commit();
                                    Log.d(TAG, "is DEBUG MODE ");
                                    versionCode=Operation.getVersionName(getContext());
                                    versionInt=versionCode;
                                    versionCode="v"+versionCode+"-debug";
                                    verstion.setText(versionCode);
                                }else if(clickCount==RELEASE_COUNT){
                                    SharedPreferences sp= getActivity().getSharedPreferences("lock",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor=sp.edit();
                                    editor.putInt("mode",0);
                                    editor.commit();
                                    versionCode=Operation.getVersionName(getContext());
                                    versionInt=versionCode;
                                    versionCode="v"+versionCode;
                                    verstion.setText(versionCode);
                                    Log.d(TAG, "is RELEASE MODE ");
                                }
                                // Every burst ends here, whatever the count, so the next tap
                                // starts a new burst.
                                clickCount=0;
                                isStart=true;
                            }
                        }
                }
                // Returning true consumes every touch event on the logo.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.version:
                // "driver" is the app identifier sent to the version check.
                setPresenter.checkAppVersion("driver");
                break;
        }
    }

    @Override
    public void logoutSuccess() {
        // Other screens are told through the default EventBus that the user is logged out, before
        // the login screen opens.
        EventBus.getDefault().post(new LoginStateMsg(false));
        Intent intent = new Intent(getContext(),LoginActivity.class);
        startActivity(intent);
        if (loadDialog != null && loadDialog.isShowing())
            loadDialog.dismiss();
    }

    @Override
    public void logoutError() {
        if (loadDialog != null && loadDialog.isShowing())
            loadDialog.dismiss();
    }

    @Override
    public void checktVersionSuccess(final String version, String update) {
        updateInfo=update;
        newVersion=version;
        // Versions are compared as doubles, so "1.2" and "1.20" count as equal. Any difference,
        // including a server version lower than the installed one, takes the update path.
        if(Double.parseDouble(version)==Double.parseDouble(versionInt)){
            final AlertDialog dialog = new AlertDialog(getActivity());
            dialog.setOkBtnStr(getString(R.string.version_newest));
            dialog.setCancleBtnStr(getString(R.string.confim));
            // Only the cancel button gets a listener; it closes the dialog.
            dialog.setCancleListener(new AlertDialog.CancelListener() {
                @Override
                public void onClick() {
                    LogUtils.d("11111","cancel");
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else{
            // The update dialog is reached through WorkThread and the handler, not called
            // directly.
            new WorkThread(SUCCESSED).start();
        }
    }

    @Override
    public void checktVersionFail() {
        // On failure the path is reset and an update prompt still runs with fixed version 2.0 and
        // fixed info text.
        mApkPath=Constant.URL.LOGIC + "download/driver.apk";
        ToastUtil.showShort(getContext(),R.string.version_fail);
        UpdateAppUtils.from(getActivity())
                .serverVersionCode(2.0)
                .serverVersionName("2.0")
                .apkPath(mApkPath)
                .updateInfo("更新bug")
                .update();
    }

    /**
     * One-shot thread whose run sends a single message, with what set to the given type, to the
     * fragment's handler.
     */
    private class WorkThread extends Thread {
        int messageType = 0;

        WorkThread(int msgType){
            messageType = msgType;
        }
        public void run() {
            Message msg = new Message();// 建立一个消息变量。
            msg.what = messageType;// 设消息代码
            handler.sendMessage(msg);// 传送
        }
    }
}
