package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Switch;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.receiver.JPushReceiver;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.LangSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /** the order-state push, which JPushReceiver shows only while notifications are on */
    private static int notificationsAfterPush(Application app) {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"PushType\":1303}");
        push.putExtra("cn.jpush.android.MESSAGE", "{\"OrderNum\":\"A1\",\"MsgType\":1303}");
        new JPushReceiver().onReceive(app, push);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    @Test
    public void notificationSwitchIsWhatThePushReceiverReadsAndTheRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Switch notification = set.findViewById(R.id.notification);
        assertTrue(notification.isChecked());

        notification.setChecked(false);
        assertEquals(0, notificationsAfterPush(app));
        assertFalse(((Switch) Robolectric.buildActivity(SetActivity.class).setup().get()
                .findViewById(R.id.notification)).isChecked());
        notification.setChecked(true);
        assertEquals(1, notificationsAfterPush(app));

        set.findViewById(R.id.notify).performClick();
        assertEquals(NofitySetActivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.lanager).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LangSelectDialog);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndAppliedAgainAtTheAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.lanager).performClick();
        LangSelectDialog dialog = (LangSelectDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.lang_en)).performClick();

        assertEquals(LangSelectDialog.LANG_EN, SharedPfUtil.getLanguageId(app));
        assertFalse(dialog.isShowing());
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));

        // the next start of the app applies the stored choice
        SharedPfUtil.putLanguageId(app, LangSelectDialog.LANG_ZH_TW);
        app.onCreate();
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());
        assertEquals(Locale.TRADITIONAL_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
    }
}
