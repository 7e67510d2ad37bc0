/*
 * First step of the flow: a form of five text fields that, once checked, becomes a BaseAuthInfo
 * passed on to EmployedAuthUploadImgActivity. The Next button's listener reads the fields bound in
 * initView, so they must be assigned before any tap. checkInput guards the hand-off, and nothing
 * is built or started unless every field passes. The extra key "auth_info" is the one the upload
 * step reads its base info from.
 */
package com.torsato.zhaopin.ui.auth;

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

public class EmployedAuthInfoActivityFragment extends Fragment {
    // 姓名
    private EditText nameEdt;
    // 电话
    private EditText phoneEdt;
    // 香港手机号
    private EditText hkPhoneEdt;
    /**
     * Fourth phone field, stored with setPhoneEC; like the other two phone fields, it must be
     * exactly 11 characters.
     */
    private EditText ecPhoneEdt;
    // 身份证号
    private EditText idCodeEdt;

    public EmployedAuthInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employed_auth_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The listener is attached before the fields below are bound, which works because it only
        // reads them when the button is tapped.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // Each field's text is copied as typed; the lengths were checked just before,
                    // but the content is not.
                    BaseAuthInfo dto = new BaseAuthInfo();
                    dto.setName(nameEdt.getText().toString());
                    dto.setPhone(phoneEdt.getText().toString());
                    dto.setPhoneHK(hkPhoneEdt.getText().toString());
                    dto.setPhoneEC(ecPhoneEdt.getText().toString());
                    dto.setIDCard(idCodeEdt.getText().toString());
                    Intent intent = new Intent(getContext(), EmployedAuthUploadImgActivity.class);
                    // The upload step reads this back with getSerializableExtra under the same
                    // key, so BaseAuthInfo has to stay serializable.
                    intent.putExtra("auth_info", dto);
                    startActivity(intent);
                }
            }
        });
        // The view ids do not follow the field names; the name field is bound to company_id, and
        // the confirm screen binds the same ids to the same fields.
        nameEdt = view.findViewById(R.id.company_id);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        hkPhoneEdt = view.findViewById(R.id.china_vehicle_license);
        ecPhoneEdt = view.findViewById(R.id.license_head);
        idCodeEdt = view.findViewById(R.id.ic_code);
    }

    /**
     * Checks run in field order and stop at the first failure, which shows an error on that field
     * only; lengths count characters, so "Li" (2 < 4) fails the name, a 10-character phone fails,
     * and an ID of 8 or more passes.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText()) || nameEdt.getText().length() < 4) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(hkPhoneEdt.getText()) || hkPhoneEdt.getText().length() != 11) {
            WidgetUtil.showError(hkPhoneEdt, getString(R.string.hongkang_phone_num) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(ecPhoneEdt.getText()) || ecPhoneEdt.getText().length() != 11) {
            WidgetUtil.showError(ecPhoneEdt, getString(R.string.phone_ec) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(idCodeEdt.getText()) || idCodeEdt.getText().length() < 8) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }
        return true;
    }
}
