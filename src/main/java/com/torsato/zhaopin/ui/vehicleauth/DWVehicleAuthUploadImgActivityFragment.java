/*
 * A single UploadImgView collects the image through ImgUploadPresenter. This fragment forwards
 * permission and activity results to the presenter and receives the picked URI in showImg, which
 * fills the last tapped slot. Next checks that an image exists before moving on.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ImgUploadPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ImgUploadViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.UploadImgView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Second DW step. The user picks the travel licence image. Next then forwards the incoming
 * "auth_info" VehicleInfo, with the image path added, to the confirmation screen.
 */
public class DWVehicleAuthUploadImgActivityFragment extends Fragment implements ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener{
    private ImgUploadPresenter presenter;

    private UploadImgView licenseImg;
    private Button nextBtn;

    private UploadImgView currentImg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        presenter = new ImgUploadPresenterImpl(this, this);
        View view = inflater.inflate(R.layout.fragment_dw_vehicle_auth_upload_img, container, false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // Restores the tapped slot by its saved id; View.NO_ID yields null.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the slot's id, or NO_ID if nothing was tapped yet.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view){
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);

        nextBtn = view.findViewById(R.id.next);
        // Next and the image slot share this fragment as listener; onClick tells them apart by id.
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void showImg(Uri imgUri){
        // Targets the slot remembered in onClick.
        currentImg.setImg(imgUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms){
        presenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms){
        presenter.onPermissionsDenied(requestCode,perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter turns the picker result into a showImg call.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkInput(){
        // The image is the only required input on this screen; when it is missing, the slot's
        // getDes text is toasted.
        if(licenseImg.getImgUri() == null){
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        }

        return true;
    }

    //onclick
    @Override
    public void onClick(View v){
        // Any view other than Next is treated as an image slot.
        if(v.getId() == R.id.next){
            if(checkInput()){
                // Reuses this activity's own intent, so all its extras carry forward; setClass
                // only changes the target.
                Intent intent = getActivity().getIntent();
                intent.setClass(getContext(), DWVehicleAuthInfoConfigmActivity.class);
                VehicleInfo dto = (VehicleInfo)intent.getSerializableExtra("auth_info");
                dto.setTravelLicenseUrl(licenseImg.getImgUri().getPath());
                // Written back under the same key so the confirmation screen reads the version
                // with the path.
                intent.putExtra("auth_info", dto);
                startActivity(intent);
            }
        }
        else {
            // Remembered so showImg knows where the picked image goes.
            currentImg = (UploadImgView) v;
            presenter.getPhoto();
        }
    }
}
