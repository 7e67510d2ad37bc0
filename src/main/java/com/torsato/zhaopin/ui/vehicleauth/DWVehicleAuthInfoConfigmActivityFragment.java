/*
 * Final DW confirmation screen. It fills twelve EditTexts and the travel licence slot from the
 * "auth_info" VehicleInfo in the activity's intent, then submits the edited object. On Next,
 * checkInput stops at the first empty field, the text is copied back into that same VehicleInfo
 * with car type 2, checkImgInput requires an image, and CarAuthPresenter uploads it behind a
 * LoadDialog. Image picking is delegated to ImgUploadPresenter: this fragment forwards permission
 * and activity results to it and gets the chosen URI through showImg. On success it starts
 * MainActivity, posts AuthStateMsg(true) on the EventBus and finishes the activity.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.CarAuthPresenter;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.CarAuthPresenterImpl;
import com.torsato.zhaopin.mvp.presenter.impl.ImgUploadPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.mvp.viewer.ImgUploadViewer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.dto.AuthStateMsg;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class DWVehicleAuthInfoConfigmActivityFragment extends Fragment implements AuthViewer, ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener{
    /**
     * Sends the finished VehicleInfo and reports back through uploadAuthSuccess or
     * uploadAuthError.
     */
    private CarAuthPresenter presenter;
    private ImgUploadPresenter imgpresenter;
    /**
     * Set in showData and reused as the upload payload, so any field the Next handler does not
     * overwrite is sent as it arrived.
     */
    private VehicleInfo dto;
    /**
     * Created on the first submit and reused afterwards; both upload callbacks dismiss it.
     */
    private LoadDialog loadDialog;

    //车辆信息
    private EditText hkVehicleLicenseEdt;
    private EditText chinaVehicleLicenseEdt;
    private EditText licenseHeadEdt;
    private EditText customsNumberEdt;
    private EditText icCardNumEdt;
    private EditText companyIdEdt;
    private EditText dwEdt;
    private EditText vehicleWHEdt;
    private EditText fbdltxLicenseEdt;
    private EditText gpsAccountEdt;
    private EditText gpsPassWordEdt;
    private EditText carIDEdt;

    //图片
    private UploadImgView licenseImg;

    /**
     * The UploadImgView last tapped, which showImg fills. Only licenseImg registers this fragment
     * as its listener, so this is either null or licenseImg.
     */
    private UploadImgView currentImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dw_vehicle_auth_info_configm, container, false);
        // The presenters are created before initView so the click handlers never reach a null
        // presenter.
        presenter = new CarAuthPresenterImpl(getContext(), this);
        imgpresenter = new ImgUploadPresenterImpl(this, this);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // The id comes from onSaveInstanceState; when it was View.NO_ID, findViewById finds
            // nothing and currentImg stays null.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        // Must run after initView, because it writes into the EditTexts and licenseImg that
        // initView looks up.
        showData();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view id is stored rather than the view, because views are rebuilt on recreation;
        // NO_ID means no slot was tapped yet.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view){
        // The listener is attached before the EditTexts are looked up. This works because the
        // handler reads them only on a click, after initView has finished.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Validation has two stages. The text is copied into dto before the image check,
                // so if that check fails, dto still holds edits that were never uploaded.
                if(checkInput()){
                    // This DW flow uses car type 2, while the HG info screen sets 1.
                    dto.setCarType(2);
                    dto.setHkNO(hkVehicleLicenseEdt.getText().toString());
                    dto.setDlNO(chinaVehicleLicenseEdt.getText().toString());
                    dto.setBrandHead(licenseHeadEdt.getText().toString());
                    dto.setCIQID(customsNumberEdt.getText().toString());
                    dto.setICNO(icCardNumEdt.getText().toString());
                    dto.setJGNO(companyIdEdt.getText().toString());
                    // The dw field is stored as the tonnage.
                    dto.setTonnage(dwEdt.getText().toString());
                    dto.setFBDLNO(fbdltxLicenseEdt.getText().toString());
                    dto.setCarSize(vehicleWHEdt.getText().toString());
                    dto.setGpsAccount(gpsAccountEdt.getText().toString());
                    dto.setGpsPassWord(gpsPassWordEdt.getText().toString());
                    dto.setGpsCarID(carIDEdt.getText().toString());

                    if(checkImgInput()){
                        dto.setTravelLicenseUrl(licenseImg.getImgUri().getPath());
                        if(loadDialog == null)
                            loadDialog = new LoadDialog(getContext());
                        // The dialog stays up until uploadAuthSuccess or uploadAuthError dismisses
                        // it.
                        loadDialog.show();

                        presenter.uploadAuthInfo(dto);

                    }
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
        vehicleWHEdt = view.findViewById(R.id.vehicle_width_height);
        fbdltxLicenseEdt = view.findViewById(R.id.fbdltx_license);
        gpsAccountEdt = view.findViewById(R.id.gps_accout);
        gpsPassWordEdt = view.findViewById(R.id.gps_ps);
        carIDEdt = view.findViewById(R.id.car_id);

        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
    }

    private void showData(){
        // Reads the VehicleInfo that the upload-image step placed under "auth_info"; the same
        // object is later submitted.
        dto = (VehicleInfo)getActivity().getIntent().getSerializableExtra("auth_info");
        // The text fields are filled only when an object arrived.
        if(dto != null) {
            hkVehicleLicenseEdt.setText(dto.getHkNO());
            chinaVehicleLicenseEdt.setText(dto.getDlNO());
            licenseHeadEdt.setText(dto.getBrandHead());
            customsNumberEdt.setText(dto.getCIQID());
            icCardNumEdt.setText(dto.getICNO());
            companyIdEdt.setText(dto.getJGNO());
            dwEdt.setText(dto.getTonnage());
            vehicleWHEdt.setText(dto.getCarSize());
            fbdltxLicenseEdt.setText(dto.getFBDLNO());
            gpsAccountEdt.setText(dto.getGpsAccount());
            gpsPassWordEdt.setText(dto.getGpsPassWord());
            carIDEdt.setText(dto.getGpsCarID());
        }

        licenseImg.setSrc(dto.getTravelLicenseUrl());
    }

    /**
     * Required by AuthViewer. This screen only calls uploadAuthInfo, so it is left empty.
     */
    @Override
    public void getAuthInfoCallback(AuthInfo authInfo){
    }

    @Override
    public void uploadAuthSuccess(){
        // The dialog is closed before navigating away. MainActivity is then started, subscribers
        // are notified, and this activity finishes.
        loadDialog.dismiss();

        Intent intent = new Intent();
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);
        // Lets EventBus subscribers react to the successful submission.
        EventBus.getDefault().post(new AuthStateMsg(true));
        getActivity().finish();
    }

    @Override
    public void uploadAuthError(){
        // Only hides the dialog; the form keeps its contents, so Next can be pressed again.
        loadDialog.dismiss();
    }

    /**
     * Fields are checked in screen order and the method stops at the first empty one, so one error
     * shows at a time. The message is the field's label string plus input_error; the car id uses a
     * literal label. TextUtils.isEmpty counts whitespace as content, so a single space passes.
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

        if(TextUtils.isEmpty(vehicleWHEdt.getText())){
            WidgetUtil.showError(vehicleWHEdt, getString(R.string.vehicle_width_height) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(fbdltxLicenseEdt.getText())){
            WidgetUtil.showError(fbdltxLicenseEdt, getString(R.string.fbdltx_license) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(gpsAccountEdt.getText())){
            WidgetUtil.showError(gpsAccountEdt, getString(R.string.gps_account) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(gpsPassWordEdt.getText())){
            WidgetUtil.showError(gpsPassWordEdt, getString(R.string.gps_ps) + getString(R.string.input_error));
            return false;
        }

        if(TextUtils.isEmpty(carIDEdt.getText())){
            WidgetUtil.showError(carIDEdt, "car id " + getString(R.string.input_error));
            return false;
        }

        return true;
    }

    private boolean checkImgInput(){
        if(licenseImg.getImgUri() == null){
            // The slot's own getDes text is shown as the prompt.
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        }

        return true;
    }

    //onclick img
    @Override
    public void onClick(View v){
        // Only the image slot registers this listener, so the cast holds; the slot is remembered
        // for showImg.
        currentImg = (UploadImgView)v;
        // getPhoto may first request permissions. Those results return through the callbacks
        // below, and the picker result arrives through onActivityResult.
        imgpresenter.getPhoto();
    }

    @Override
    public void showImg(Uri imgUri){
        // currentImg is set by onClick or restored in onCreateView.
        currentImg.setImg(imgUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Forwarded so the presenter that made the request can handle the outcome.
        imgpresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms){
        imgpresenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms){
        imgpresenter.onPermissionsDenied(requestCode,perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result is handed to the presenter; showImg is how the presenter delivers an
        // image back.
        imgpresenter.onActivityResult(requestCode, resultCode, data);
    }
}
