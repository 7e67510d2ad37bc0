/*
 * Settings screen: a notification switch is backed by the private "lock" preferences file, taps
 * open the notification, password-reset and language screens or dialogs, and logout goes through a
 * SetPresenter. A logout tap calls the presenter and shows a shared load dialog. The presenter is
 * handed this fragment as its SetViewer, and logoutSuccess and logoutError are the callbacks that
 * end that wait by dismissing the dialog if it is still showing.
 */
package com.torsato.zhaopin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.SetPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.SetPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.SetViewer;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.ui.login.ReSetPwdActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.LangSelectDialog;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.PwdCheckDialog;

import org.greenrobot.eventbus.EventBus;

public class SetActivityFragment extends Fragment implements View.OnClickListener,SetViewer {

    /**
     * Stored values for the "notificationOpen" key: 0 means notifications on, 1 means off. Any
     * stored value other than 0 leaves the switch unchecked.
     */
    private final  int OPEN_NOTIFICATION=0;
    private final  int CLOSE_NOTIFICATION=1;
    private Switch mSwith;
    private SetPresenter setPresenter;
    private LoadDialog loadDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_set,container,false);
        // The fragment is passed in as the presenter's SetViewer; the logout callbacks further
        // down are the viewer side of that link.
        setPresenter = new SetPresenterImpl(getContext(),this);
        initView(view);
        return view;
    }

    /**
     * Creates the load dialog only on first use and reuses it, so repeated logout taps show the
     * same instance and both logout callbacks can dismiss it through the field.
     */
    private void showLoadDialog(){
        if(loadDialog == null){
            loadDialog = new LoadDialog(getContext());
        }
        loadDialog.show();
    }

    private void initView(View view){
        mSwith = view.findViewById(R.id.notification);
        SharedPreferences sharedPreferences=getContext().getSharedPreferences("lock",Context.MODE_PRIVATE);
        // A missing key falls back to OPEN_NOTIFICATION, so the switch starts checked until the
        // user turns it off.
        int open=sharedPreferences.getInt("notificationOpen",OPEN_NOTIFICATION);
        if(open==OPEN_NOTIFICATION){
            mSwith.setChecked(true);
        }else {
            mSwith.setChecked(false);
        }
        // The listener is attached only after the initial setChecked call, so restoring the saved
        // state does not write the preference back.
        mSwith.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharedPreferences sharedPreferences=getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("notificationOpen",OPEN_NOTIFICATION);
                    // commit writes synchronously, so the new value is stored before the handler
                    // returns.
                    editor.commit();
                } else {
                    SharedPreferences sharedPreferences=getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("notificationOpen",CLOSE_NOTIFICATION);
                    editor.commit();
                }
            }
        });
        view.findViewById(R.id.lanager).setOnClickListener(this);
        view.findViewById(R.id.pwd_reset).setOnClickListener(this);
        view.findViewById(R.id.notify).setOnClickListener(this);
        view.findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case opens its own screen or dialog; only logout goes through the presenter.
        switch (v.getId()){
            case R.id.notify:
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(getContext(),NofitySetActivity.class);
                startActivity(notificationIntent);
                break;
            case R.id.pwd_reset:
                // Password reset is gated by a check dialog: ReSetPwdActivity opens only when the
                // dialog's OK listener fires, and it gets the stored login name under the "phone"
                // extra.
                PwdCheckDialog dialog = new PwdCheckDialog(getContext());
                dialog.setListener(new PwdCheckDialog.OkListener() {
                    @Override
                    public void onClick() {
                        Intent reSetPwdIntent = new Intent();
                        reSetPwdIntent.setClass(getContext(), ReSetPwdActivity.class);
                        reSetPwdIntent.putExtra("phone",SharedPfUtil.getLoginName(getContext()));
                        startActivity(reSetPwdIntent);
                    }
                });
                dialog.show();
                break;
            case R.id.lanager:
                LangSelectDialog langSelectDialog = new LangSelectDialog(getContext());
                langSelectDialog.show();
                break;
            case R.id.function:
                break;
            case R.id.logout_btn:
                // The load dialog stays up until logoutSuccess or logoutError dismisses it.
                setPresenter.logout();
                showLoadDialog();
                break;
        }
    }

    @Override
    public void logoutSuccess() {
        // Posts a logged-out LoginStateMsg on the default EventBus before opening the login
        // screen, so subscribers see the state change.
        EventBus.getDefault().post(new LoginStateMsg(false));
        Intent intent = new Intent(getContext(),LoginActivity.class);
        startActivity(intent);
        // The null and isShowing checks let this run even if the dialog was never created or is
        // already closed.
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void logoutError() {
        if(loadDialog!=null&&loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void checktVersionSuccess(String status, String msg) {

    }

    @Override
    public void checktVersionFail() {

    }
}
