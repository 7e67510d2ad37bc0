/*
 * One ImgUploadPresenterImpl handles photo picking: the fragment forwards permission and activity
 * results to it and receives the image through showImg. A single onClick serves both the image
 * slot and the next button and tells them apart by view id. On next, the incoming intent is
 * redirected to HGVehicleAuthInfoConfigmActivity, with the picked path stored in its VehicleInfo
 * extra.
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
 * Second HG step. The user picks the travel licence image, which is then
 * passed to HGVehicleAuthInfoConfigmActivity inside the same intent.
 */
public class HGVehicleAuthUploadImgActivityFragment extends Fragment implements ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener{

    private UploadImgView licenseImg;
    /**
     * The slot the next picked photo goes into. onClick sets it, showImg reads it, and its id is
     * saved in onSaveInstanceState.
     */
    private UploadImgView currentImg;
    private Button nextBtn;

    private ImgUploadPresenter presenter;

    public HGVehicleAuthUploadImgActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        presenter = new ImgUploadPresenterImpl(this, this);

        View view = inflater.inflate(R.layout.fragment_hg_vehicle_auth_upload_img, container, false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view){

        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);

        nextBtn = view.findViewById(R.id.next);
        // The button shares the fragment's onClick with the image slot, and onClick separates them
        // by id.
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void showImg(Uri uri) {
        // Needs currentImg set by an earlier tap on a slot, or restored from saved state.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        presenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        presenter.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkInput(){
        // Blocks moving on until a licence image is chosen, and shows the slot's description as
        // the toast.
        if(licenseImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the next button is treated as an image slot and cast to
        // UploadImgView.
        if(view.getId() == R.id.next){

            if(!checkInput())
                return;

            // Reuses the activity's own intent, so every extra from the earlier step carries over
            // to the next screen.
            Intent intent = getActivity().getIntent();
            intent.setClass(getContext(), HGVehicleAuthInfoConfigmActivity.class);
            VehicleInfo info = (VehicleInfo)intent.getSerializableExtra("auth_info");
            info.setTravelLicenseUrl(licenseImg.getImgUri().getPath());
            // Written back under the same key so the next screen reads the object with the path
            // set.
            intent.putExtra("auth_info", info);
            // This activity is not finished, so back returns here.
            startActivity(intent);
        }else{
            currentImg = (UploadImgView)view;
            presenter.getPhoto();
        }
    }
}
