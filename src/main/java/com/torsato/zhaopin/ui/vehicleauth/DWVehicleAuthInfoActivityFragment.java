/*
 * Collects a vehicle's license, customs, GPS and size details from twelve text fields. When Next
 * is pressed it validates them in field order and packs them into a VehicleInfo with car type 2.
 * It then sends that record as the "auth_info" extra to DWVehicleAuthUploadImgActivity. initView
 * binds the fields that checkInput and the click handler read. The listener is attached before
 * those fields are bound, but it can only fire once the view is on screen.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.utils.WidgetUtil;

public class DWVehicleAuthInfoActivityFragment extends Fragment {

    /**
     * Bound in initView; each field maps to one VehicleInfo setter in the Next handler and to one
     * required check in checkInput.
     */
    private EditText hkVehicleLicenseEdt;
    private EditText chinaVehicleLicenseEdt;
    private EditText licenseHeadEdt;
    private EditText customsNumberEdt;
    private EditText icCardNumEdt;
    private EditText companyIdEdt;
    private EditText dwEdt;
    private EditText vehicleWHEdt;
    private EditText fbdltxLicenseEdt;
    private EditText gpsAccoutEdt;
    private EditText gpsPasswordEdt;
    private EditText carIDEdt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dw_vehicle_auth_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or sent unless every field passes, and checkInput stops at the
                // first bad one.
                if(checkInput()){
                    VehicleInfo info=new VehicleInfo();
                    // Car type is fixed at 2 for every record this form makes; the other values
                    // are passed as the strings typed in.
                    info.setCarType(2);
                    info.setHkNO(hkVehicleLicenseEdt.getText().toString());
                    info.setDlNO(chinaVehicleLicenseEdt.getText().toString());
                    info.setBrandHead(licenseHeadEdt.getText().toString());
                    info.setCIQID(customsNumberEdt.getText().toString());
                    info.setICNO(icCardNumEdt.getText().toString());
                    info.setJGNO(companyIdEdt.getText().toString());
                    info.setTonnage(dwEdt.getText().toString());
                    info.setFBDLNO(fbdltxLicenseEdt.getText().toString());
                    info.setCarSize(vehicleWHEdt.getText().toString());
                    info.setGpsAccount(gpsAccoutEdt.getText().toString());
                    info.setGpsPassWord(gpsPasswordEdt.getText().toString());
                    info.setGpsCarID(carIDEdt.getText().toString());
                    Intent intent=new Intent(getContext(), DWVehicleAuthUploadImgActivity.class);
                    // putExtra takes the object only as a Serializable or Parcelable, and the next
                    // screen must read it under this same key.
                    intent.putExtra("auth_info", info);
                    startActivity(intent);
                }
            }
        });
        // Binding after setOnClickListener is fine because onClick cannot run until the view is
        // shown.
        hkVehicleLicenseEdt=view.findViewById(R.id.hk_vehicle_license);
        chinaVehicleLicenseEdt=view.findViewById(R.id.china_vehicle_license);
        licenseHeadEdt=view.findViewById(R.id.license_head);
        customsNumberEdt=view.findViewById(R.id.customs_number);
        icCardNumEdt=view.findViewById(R.id.ic_card_num);
        companyIdEdt=view.findViewById(R.id.company_id);
        dwEdt=view.findViewById(R.id.dw);
        vehicleWHEdt=view.findViewById(R.id.vehicle_width_height);
        fbdltxLicenseEdt=view.findViewById(R.id.fbdltx_license);
        gpsAccoutEdt=view.findViewById(R.id.gps_accout);
        gpsPasswordEdt=view.findViewById(R.id.gps_ps);
        carIDEdt=view.findViewById(R.id.car_id);
    }

    /**
     * Checks the fields top to bottom and returns false at the first failure, showing an error
     * only on that field. For example, if both license fields are empty, only hkVehicleLicenseEdt
     * is flagged. Input of spaces alone passes, since TextUtils.isEmpty tests only length.
     */
    private boolean checkInput(){
        if (TextUtils.isEmpty(hkVehicleLicenseEdt.getText())){
            WidgetUtil.showError(hkVehicleLicenseEdt, getString(R.string.hk_vehicle_license)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(chinaVehicleLicenseEdt.getText())){
            WidgetUtil.showError(chinaVehicleLicenseEdt,getString(R.string.china_vehicle_license)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(licenseHeadEdt.getText())){
            WidgetUtil.showError(licenseHeadEdt,getString(R.string.license_head)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(customsNumberEdt.getText())){
            WidgetUtil.showError(customsNumberEdt,getString(R.string.customs_number)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(icCardNumEdt.getText())){
            WidgetUtil.showError(icCardNumEdt,getString(R.string.ic_card_num)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(companyIdEdt.getText())){
            WidgetUtil.showError(companyIdEdt,getString(R.string.company_id)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(dwEdt.getText())){
            WidgetUtil.showError(dwEdt,getString(R.string.dw)+getString(R.string.input_error));
            return false;
        }
        // The size field must also split on '*' into at least three parts, so "2*3" fails.
        if (TextUtils.isEmpty(vehicleWHEdt.getText()) || !vehicleWHEdtIsRight(vehicleWHEdt.getText().toString())){
            WidgetUtil.showError(vehicleWHEdt,getString(R.string.vehicle_width_height)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(fbdltxLicenseEdt.getText())){
            WidgetUtil.showError(fbdltxLicenseEdt,getString(R.string.fbdltx_license)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(gpsAccoutEdt.getText())){
            WidgetUtil.showError(gpsAccoutEdt,getString(R.string.gps_account)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(gpsPasswordEdt.getText())){
            WidgetUtil.showError(gpsPasswordEdt,getString(R.string.gps_ps)+getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(carIDEdt.getText())){
            // Unlike the other checks, this message uses a literal label in place of a string
            // resource.
            WidgetUtil.showError(carIDEdt,"car ID "+getString(R.string.input_error));
            return false;
        }
        return true;
    }
    /**
     * Splits on a literal asterisk, escaped because split takes a regex, and accepts three or more
     * parts. split drops trailing empty parts, so "2*3*" gives two parts and fails, while "2**3"
     * gives three and passes.
     */
    private boolean vehicleWHEdtIsRight(String vehicleWH){
        String[] sizes=vehicleWH.split("\\*");
        Log.d("wdz","size:"+sizes.length);
        if(sizes.length>=3){
            return true;
        }else{
            return false;
        }
    }
}
