/*
 * Turns a numeric result code into a short toast on the application-wide context. Codes 1006 and
 * 1007 also post a logged-out LoginStateMsg on the default EventBus and open LoginActivity. Code
 * 400 shows the network-error text; ResponseDTO produces that code when no response arrives, and
 * NO_RESPONSE passes it for any thrown error. Unknown codes fall back to the caller's message.
 */
package com.torsato.zhaopin.net;

import android.content.Intent;
import android.text.TextUtils;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class ErrorShow {
    /**
     * Error consumer of a request's RxJava chain: a request that threw, e.g. on a reply that is not
     * JSON, is told as one that got no response.
     */
    public static final Consumer<Throwable> NO_RESPONSE = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            showErrorCode(400, null);
        }
    };

    /**
     * Each fixed code shows its own string resource and ignores msg. Any other code shows msg only
     * if it is non-empty. For example, code 500 with msg "server busy" toasts that text, while
     * code 500 with a null or empty msg shows nothing at all.
     */
    public static void showErrorCode(int code, String msg) {
        switch (code) {
            case -1:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_service_error);
                break;
            case 1001:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_no_base_info);
                break;
            case 1002:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_configm_pwd_error);
                break;
            case 1003:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_user_not_ex);
                break;
            case 1004:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_user_has_register);
                break;
            case 1005:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_pwd_error);
                break;
            case 1006:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_auth_error);
                // The order is toast, then the logged-out event to subscribers, then the login
                // screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
                // MyApplication.mContext is not an Activity.
                EventBus.getDefault().post(new LoginStateMsg(false));
                Intent authErrorIntent = new Intent(MyApplication.mContext, LoginActivity.class);
                authErrorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.mContext.startActivity(authErrorIntent);
                break;
            case 1007:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_auto_timeout);
                // Same sequence as code 1006; only the toast text differs.
                EventBus.getDefault().post(new LoginStateMsg(false));
                Intent timeoutIntent = new Intent(MyApplication.mContext, LoginActivity.class);
                timeoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.mContext.startActivity(timeoutIntent);

                break;
            case 1008:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_auto_failure);
                break;
            case 1009:
                ToastUtil.showShort(MyApplication.mContext, R.string.rsp_code_user_auth_not_ex);
                break;
            case 400:
                ToastUtil.showShort(MyApplication.mContext, R.string.net_error);
                break;
            default:
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showShort(MyApplication.mContext, msg);
                }
                break;
        }
    }
}
