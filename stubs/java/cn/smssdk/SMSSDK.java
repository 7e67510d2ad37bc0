// Plain stand-in of MobTech's SMS code service (cn.smssdk.SMSSDK). No SMS is sent: each requested
// code is random, written to the log (tag "SMSSDK") and kept, and only that code passes for that
// country code and number.
package cn.smssdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    private static final String TAG = "SMSSDK";

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    /** country code + ":" + number -> the code last sent to it */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(country, phone, null, null);
    }

    /**
     * @param tempCode the service's SMS template id; it does not change the code
     */
    public static void getVerificationCode(String country, String phone, String tempCode, OnSendMessageHandler listener) {
        if (listener != null && listener.onSendMessage(country, phone)) {
            return;
        }
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(457, "手机号码格式错误"));
            return;
        }
        // six digits, as the app's code field (maxLength 6) and FindPwdFragment's check expect
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (SMSSDK.class) {
            codes.put(country + ":" + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        // false: the code goes out by SMS (the real service answers true for a smart verification)
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = codes.get(country + ":" + phone);
        }
        if (sent == null || !sent.equals(code)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /**
     * The service's errors carry their JSON as the Throwable's message.
     */
    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void afterEvent(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
