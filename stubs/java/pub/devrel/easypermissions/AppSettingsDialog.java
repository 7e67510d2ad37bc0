// Small working replacement of EasyPermissions' AppSettingsDialog (pub.devrel:easypermissions):
// a dialog that sends the user to this app's system settings page for a result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

/**
 * The positive button opens the settings page with startActivityForResult; the negative button
 * hands the host onActivityResult(requestCode, RESULT_CANCELED, null). Either way the host learns
 * of the return through onActivityResult with the request code it set.
 */
public class AppSettingsDialog {
    private static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Builder mBuilder;

    private AppSettingsDialog(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        // Any title or button text left unset stays null here, and AlertDialog then shows no title
        // or no such button, whereas the library falls back to default texts. The message is
        // fixed, since no rationale can be set.
        new AlertDialog.Builder(mBuilder.mActivity)
                .setTitle(mBuilder.mTitle)
                .setMessage("缺少必要权限，应用可能无法正常使用。请在设置页面中开启相应权限。")
                .setCancelable(false)
                .setPositiveButton(mBuilder.mPositiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mBuilder.mActivity.getPackageName(), null));
                        if (mBuilder.mHost instanceof Fragment) {
                            ((Fragment) mBuilder.mHost).startActivityForResult(intent, mBuilder.mRequestCode);
                        } else {
                            mBuilder.mActivity.startActivityForResult(intent, mBuilder.mRequestCode);
                        }
                    }
                })
                .setNegativeButton(mBuilder.mNegativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled();
                    }
                })
                .show();
    }

    private void cancelled() {
        if (mBuilder.mHost instanceof Fragment) {
            ((Fragment) mBuilder.mHost).onActivityResult(mBuilder.mRequestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        try {
            // Activity.onActivityResult is protected; the library reached it through a holder activity.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(mBuilder.mActivity, mBuilder.mRequestCode, Activity.RESULT_CANCELED, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Object mHost;
        private final Activity mActivity;
        private String mTitle;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private int mRequestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(@NonNull Activity activity) {
            mHost = activity;
            mActivity = activity;
        }

        public Builder(@NonNull Fragment fragment) {
            mHost = fragment;
            mActivity = fragment.getActivity();
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButtonText = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButtonText = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
