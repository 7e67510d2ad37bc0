/*
 * Second step of a driver verification flow. Six UploadImgView slots each pick one photo, and the
 * next button combines those photos with the base details from the previous screen. Tapping a slot
 * stores it in currentImg and asks ImgUploadPresenter for a photo. Permission and activity results
 * are passed to that presenter, which returns the picked image through showImg into whichever slot
 * currentImg holds. currentImg is saved and restored by view id, so a recreation while a photo is
 * being picked keeps the target. When every slot has an image, an AuthInfo is built and passed to
 * DriverAuthInfoConfigmActivity under the key auth_info.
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

public class DriverAuthUploadImgActivityFragment extends Fragment implements
        ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    private UploadImgView headImg;
    private UploadImgView icCardFrontImg;
    private UploadImgView icCardImg;
    private UploadImgView licenseImg;
    private UploadImgView dlicenseImg;
    private UploadImgView headCarImg;
    private Button nextBtn;
    /**
     * Built in onCreateView with this fragment passed as both arguments; every permission and
     * activity result below is handed to it.
     */
    private ImgUploadPresenter presenter;
    /**
     * The slot that the next showImg call fills; it is set on each slot tap or restored from saved
     * state, and it is null until one of those happens.
     */
    private UploadImgView currentImg;

    public DriverAuthUploadImgActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        presenter = new ImgUploadPresenterImpl(this, this);
        View view = inflater.inflate(R.layout.fragment_driver_auth_upload_img, container, false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // When no slot had been tapped, the saved id is View.NO_ID, for which findViewById
            // returns null, so currentImg stays unset.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the slot's layout id rather than the view, because views are rebuilt on
        // recreation; the same id finds the new instance of the slot.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    /**
     * All seven views point at this fragment's onClick, which tells the next button apart by its
     * id and treats every other view as a photo slot.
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
        // Called once a photo has been obtained; the image lands in the slot tapped last, so two
        // taps before one result send it to the second slot.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only hands the raw permission result to the presenter; the granted and denied callbacks
        // below are passed on the same way, so this fragment keeps no permission logic of its own.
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
        // Every activity result is passed on unfiltered; request codes and result codes are left
        // to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks headImg, icCardFrontImg, icCardImg, licenseImg, dlicenseImg and headCarImg in that
     * order and stops at the first one without an Uri, toasting that slot's description, so only
     * one missing photo is reported per tap. A true result means all six Uris are non-null, which
     * the getPath calls in onClick depend on.
     */
    private boolean checkInput() {
        if (headImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), headImg.getDes());
            return false;
        } else if (icCardFrontImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), icCardFrontImg.getDes());
            return false;
        } else if (icCardImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), icCardImg.getDes());
            return false;
        } else if (licenseImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        } else if (dlicenseImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), dlicenseImg.getDes());
            return false;
        } else if (headCarImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), headCarImg.getDes());
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The next button moves on only when checkInput passes; any other click here comes from a
        // slot.
        if (v.getId() == R.id.next) {
            if (checkInput()) {
                //获取下一页
                Intent intent = new Intent(getContext(), DriverAuthInfoConfigmActivity.class);
                AuthInfo dto = new AuthInfo();
                // The base details arrive in the hosting activity's intent under auth_info; the
                // same key is then reused for the combined AuthInfo passed onward.
                dto.setBaseInfo((BaseAuthInfo) getActivity().getIntent().getSerializableExtra("auth_info"));
                ArrayList<AuthPhotos> authPhotos = new ArrayList<AuthPhotos>();
                AuthPhotos authPhoto = null;
                //添加照片
                //头像
                authPhoto = new AuthPhotos();
                // Each entry pairs a type code with the local path of the picked image, and the
                // six entries are added in this fixed order.
                authPhoto.setType(5);
                authPhoto.setUrl(headImg.getImgUri().getPath());
                authPhotos.add(authPhoto);
                //身份证正面
                authPhoto = new AuthPhotos();
                authPhoto.setType(1);
                authPhoto.setUrl(icCardFrontImg.getImgUri().getPath());
                authPhotos.add(authPhoto);
                //身份证反面
                authPhoto = new AuthPhotos();
                // Both ID card sides share type 1; only this entry sets isFront to 0, which is
                // what separates it from the front entry of the same type.
                authPhoto.setType(1);
                authPhoto.setIsFront(0);
                authPhoto.setUrl(icCardImg.getImgUri().getPath());
                authPhotos.add(authPhoto);
                //行驶证
                authPhoto = new AuthPhotos();
                authPhoto.setType(3);
                authPhoto.setUrl(licenseImg.getImgUri().getPath());
                authPhotos.add(authPhoto);
                //驾驶证
                authPhoto = new AuthPhotos();
                authPhoto.setType(2);
                authPhoto.setUrl(dlicenseImg.getImgUri().getPath());
                authPhotos.add(authPhoto);
                //车正面头像
                authPhoto = new AuthPhotos();
                authPhoto.setType(4);
                authPhoto.setUrl(headCarImg.getImgUri().getPath());
                authPhotos.add(authPhoto);

                dto.setAuthPhotos(authPhotos);
                //装载参数
                intent.putExtra("auth_info", dto);
                startActivity(intent);
            }
        } else {
            // Only the six slots and the next button use this listener, so any view reaching this
            // branch is an UploadImgView; remembering it first lets showImg route the result back.
            currentImg = (UploadImgView) v;
            presenter.getPhoto();
        }
    }
}
