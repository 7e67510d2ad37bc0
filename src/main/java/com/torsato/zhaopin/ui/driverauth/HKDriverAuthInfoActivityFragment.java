/*
 * First step of the HK driver flow. Five text fields are validated and copied into a BaseAuthInfo,
 * which is passed to HKDriverAuthUploadImgActivity under auth_info. The next button's listener is
 * attached before the fields are looked up. This works because clicks can only arrive after
 * initView has returned and the fields are set.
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

public class HKDriverAuthInfoActivityFragment extends Fragment {

    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText hkPhoneEdt;
    private EditText recordNumberEdt;
    private EditText idCodeEdt;

    public HKDriverAuthInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_driver_auth_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Nothing is kept on this screen; each tap builds a fresh BaseAuthInfo from the current
        // text.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    BaseAuthInfo dto = new BaseAuthInfo();
                    dto.setName(nameEdt.getText().toString());
                    dto.setPhone(phoneEdt.getText().toString());
                    dto.setPhoneHK(hkPhoneEdt.getText().toString());
                    dto.setCIQID(recordNumberEdt.getText().toString());
                    dto.setIDCard(idCodeEdt.getText().toString());
                    //跳转下一页
                    Intent intent = new Intent(getContext(), HKDriverAuthUploadImgActivity.class);
                    intent.putExtra("auth_info", dto);
                    startActivity(intent);
                }
            }
        });

        // Each field is bound by layout id, and the id, not the field name, decides which box
        // feeds which BaseAuthInfo setter.
        nameEdt = view.findViewById(R.id.company_id);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        hkPhoneEdt = view.findViewById(R.id.china_vehicle_license);
        recordNumberEdt = view.findViewById(R.id.license_head);
        idCodeEdt = view.findViewById(R.id.ic_code);
    }

    /**
     * Checks name, phone, HK phone, record number and ID code in that order and returns false at
     * the first failure. Before returning, WidgetUtil.showError marks that field with its label
     * followed by the input_error text, so only one error shows per tap.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(hkPhoneEdt.getText())) {
            WidgetUtil.showError(hkPhoneEdt, getString(R.string.hongkang_phone_num) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(recordNumberEdt.getText())) {
            WidgetUtil.showError(recordNumberEdt, getString(R.string.customs_record_number) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(idCodeEdt.getText())) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) +
                    getString(R.string.input_error));
            return false;
        }
        return true;
    }
}
