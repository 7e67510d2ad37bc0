/*
 * Collects six photos for driver authentication, one per UploadImgView slot, and passes them on to
 * the confirmation screen. Tapping a slot records it as currentImg and asks the presenter for a
 * photo; the presenter hands the result back through showImg, which fills that slot. Permission
 * and activity results are forwarded to the presenter unchanged. The next button checks that every
 * slot is filled, then builds an AuthInfo from the launching intent's base info plus six typed
 * AuthPhotos and starts HKDriverAuthInfoConfigmActivity.
 */
package com.torsato.zhaopin.ui.driverauth;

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
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ImgUploadPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ImgUploadViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.UploadImgView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传司机的照片界面
 */
public class HKDriverAuthUploadImgActivityFragment extends Fragment implements ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    private Button nextBtn;

    private UploadImgView headImg;

    private UploadImgView icCardFrontImg;

    private UploadImgView  icCardImg;

    private UploadImgView licenseImg;

    private UploadImgView dlicenseImg;

    private UploadImgView headCarImg;

    /**
     * Slot that the next picked photo goes into. It is set in onClick just before
     * presenter.getPhoto() and is null until a slot has been tapped.
     */
    private UploadImgView  currentImg;

    private ImgUploadPresenter presenter;

    public HKDriverAuthUploadImgActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before the view is inflated, so the permission and activity results forwarded
        // below always find a presenter; this fragment is passed for both constructor arguments.
        presenter = new ImgUploadPresenterImpl(this,this);
        View view = inflater.inflate(R.layout.fragment_hk_driver_auth_upload_img, container,false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // If no slot had been tapped, the saved id is View.NO_ID (-1), findViewById returns
            // null for it, and currentImg stays null.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the view id is saved, because the views are recreated and looked up again by that
        // id.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    /**
     * All six slots and the next button share this fragment as their click listener, and onClick
     * tells them apart by id.
     */
    private void initView(View view) {
        headImg = view.findViewById(R.id.upload_head);
        headImg.setOnClickListener(this);
        icCardFrontImg = view.findViewById(R.id.upload_id_card_isfront);
        icCardFrontImg.setOnClickListener(this);
        icCardImg = view.findViewById(R.id.upload_id_card_notfront);
        icCardImg.setOnClickListener(this);
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
        dlicenseImg = view.findViewById(R.id.upload_driving_driver_license);
        dlicenseImg.setOnClickListener(this);
        headCarImg = view.findViewById(R.id.upload_r_car);
        headCarImg.setOnClickListener(this);
        nextBtn = view.findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void showImg(Uri uri) {
        // Writes into whichever slot was tapped last, so a slot tapped later while a pick is still
        // open would receive the earlier photo.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission handling for photo picking is done by the presenter; this fragment only
        // passes the results on.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picking results go to the presenter, and an image reaches a slot only through showImg.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the slots in screen order and stops at the first empty one, toasting that slot's
     * description. For example, with head and card front set but the card back empty, the back's
     * text is shown and false is returned.
     */
    private boolean checkInput() {
        if(headImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),headImg.getDes());
            return false;
        }
        if(icCardFrontImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),icCardFrontImg.getDes());
            return false;
        }
        if(icCardImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),icCardImg.getDes());
            return false;
        }
        if(licenseImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),licenseImg.getDes());
            return false;
        }
        if(dlicenseImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),dlicenseImg.getDes());
            return false;
        }
        if(headCarImg.getImgUri() == null){
            ToastUtil.showShort(getContext(),headCarImg.getDes());
            return false;
        }
       return true;
    }

    @Override
    public void onClick(View v) {
        // The next button is the only view matched by id. Any other click comes from one of the
        // six slots.
        if(v.getId() == R.id.next){
            if(checkInput()){
                Intent intent = new Intent(getContext(), HKDriverAuthInfoConfigmActivity.class);
                AuthInfo info = new AuthInfo();
                // "auth_info" arrives as a BaseAuthInfo; the new intent carries the full AuthInfo
                // under the same key further down.
                info.setBaseInfo((BaseAuthInfo)getActivity().getIntent().getSerializableExtra("auth_info"));
                // The list always has six entries in a fixed order, with type codes 5, 1, 1, 3, 2,
                // 4. Both ID card sides use type 1, and the back is set apart only by
                // setIsFront(0).
                ArrayList<AuthPhotos> authPhotosList = new ArrayList<>();
                AuthPhotos photos = new AuthPhotos();
                photos.setType(5);
                // Only the local path of each URI is stored. Nothing is uploaded on this screen.
                photos.setUrl(headImg.getImgUri().getPath());
                authPhotosList.add(photos);
                photos = new AuthPhotos();
                photos.setType(1);
                photos.setUrl(icCardFrontImg.getImgUri().getPath());
                authPhotosList.add(photos);
                photos = new AuthPhotos();
                photos.setType(1);
                photos.setIsFront(0);
                photos.setUrl(icCardImg.getImgUri().getPath());
                authPhotosList.add(photos);
                photos = new AuthPhotos();
                photos.setType(3);
                photos.setUrl(licenseImg.getImgUri().getPath());
                authPhotosList.add(photos);
                photos = new AuthPhotos();
                photos.setType(2);
                photos.setUrl(dlicenseImg.getImgUri().getPath());
                authPhotosList.add(photos);
                photos = new AuthPhotos();
                photos.setType(4);
                photos.setUrl(headCarImg.getImgUri().getPath());
                authPhotosList.add(photos);
                info.setAuthPhotos(authPhotosList);
                intent.putExtra("auth_info",info);
                startActivity(intent);
            }
        }else{
            // Safe only because every other listener set in initView is on an UploadImgView.
            currentImg = (UploadImgView)v;
            presenter.getPhoto();
        }
    }
}
