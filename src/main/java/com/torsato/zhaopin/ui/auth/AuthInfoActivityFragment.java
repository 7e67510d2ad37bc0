/*
 * Collects the applicant's name, phone, company name, company phone, company address, email and ID
 * number. When next is tapped, checkInput validates them and stops at the first bad field. If all
 * pass, the values are packed into a BaseAuthInfo and sent as the "auth_info" extra to
 * AuthUploadImgActivity. onCreateView inflates the layout, and initView binds the fields and the
 * button listener.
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

public class AuthInfoActivityFragment extends Fragment{

    /**
     * initView binds these by ids that differ from the field names, for example nameEdt to
     * company_id and emailEdt to ic_card_num. AuthInfoConfigmActivityFragment uses the same
     * mapping.
     */
    private EditText nameEdt, phoneEdt, companyEdt,
            companyAddresEdt,companyPhoneEdt,emailEdt,idCodeEdt;

    public AuthInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_info,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The listener is registered before the fields are looked up. That works because it reads
        // them only when tapped, after initView has finished.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkInput()){
                    BaseAuthInfo baseAuthInfo=new BaseAuthInfo();
                    baseAuthInfo.setName(nameEdt.getText().toString());
                    baseAuthInfo.setPhone(phoneEdt.getText().toString());
                    baseAuthInfo.setCompanyName(companyEdt.getText().toString());
                    baseAuthInfo.setCompanyPhone(companyPhoneEdt.getText().toString());
                    baseAuthInfo.setCompanyAddr(companyAddresEdt.getText().toString());
                    baseAuthInfo.setEmail(emailEdt.getText().toString());
                    baseAuthInfo.setIDCard(idCodeEdt.getText().toString());

                    Intent intent=new Intent(getContext(), AuthUploadImgActivity.class);
                    // AuthUploadImgActivityFragment reads this back through
                    // AuthInfoConfigmActivityFragment.AUTH_INFO, which holds the same "auth_info"
                    // string, so the two keys have to match.
                    intent.putExtra("auth_info",baseAuthInfo);
                    startActivity(intent);

                }

            }
        });
        nameEdt = view.findViewById(R.id.company_id);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        companyEdt = view.findViewById(R.id.china_vehicle_license);
        companyAddresEdt = view.findViewById(R.id.customs_number);
        companyPhoneEdt = view.findViewById(R.id.license_head);
        emailEdt = view.findViewById(R.id.ic_card_num);
        idCodeEdt = view.findViewById(R.id.id_code);
    }


    /**
     * Checks fields in order and reports only the first failure through WidgetUtil.showError, with
     * the field label followed by input_error. Company name needs at least two characters, so "A"
     * fails; every other field only has to be non-empty, so a one-digit phone passes. Company
     * phone is checked before company address.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(phoneEdt.getText())) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(companyEdt.getText()) || companyEdt.getText().length() < 2) {
            WidgetUtil.showError(companyEdt, getString(R.string.company) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(companyPhoneEdt.getText())) {
            WidgetUtil.showError(companyPhoneEdt, getString(R.string.company_phone) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(companyAddresEdt.getText())) {
            WidgetUtil.showError(companyAddresEdt, getString(R.string.company_addres) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(emailEdt.getText())) {
            WidgetUtil.showError(emailEdt, getString(R.string.email) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(idCodeEdt.getText())) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }

        return true;
    }


}
