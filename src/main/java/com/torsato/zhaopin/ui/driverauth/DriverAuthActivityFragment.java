/*
 * Lets the user pick one of two driver kinds on a pager and go on to the matching info form. The
 * constructor gives the inherited userImgIds one image per page. onSubPageSelected shows the
 * description for each page. viewOnClick reads the pager's current item to choose which activity
 * to start.
 */
package com.torsato.zhaopin.ui.driverauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.UserTypeFragment;

public class DriverAuthActivityFragment extends UserTypeFragment {

    public DriverAuthActivityFragment() {
        // The order of these images sets the page order: position 0 is hongkang_driver and
        // position 1 is driver, and onSubPageSelected and viewOnClick rely on those same
        // positions.
        userImgIds = new int[]{R.mipmap.hongkang_driver, R.mipmap.driver};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_driver_auth, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        initViewPage(root);
        root.findViewById(R.id.next).setOnClickListener(onClickListener);
        // Called once by hand with the current item so the description is set for the page shown
        // at start, not only after a page change.
        onSubPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onSubPageSelected(int position) {
        // Only positions 0 and 1 change the text, matching the two entries in userImgIds; any
        // other position leaves the text as it was.
        switch (position) {
            case 0:
                typeDesTxv.setText(R.string.user_type_hongkang_driver_auth);
                break;
            case 1:
                typeDesTxv.setText(R.string.user_type_driver_auth);
                break;
        }
    }

    @Override
    protected void viewOnClick(View view) {
        super.viewOnClick(view);
        if (view.getId() == R.id.next) {
            // Page 0 opens HKDriverAuthInfoActivity, and every other page opens
            // DriverAuthInfoActivity, so a third page would also fall through to the second
            // branch.
            if (viewPager.getCurrentItem() == 0) {
                Intent intent = new Intent(getContext(), HKDriverAuthInfoActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), DriverAuthInfoActivity.class);
                startActivity(intent);
            }
        }
    }
}
