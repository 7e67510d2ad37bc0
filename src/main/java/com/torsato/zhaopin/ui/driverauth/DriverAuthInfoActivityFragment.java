/*
 * Collects a driver's name, phone and ID number and passes them to the image upload step. The next
 * button runs checkInput, which stops at the first bad field and marks it. When all three fields
 * pass, their text goes into a new BaseAuthInfo, which is sent as the "auth_info" extra to
 * DriverAuthUploadImgActivity. The three EditText fields are bound in initView and read only when
 * the button is clicked.
 */
package com.torsato.zhaopin.ui.driverauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.utils.WidgetUtil;

public class DriverAuthInfoActivityFragment extends Fragment {
    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText idCodeEdt;

    public DriverAuthInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_driver_auth_info, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        // The listener is set before the edit fields are bound; this works because it reads them
        // only when clicked, after initView has finished.
        root.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    BaseAuthInfo baseAuthInfo = new BaseAuthInfo();
                    baseAuthInfo.setName(nameEdt.getText().toString());
                    baseAuthInfo.setPhone(phoneEdt.getText().toString());
                    baseAuthInfo.setIDCard(idCodeEdt.getText().toString());
                    Intent intent = new Intent(getContext(), DriverAuthUploadImgActivity.class);
                    // BaseAuthInfo is put in the intent as a Parcelable or Serializable extra, so
                    // the next screen gets its own copy rather than this object.
                    intent.putExtra("auth_info", baseAuthInfo);
                    startActivity(intent);
                }
            }
        });
        // These view ids are what the layout uses for the name, phone and ID fields; the field
        // names, not the ids, say what each holds.
        nameEdt = root.findViewById(R.id.company_id);
        phoneEdt = root.findViewById(R.id.hk_vehicle_license);
        idCodeEdt = root.findViewById(R.id.ic_code);
    }

    /**
     * Only length is tested, not the characters. For example, a 10-character phone fails the
     * exactly-11 rule and a 7-character ID fails the at-least-8 rule. The first failing field gets
     * the error and the later ones are not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(idCodeEdt.getText()) || idCodeEdt.getText().length() < 8) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }
        return true;
    }
}
