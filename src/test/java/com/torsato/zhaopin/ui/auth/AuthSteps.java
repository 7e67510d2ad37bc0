package com.torsato.zhaopin.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps the authentication and management tests share: forms, photos and server look-ups. */
public class AuthSteps {

    /** Types each id's text into its EditText. */
    public static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks the view and gives the screen it opens, which must be of the class. */
    public static Intent click(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Picks a photo for the slot the way a user does: the slot opens PhotoSelectDialog, then the
     * camera (permission granted) or the album answers, then the crop screen writes its output.
     */
    public static void pickPhoto(Activity activity, int slotId, boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(slotId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(camera ? R.id.photo_camera : R.id.photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // the media scanner the app asks for has indexed the photo by the time it looks it up
            Robolectric.setupContentProvider(ScannedMedia.class, MediaStore.AUTHORITY);
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
            shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // the camera, album and crop screens also sit in the list of started screens
        while (shadow.getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The media store after the scan of a taken photo: any look-up finds it as item 7. */
    public static class ScannedMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            cursor.addRow(new Object[]{7});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** GETs a path of the stub server with the stored login's token, as the app does. */
    public static JsonObject get(String path) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + TestMyApplication.server.port() + "/dp1907/api/" + path).openConnection();
            String login = SharedPfUtil.getLoginName(RuntimeEnvironment.getApplication());
            http.setRequestProperty("token", SharedPfUtil.getToken(RuntimeEnvironment.getApplication(), login));
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
