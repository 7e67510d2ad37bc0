// Small working replacement of EasyPermissions' PermissionRequest (pub.devrel:easypermissions):
// what to ask for, from which Activity or support Fragment, and the rationale dialog's texts.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

public final class PermissionRequest {
    private final Object mHost;
    private final Activity mActivity;
    private final int mRequestCode;
    private final String[] mPerms;
    private final int mRationale;
    private final int mPositiveButtonText;
    private final int mNegativeButtonText;

    private PermissionRequest(Builder builder) {
        mHost = builder.mHost;
        mActivity = builder.mActivity;
        mRequestCode = builder.mRequestCode;
        mPerms = builder.mPerms;
        mRationale = builder.mRationale;
        mPositiveButtonText = builder.mPositiveButtonText;
        mNegativeButtonText = builder.mNegativeButtonText;
    }

    Object getHost() {
        return mHost;
    }

    Activity getActivity() {
        return mActivity;
    }

    int getRequestCode() {
        return mRequestCode;
    }

    String[] getPerms() {
        return mPerms.clone();
    }

    int getRationale() {
        return mRationale;
    }

    int getPositiveButtonText() {
        return mPositiveButtonText;
    }

    int getNegativeButtonText() {
        return mNegativeButtonText;
    }

    public static final class Builder {
        private final Object mHost;
        private final Activity mActivity;
        private final int mRequestCode;
        private final String[] mPerms;
        /**
         * Unlike EasyPermissions, whose build() falls back to the library's own rationale text
         * when none is set, this stub defaults the rationale to a fixed platform string.
         */
        private int mRationale = android.R.string.dialog_alert_title;
        private int mPositiveButtonText = android.R.string.ok;
        private int mNegativeButtonText = android.R.string.cancel;

        public Builder(@NonNull Activity activity, int requestCode, @NonNull String... perms) {
            mHost = activity;
            mActivity = activity;
            mRequestCode = requestCode;
            mPerms = perms;
        }

        public Builder(@NonNull Fragment fragment, int requestCode, @NonNull String... perms) {
            mHost = fragment;
            mActivity = fragment.getActivity();
            mRequestCode = requestCode;
            mPerms = perms;
        }

        public Builder setRationale(@StringRes int resId) {
            mRationale = resId;
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int resId) {
            mPositiveButtonText = resId;
            return this;
        }

        public Builder setNegativeButtonText(@StringRes int resId) {
            mNegativeButtonText = resId;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
