/*
 * First HG step: a form of eleven vehicle fields with no image. On Next, checkInput rejects the
 * first empty field and shows an error on that EditText. When all fields are filled, a new
 * VehicleInfo with car type 1 is built from the text and sent under "auth_info" to
 * HGVehicleAuthUploadImgActivity. Nothing is stored or uploaded by this screen itself.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.utils.WidgetUtil;

public class HGVehicleAuthInfoActivityFragment extends Fragment{
    //车辆信息
    private EditText hkVehicleLicenseEdt;
    private EditText chinaVehicleLicenseEdt;
    private EditText licenseHeadEdt;
    private EditText customsNumberEdt;
    private EditText icCardNumEdt;
    private EditText companyIdEdt;
    private EditText dwEdt;
    /**
     * ghEdt, gWeightEdt, frameNumEdt and frameWeightEdt feed setCNTRNO, setCNTRKG, setVINNO and
     * setVINKG. These four replace the size, licence, GPS and car id inputs of the DW form.
     */
    private EditText ghEdt;
    private EditText gWeightEdt;
    private EditText frameNumEdt;
    private EditText frameWeightEdt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hg_vehicle_auth_info, container, false);
        initView(view);

        return view;
    }

    private void initView(View view){
        // Registered before the EditTexts are looked up; the handler reads them only when clicked,
        // by which point initView has set every field.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(checkInput()){
                    // A fresh object on each click, so repeated presses never share data.
                    VehicleInfo dto = new VehicleInfo();
                    // Car type 1 marks this flow; the DW confirmation step sets 2.
                    dto.setCarType(1);
                    dto.setHkNO(hkVehicleLicenseEdt.getText().toString());
                    dto.setDlNO(chinaVehicleLicenseEdt.getText().toString());
                    dto.setBrandHead(licenseHeadEdt.getText().toString());
                    dto.setCIQID(customsNumberEdt.getText().toString());
                    dto.setICNO(icCardNumEdt.getText().toString());
                    dto.setJGNO(companyIdEdt.getText().toString());
                    // The dw field is stored as tonnage, as in the DW screens.
                    dto.setTonnage(dwEdt.getText().toString());
                    dto.setCNTRNO(ghEdt.getText().toString());
                    dto.setCNTRKG(gWeightEdt.getText().toString());
                    dto.setVINNO(frameNumEdt.getText().toString());
                    dto.setVINKG(frameWeightEdt.getText().toString());

                    // The object travels as a Serializable extra, and the next step reads it back
                    // under the same key.
                    Intent intent = new Intent(getContext(), HGVehicleAuthUploadImgActivity.class);
                    intent.putExtra("auth_info", dto);
                    startActivity(intent);
                }
            }
        });


        hkVehicleLicenseEdt = view.findViewById(R.id.hk_vehicle_license);
        chinaVehicleLicenseEdt = view.findViewById(R.id.china_vehicle_license);
        licenseHeadEdt = view.findViewById(R.id.license_head);
        customsNumberEdt = view.findViewById(R.id.customs_number);
        icCardNumEdt = view.findViewById(R.id.ic_card_num);
        companyIdEdt = view.findViewById(R.id.company_id);
        dwEdt = view.findViewById(R.id.dw);
        ghEdt = view.findViewById(R.id.gh);
        gWeightEdt = view.findViewById(R.id.g_weight);
        frameNumEdt = view.findViewById(R.id.frame_num);
        frameWeightEdt = view.findViewById(R.id.frame_weight);
    }


    /**
     * Fields are checked in form order. The first empty one gets an error made of its label string
     * followed by input_error, and checking stops there. TextUtils.isEmpty only rejects null or
     * zero length, so text made of spaces passes.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(hkVehicleLicenseEdt.getText())) {
            WidgetUtil.showError(hkVehicleLicenseEdt, getString(R.string.hk_vehicle_license) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(chinaVehicleLicenseEdt.getText())){
            WidgetUtil.showError(chinaVehicleLicenseEdt, getString(R.string.china_vehicle_license) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(licenseHeadEdt.getText())){
            WidgetUtil.showError(licenseHeadEdt, getString(R.string.license_head) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(customsNumberEdt.getText())){
            WidgetUtil.showError(customsNumberEdt, getString(R.string.customs_number) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(icCardNumEdt.getText())){
            WidgetUtil.showError(icCardNumEdt, getString(R.string.ic_card_num) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(companyIdEdt.getText())){
            WidgetUtil.showError(companyIdEdt, getString(R.string.company_id) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(dwEdt.getText())){
            WidgetUtil.showError(dwEdt, getString(R.string.dw) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(ghEdt.getText())){
            WidgetUtil.showError(ghEdt, getString(R.string.gh) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(gWeightEdt.getText())){
            WidgetUtil.showError(gWeightEdt, getString(R.string.g_weight) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(frameNumEdt.getText())){
            WidgetUtil.showError(frameNumEdt, getString(R.string.frame_num) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(frameWeightEdt.getText())){
            WidgetUtil.showError(frameWeightEdt, getString(R.string.frame_weight) + getString(R.string.input_error));
            return false;
        }

        return true;
    }
}
