/*
 * Welcome screen that starts verification. The next button does nothing until the checkbox is
 * ticked. Then it opens EmployedAuthInfoActivity when the user type stored through SharedPfUtil is
 * USER_TYPE_EMPLOYED, and AuthInfoActivity otherwise. The same user type switches the welcome text
 * and the title.
 */
package com.torsato.zhaopin.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.SharedPfUtil;

public class DispatchWelcomeFragment extends Fragment {
    private Button button;

    private CheckBox checkBox;

    public DispatchWelcomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_welcome, container, false);
        button = view.findViewById(R.id.next);
        // The listener reads checkBox, which is bound after it. This works because a click can
        // only arrive after onCreateView returns.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    return;
                }
                if (SharedPfUtil.getUserType(getContext()) == RspLoginDTO.USER_TYPE_EMPLOYED) {
                    Intent intent = new Intent(getContext(), EmployedAuthInfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AuthInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        checkBox = view.findViewById(R.id.checkBox2);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection only changes the button's look; the isChecked test in the click
                // handler is what actually gates moving on.
                button.setSelected(isChecked);
            }
        });

        TextView welcomeDesView=view.findViewById(R.id.welcome_des);
        if (SharedPfUtil.getUserType(getContext()) == RspLoginDTO.USER_TYPE_EMPLOYED) {
            welcomeDesView.setText(R.string.employed_welcome_content);
            // Only employed users get a different text and title; everyone else keeps the layout's
            // defaults.
            getActivity().setTitle(R.string.employed_auth);

        }
        return view;
    }
}
