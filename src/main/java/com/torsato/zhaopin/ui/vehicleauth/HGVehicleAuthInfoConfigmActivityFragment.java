/*
 * Runs a form-and-photo screen on two presenters that call back into this fragment.
 * CarAuthPresenterImpl submits the form and answers through uploadAuthSuccess or uploadAuthError.
 * ImgUploadPresenterImpl picks photos: permission and activity results are forwarded to it, and
 * the chosen image comes back through showImg into whichever slot currentImg points at. The shared
 * state is the dto field, which showData loads from the intent and the submit handler edits in
 * place before sending. initView must run before showData, because showData writes into the views
 * that initView looks up.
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

/**
 * Last HG step. It fills the form from the VehicleInfo in the "auth_info"
 * extra, checks it, uploads it, and on success goes back to MainActivity.
 */
public class HGVehicleAuthInfoConfigmActivityFragment extends Fragment implements AuthViewer, ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Eleven inputs. checkInput tests each for emptiness in this order, and on submit each is
     * copied into one VehicleInfo setter.
     */
    private EditText hkVehicleLicenseEdt;
    private EditText chinaVehicleLicenseEdt;
    private EditText licenseHeadEdt;
    private EditText customsNumberEdt;
    private EditText icCardNumEdt;
    private EditText companyIdEdt;
    private EditText dwEdt;
    private EditText ghEdt;
    private EditText gWeightEdt;
    private EditText frameNumEdt;
    private EditText frameWeightEdt;

    /**
     * Submits the finished VehicleInfo and reports back through uploadAuthSuccess or
     * uploadAuthError.
     */
    private CarAuthPresenter presenter;
    private UploadImgView licenseImg;
    /**
     * The slot the next picked photo goes into. onClick sets it, showImg reads it, and its view id
     * is saved across recreation.
     */
    private UploadImgView currentImg;

    /**
     * Null until showData reads the intent extra. The submit handler fills this same object and
     * passes it to the presenter.
     */
    private VehicleInfo dto;
    /**
     * Created on the first submit and reused on later attempts. Both upload callbacks dismiss it.
     */
    private LoadDialog loadDialog;
    private ImgUploadPresenter imgpresenter;

    public HGVehicleAuthInfoConfigmActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hg_vehicle_auth_info_configm, container, false);
        presenter = new CarAuthPresenterImpl(getContext(), this);
        imgpresenter = new ImgUploadPresenterImpl(this, this);

        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // If nothing had been tapped, the saved id is View.NO_ID. findViewById returns null
            // for it, so currentImg stays null.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        // Must follow initView, because it fills the EditTexts and the image slot that initView
        // has just assigned.
        showData();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // View.NO_ID stands for "no slot tapped yet" and is resolved back to null on restore.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view){

        // The listener is attached before the fields below are looked up. It only reads them when
        // clicked, and by then initView has finished.
        view.findViewById(R.id.next).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if(!checkInput())
                            return;

                        // Each submit sets the car type to 1, whatever the intent carried.
                        dto.setCarType(1);
                        //set值
                        dto.setHkNO(hkVehicleLicenseEdt.getText().toString());
                        dto.setDlNO(chinaVehicleLicenseEdt.getText().toString());
                        dto.setBrandHead(licenseHeadEdt.getText().toString());
                        dto.setCIQID(customsNumberEdt.getText().toString());
                        dto.setICNO(icCardNumEdt.getText().toString());
                        dto.setJGNO(companyIdEdt.getText().toString());
                        dto.setTonnage(dwEdt.getText().toString());
                        dto.setCNTRNO(ghEdt.getText().toString());
                        dto.setCNTRKG(gWeightEdt.getText().toString());
                        dto.setVINNO(frameNumEdt.getText().toString());
                        dto.setVINKG(frameWeightEdt.getText().toString());

                        // The image is checked only after the text values are copied. On a missing
                        // image, dto already holds the new text, but nothing is sent.
                        if(!checkImgInput())
                            return;

                        dto.setTravelLicenseUrl(licenseImg.getImgUri().getPath());

                        if(loadDialog == null)
                            loadDialog = new LoadDialog(getContext());
                        // The dialog stays up until the presenter calls one of the two upload
                        // callbacks.
                        loadDialog.show();

                        presenter.uploadAuthInfo(dto);
                    }
                }
        );

        //get view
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

        // The only view using the fragment as its click listener, so onClick can cast any view it
        // receives to UploadImgView.
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
    }

    private void showData(){
        // Reads the VehicleInfo the earlier steps put under "auth_info". If it is absent, the
        // fields keep the layout's defaults.
        dto = (VehicleInfo)getActivity().getIntent().getSerializableExtra("auth_info");

        if(dto != null){
            hkVehicleLicenseEdt.setText(dto.getHkNO());
            chinaVehicleLicenseEdt.setText(dto.getDlNO());
            licenseHeadEdt.setText(dto.getBrandHead());
            customsNumberEdt.setText(dto.getCIQID());
            icCardNumEdt.setText(dto.getICNO());
            companyIdEdt.setText(dto.getJGNO());
            dwEdt.setText(dto.getTonnage());
            ghEdt.setText(dto.getCNTRNO());
            gWeightEdt.setText(dto.getCNTRKG());
            frameNumEdt.setText(dto.getVINNO());
            frameWeightEdt.setText(dto.getVINKG());

            // Shows the stored travel licence path, which the previous step set, so the photo
            // appears already chosen.
            licenseImg.setSrc(dto.getTravelLicenseUrl());
        }
    }

    @Override
    public void uploadAuthSuccess() {
        loadDialog.dismiss();

        Intent intent = new Intent();
        // Opens MainActivity, posts AuthStateMsg(true) on the default EventBus, then finishes the
        // host activity so back does not return to this form.
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);

        EventBus.getDefault().post(new AuthStateMsg(true));
        getActivity().finish();
    }

    @Override
    public void uploadAuthError() {
        // Only hides the dialog. The form and dto keep their values, so the user can press next
        // again.
        loadDialog.dismiss();
    }

    /**
     * Stops at the first empty field in screen order and flags only that one, with its label
     * joined to the input_error text. If customs number and IC card are both empty, only customs
     * number is marked.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(hkVehicleLicenseEdt.getText())){
            WidgetUtil.showError(hkVehicleLicenseEdt, getString(R.string.hk_vehicle_license)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(chinaVehicleLicenseEdt.getText())){
            WidgetUtil.showError(chinaVehicleLicenseEdt, getString(R.string.china_vehicle_license)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(licenseHeadEdt.getText())){
            WidgetUtil.showError(licenseHeadEdt, getString(R.string.license_head)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(customsNumberEdt.getText())){
            WidgetUtil.showError(customsNumberEdt, getString(R.string.customs_number)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(icCardNumEdt.getText())){
            WidgetUtil.showError(icCardNumEdt, getString(R.string.ic_card_num)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(companyIdEdt.getText())){
            WidgetUtil.showError(companyIdEdt, getString(R.string.company_id)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(dwEdt.getText())){
            WidgetUtil.showError(dwEdt, getString(R.string.dw)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(ghEdt.getText())){
            WidgetUtil.showError(ghEdt, getString(R.string.gh)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(gWeightEdt.getText())){
            WidgetUtil.showError(gWeightEdt, getString(R.string.g_weight)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(frameNumEdt.getText())){
            WidgetUtil.showError(frameNumEdt, getString(R.string.frame_num)+getString(R.string.input_error));
            return false;
        }
        if(TextUtils.isEmpty(frameWeightEdt.getText())){
            WidgetUtil.showError(frameWeightEdt, getString(R.string.frame_weight)+getString(R.string.input_error));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        currentImg = (UploadImgView)view;
        // The picker flow runs in the presenter. Its permission and activity results come back
        // through the forwarding methods below.
        imgpresenter.getPhoto();
    }

    @Override
    public void showImg(Uri uri) {
        // Relies on currentImg being set by onClick, or restored in onCreateView, before a photo
        // arrives.
        currentImg.setImg(uri);
    }

    @Override
    public void getAuthInfoCallback(AuthInfo dto) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are handed to the image presenter, which started the request in
        // getPhoto.
        imgpresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        imgpresenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        imgpresenter.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Picker results go to the image presenter, which then passes the image to showImg.
        imgpresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Warns with the slot's own description text when no licence image has been chosen.
     */
    private boolean checkImgInput(){
        if(licenseImg.getImgUri() == null){
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        }
        return true;
    }
}
