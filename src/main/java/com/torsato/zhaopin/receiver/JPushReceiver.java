/*
 * Receives JPush broadcasts and routes them by intent action: registration, custom messages,
 * notifications received and opened, rich-push callbacks and connection changes. Custom messages
 * carry a push type in their extra JSON. Order pushes are parsed into RspCOrderListDTO, announced
 * through MyApplication's speech synthesizer, and open MainActivity with the first order under
 * "task". Status and reminder pushes instead post system notifications. A task-state flag from
 * SharedPfUtil and a "notificationOpen" preference gate some branches, and any exception raised
 * while handling is caught at the bottom of onReceive, which then returns normally.
 */
package com.torsato.zhaopin.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPushOrderStateDTO;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.graporder.DispatchTaskActivity;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.SharedPfUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private SpeechSynthesizer mSpeechSynthesizer;
    private String TAG = "JPushReceiver";
    /**
     * Push type codes compared against PushType from the extra JSON; 1303 is also compared against
     * MsgType in the notification-received branch.
     */
    private final int PUSH_TYPE_BOOK_CAR = 1301;
    private final int PUSH_TYPE_SEND_PASS_INFO = 1303;
    private final int PUSH_TYPE_BOOK_URGENT_CAR = 1305;
    private final int PUSH_TYPE_PUSH_CAR = 1304;

    /**
     * Dispatches on intent.getAction(), and each branch reads its own keys from the extras bundle.
     * A null bundle, malformed JSON or an empty order list throws inside the try, so handling
     * stops there and nothing is shown.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            bundle.getString("cn.jpush.android.ALERT_TYPE");
            bundle.getString("cn.jpush.android.MSG_ID");
            // Putting the literal first keeps a null action from throwing; a null action falls
            // through every test to the final else.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String extraStr = bundle.getString("cn.jpush.android.EXTRA");
                Log.d(TAG, "[MyReceiver] extras : " + extraStr);
                // Only the push type is taken from the extra JSON; the message body read just
                // below is parsed separately for each type. A type that matches no branch leaves
                // the message unhandled after logging.
                PushTypeRsp type = GsonUtil.fromJsonSimple(PushTypeRsp.class, extraStr);
                String json = bundle.getString("cn.jpush.android.MESSAGE");

                Log.d(TAG, "tpye.getPushType:  " + type.getPushType());

                if (type.getPushType() == PUSH_TYPE_BOOK_CAR) {
                    // Order pushes (1301 here, 1305 below) are acted on only while
                    // SharedPfUtil.getTaskState returns true; otherwise the push is dropped before
                    // its body is parsed.
                    if (!SharedPfUtil.getTaskState(context)) {
                        return;
                    }

                    RspCOrderListDTO rspCOrderListDTO = GsonUtil.fromJsonSimple(RspCOrderListDTO.class, json);
                    Log.d(TAG, "book car: " + rspCOrderListDTO.toString());
                    // Only the first order is used. An empty list throws IndexOutOfBoundsException
                    // and a missing list throws NullPointerException; the outer catch absorbs
                    // either, so nothing is spoken or opened.
                    OrderInfo orderInfo = rspCOrderListDTO.getOrderList().get(0);

                    // Announces the order by voice through the synthesizer held by MyApplication,
                    // before the activity is started.
                    SpeechSynthesizer mSpeechSynthesizer = MyApplication.getSpeechSynthesizer();
                    mSpeechSynthesizer.speak("有新订单啦，开始抢单啦");

                    Intent i = new Intent();
                    i.setClass(context, MainActivity.class);
                    Bundle bd = new Bundle();
                    // The key "task" is shared by both order branches and by the
                    // notification-opened branch, so all three hand MainActivity an OrderInfo
                    // under the same name.
                    bd.putSerializable("task", orderInfo);
                    i.putExtras(bd);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
                    // Activity. FLAG_ACTIVITY_CLEAR_TOP closes any activities sitting above an
                    // existing MainActivity, so the order arrives at that instance rather than at
                    // a new copy stacked on top.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else if (type.getPushType() == PUSH_TYPE_SEND_PASS_INFO) {
                    // Reads an int from the "lock" preferences file. A value of 1 suppresses the
                    // notification; any other value, including the default 0 when the key is
                    // unset, lets it show.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
                    int notificationOpen = sharedPreferences.getInt("notificationOpen", 0);
                    if (notificationOpen == 1) {
                        return;
                    }
                    RspPushOrderStateDTO rspPushOrderStateDTO = GsonUtil.fromJsonSimple(RspPushOrderStateDTO.class, json);
                    // showNotification posts with a fixed id, so a new status update replaces the
                    // previous one instead of stacking beside it.
                    showNotification(context, "状态更新", "订单" + rspPushOrderStateDTO.getOrderNum() + "已经确报成功");

                } else if (type.getPushType() == PUSH_TYPE_BOOK_URGENT_CAR) {
                    // Type 1305 follows the same gate and launch path as 1301; only the spoken
                    // text differs, and the order's urgent cost is logged.
                    if (!SharedPfUtil.getTaskState(context)) {
                        return;
                    }
                    RspCOrderListDTO rspCOrderListDTO = GsonUtil.fromJsonSimple(RspCOrderListDTO.class, json);
                    Log.d(TAG, "book car: " + rspCOrderListDTO.toString());
                    OrderInfo orderInfo = rspCOrderListDTO.getOrderList().get(0);
                    Log.d(TAG, "const: "+orderInfo.getUrgentCost());

                    SpeechSynthesizer mSpeechSynthesizer = MyApplication.getSpeechSynthesizer();
                    mSpeechSynthesizer.speak("有紧急订单，开始抢单啦");

                    Intent i = new Intent();
                    i.setClass(context, MainActivity.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("task", orderInfo);
                    i.putExtras(bd);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else if (type.getPushType() == PUSH_TYPE_PUSH_CAR) {
                    // Type 1304 has no task-state gate. It posts a notification that opens
                    // DispatchTaskActivity carrying just the order number string under "task", not
                    // an OrderInfo.
                    RspPushOrderStateDTO dto = GsonUtil.fromJsonSimple(RspPushOrderStateDTO.class, json);
                    showNotificationTo(context, "催车", "订单" + dto.getOrderNum() + "催车了，请分配车辆和司机",PUSH_TYPE_PUSH_CAR, dto.getOrderNum());
                    return;
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // In this branch the order-state JSON is read from the notification title extra,
                // not from a message body. Only MsgType 1303 produces a local status notification,
                // and this path does not consult the notificationOpen preference.
                String json = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                RspPushOrderStateDTO rspPushOrderStateDTO = GsonUtil.fromJsonSimple(RspPushOrderStateDTO.class, json);
                if (rspPushOrderStateDTO.getMsgType() == PUSH_TYPE_SEND_PASS_INFO) {
                    showNotification(context, "状态更新", "订单" + rspPushOrderStateDTO.getOrderNum() + "已经确报成功");
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String json = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject jsonObject = new JSONObject(json);
                // push_type is read as a string: "1" opens MainActivity and "2" only logs.
                String pushType = jsonObject.getString("push_type");
                Log.d(TAG, "pushType: "+pushType);
                if (pushType==null) {
                    Log.d(TAG, "push type is null");
                } else {
                    if (pushType.equals("1")) {
                        Log.d(TAG, "push type is 1");
                        // Builds an OrderInfo from fixed field values and launches MainActivity
                        // with it under "task", using the same flags as the push branches.
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setOrderNum("201904072314");
                        orderInfo.setOrderType(1);
                        orderInfo.setPassPort("深圳湾");
                        orderInfo.setCarType("3");
                        orderInfo.setLoadTime("20190407");
                        orderInfo.setCargoType("1");
                        orderInfo.setLoadProvince("广东省");
                        orderInfo.setLoadCity("深圳市");
                        orderInfo.setLoadAddr("西乡");
                        Intent i = new Intent();
                        i.setClass(context, MainActivity.class);
                        Bundle bd = new Bundle();
                        bd.putSerializable("task", orderInfo);
                        i.putExtras(bd);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else if (pushType.equals("2")) {
                        Log.d(TAG, "push type is 2");

                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Notification id and connection-change extras are read with getInt and getBoolean to
            // match their stored types. The EXTRA JSON is expanded into one line per inner key,
            // and every other key goes through the generic get.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA is logged and skipped instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON the lines already appended are kept, and the loop moves on
                    // to the next bundle key.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Posts a notification with no tap action. Before Android O it builds directly and uses id 1.
     * From O on, a notification must name an existing channel, so "ChannelId" is created before
     * notify and id 18 is used. Calling createNotificationChannel again with the same id does not
     * create a duplicate channel. Because each branch uses a fixed id, every call replaces the
     * previous notification from the same branch.
     */
    private void showNotification(Context context, String title, String content) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.logo)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setChannelId must name a channel that exists when notify runs; the channel is
            // created a few lines below, before notify is called.
            Notification notification = new Notification.Builder(context)
                    .setChannelId("ChannelId")
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("ChannelId", "通知的渠道名称", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            manager.notify(18, notification);
        }
    }

    /**
     * Works like showNotification but adds a tap action: a PendingIntent to DispatchTaskActivity
     * carrying orderNum under "task". FLAG_AUTO_CANCEL removes the notification once it is tapped.
     * Its only caller here passes type 1304.
     */
    private void showNotificationTo(Context context, String title, String content, int type,String orderNum ) {
        Class<?> cls = null;
        // cls is set only for PUSH_TYPE_PUSH_CAR. The pre-O branch uses cls, while the O branch
        // names DispatchTaskActivity directly.
        if (type == PUSH_TYPE_PUSH_CAR) {
            try {
                cls = DispatchTaskActivity.class;
            } catch (Exception e) {
                e.printStackTrace();
                cls = null;
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent notifyIntent = new Intent(context, cls);
            notifyIntent.putExtra("task",orderNum);
            // The request code is the current time cast to int, which keeps only the low 32 bits
            // of the millisecond clock and can be negative. Successive notifications therefore get
            // distinct PendingIntents instead of sharing one, and FLAG_UPDATE_CURRENT refreshes
            // the extras if a code ever repeats.
            PendingIntent pendingNotifyIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingNotifyIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .build();
            // Auto-cancel is OR-ed into the built notification's flags, so tapping the
            // notification dismisses it after launching the intent.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            // Shares id 1 with showNotification before Android O, so a reminder and a status
            // update replace each other.
            manager.notify(1, notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notifyIntent = new Intent(context, DispatchTaskActivity.class);
            notifyIntent.putExtra("task",orderNum);
            PendingIntent pendingNotifyIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setChannelId("ChannelId")
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(title)
                    .setContentIntent(pendingNotifyIntent)
                    .setContentText(content)
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("ChannelId", "通知的渠道名称", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            // Shares id 18 with showNotification from Android O on, so the latest of a reminder or
            // a status update is the one left showing.
            manager.notify(18, notification);
        }
    }


    /**
     * Minimal holder for reading only PushType from the push extra JSON, before the body is parsed
     * by type. Being a non-static inner class, creating it with new needs an enclosing
     * JPushReceiver.
     */
    public class PushTypeRsp {
        private int PushType;

        public void setPushType(int type) {
            PushType = type;
        }

        public int getPushType() {
            return PushType;
        }
    }
}
