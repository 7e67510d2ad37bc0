package com.torsato.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Steps on the app's screens that the tests share: forms, the screen a tap opens, list rows, photos. */
public final class Screens {
    /** what the crop screen writes when a test names no picture */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types each id's text into its EditText. */
    public static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a choice field and taps the entry at index in its popup (PopupWindowCheckChoose). */
    public static void choose(Activity activity, int field, int index) {
        activity.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.pop_list);
        items.performItemClick(null, index, index);
    }

    /** The next screen started from the context, which must be of the class. */
    public static Intent started(ContextWrapper context, Class<?> expected) {
        Intent next = shadowOf(context).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits, while requests finish, until the context starts a screen, which must be of the class. */
    public static Intent awaitStarted(ContextWrapper context, Class<?> expected) {
        TestMyApplication.waitUntil(() -> shadowOf(context).peekNextStartedActivity() != null);
        return started(context, expected);
    }

    /** Waits, while requests finish, until the latest toast is the app's net error. */
    public static void awaitNetError() {
        TestMyApplication.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.net_error)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent as the started screen gets it: parcelled and read back, so its extras are copies. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Clicks the view and gives the screen it opens, which must be of the class. */
    public static Intent click(Activity activity, int id, Class<?> expected) {
        return tap(activity.findViewById(id), activity, expected);
    }

    /** Taps the view (a row, a button) and gives the screen the activity opens, which must be of the class. */
    public static Intent tap(View view, Activity activity, Class<?> expected) {
        view.performClick();
        return started(activity, expected);
    }

    /** Row pos as the list's adapter makes and binds it. */
    public static View rowView(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The text of a view in row pos, as the list's adapter binds it. */
    public static String row(RecyclerView list, int pos, int id) {
        return text(rowView(list, pos), id);
    }

    /** Lays the list out on a tall screen, so that each row is one of its children. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    public static void pickPhoto(Activity activity, int slotId, boolean camera) {
        pickPhoto(activity, slotId, camera, JPEG);
    }

    /**
     * Picks a photo for the slot the way a user does: the slot opens PhotoSelectDialog, then the
     * camera (permission granted) or the album answers, then the crop screen writes the picture.
     */
    public static void pickPhoto(Activity activity, int slotId, boolean camera, byte[] picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(slotId).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.photo_camera : R.id.photo_album).performClick();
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
            stream.write(picture);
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
}
