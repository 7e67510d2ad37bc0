/*
 * Checks that MyInfoActivity puts the fragment for the stored user type into fl_content, sets the
 * matching title, and fills that fragment from the auth record cached for the login. open builds
 * and resumes the activity and drains the main looper so that the fragment is attached and filled,
 * and shown reads back what sits in fl_content. The single test changes the stored user type
 * between opens, so each open reflects the type set just before it.
 */
package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.ui.auth.AuthInfoConfigmActivityFragment;
import com.torsato.zhaopin.ui.auth.EmployedAuthInfoConfigmActivityFragment;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /**
     * Each call builds a new activity, so it reads the stored user type and the cached record as
     * they are at that moment.
     */
    private static MyInfoActivity open() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns whatever fragment the activity placed in fl_content, or null if there is none.
     */
    private static Fragment shown(MyInfoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void showsTheStoredAuthInfoInTheFragmentOfTheUserType() {
        Application app = RuntimeEnvironment.getApplication();
        TestMyApplication.login(app, "86:13900000601", 1);
        // nothing stored yet (no answer from the server): the fragments open with empty fields
        assertTrue(shown(open()) instanceof AuthInfoConfigmActivityFragment);
        // User type 4 switches the screen to the employed fragment.
        SharedPfUtil.putUserType(app, 4);
        assertTrue(shown(open()) instanceof EmployedAuthInfoConfigmActivityFragment);
        // The type is set back to 1 so that the next open uses AuthInfoConfigmActivityFragment
        // again.
        SharedPfUtil.putUserType(app, 1);
        // the auth info as AuthPresenterImpl caches it for the login (the admin record)
        AuthInfo info = new AuthInfo();
        info.setUserName("86:13900000601");
        info.setIsAdmin(1);
        info.setAuthStatus(9);
        BaseAuthInfo base = new BaseAuthInfo();
        base.setName("王五");
        base.setPhone("13900000601");
        info.setBaseInfo(base);
        info.setAuthPhotos(new ArrayList<AuthPhotos>());
        // Saved before the next open so that the fragment fills its fields from this record.
        AuthInfoModelImpl.getInstance().saveAuthInfo(info);

        MyInfoActivity enterprise = open();
        assertTrue(shown(enterprise) instanceof AuthInfoConfigmActivityFragment);
        assertEquals(enterprise.getString(R.string.dispathc_info_configm), enterprise.getTitle().toString());
        // The view ids do not match their content: company_id holds the base info name and
        // hk_vehicle_license holds the phone, as these assertions require.
        assertEquals("王五", ((TextView) enterprise.findViewById(R.id.company_id)).getText().toString());
        assertEquals("13900000601", ((TextView) enterprise.findViewById(R.id.hk_vehicle_license)).getText().toString());

        SharedPfUtil.putUserType(app, 4);
        MyInfoActivity employed = open();
        assertTrue(shown(employed) instanceof EmployedAuthInfoConfigmActivityFragment);
        assertEquals(employed.getString(R.string.employed_info_configm), employed.getTitle().toString());
        // The employed fragment reads the same base info name into its own company_id field.
        assertEquals("王五", ((TextView) employed.findViewById(R.id.company_id)).getText().toString());

        // User type 3 selects MyInfoActivityFragment with the driver title; its fields are not
        // checked here.
        SharedPfUtil.putUserType(app, 3);
        MyInfoActivity driver = open();
        assertTrue(shown(driver) instanceof MyInfoActivityFragment);
        assertEquals(driver.getString(R.string.user_type_driver_auth_info), driver.getTitle().toString());
    }
}
