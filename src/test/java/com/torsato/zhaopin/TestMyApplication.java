package com.torsato.zhaopin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.squareup.picasso.PicassoProvider;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The application Robolectric runs for the tests and the start command: before the app starts, it
 * starts the stub server on a free loopback port and points the app's server setting at it.
 */
public class TestMyApplication extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("zhaopin.host", "http://127.0.0.1:" + server.port());
        }
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's
        // external files directory. The default EventBus would still deliver to the activities of
        // earlier tests, which are never destroyed: a login would rebuild their Mine tabs.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Robolectric starts no provider of the manifest by itself; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }

    /**
     * Makes an account on the stub server and stores its login as a successful login does.
     * @param phone the account, country code:number
     */
    public static StubServer.Account login(Context context, String phone, int uType) {
        StubServer.Account account = server.newAccount(phone, StringUtil.md5("abc123"), "用户" + phone, uType);
        SharedPfUtil.putLoginName(context, phone);
        SharedPfUtil.putLoginId(context, String.valueOf(account.userId));
        SharedPfUtil.putUserName(context, account.name);
        SharedPfUtil.putUserType(context, uType);
        SharedPfUtil.putToken(context, phone, server.newToken(account));
        return account;
    }

    /** Runs the main looper until the condition holds, while background requests go on. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
