/*
 * Middle step: it collects five photos and joins them with the base info from the first step into
 * an AuthInfo for the confirm screen. Tapping a slot stores it in currentImg and asks
 * ImgUploadPresenter for a photo; the presenter answers through showImg, and permission and
 * activity results are forwarded back to it. Next shares the same click handler, checks that every
 * slot is filled, then builds the AuthInfo. It passes the result to
 * EmployedAuthInfoConfigmActivity under AUTH_INFO, which is the same "auth_info" key its own base
 * info arrived under.
 */
package com.torsato.zhaopin.ui.auth;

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

public class EmployedAuthUploadImgActivityFragment extends Fragment implements ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    // 上传头像
    private UploadImgView headImg;
    // 上传身份证正面照
    private UploadImgView icCardFrontImg;
    // 上传身份证反面照
    private UploadImgView icCardImg;
    // 上传驾驶证
    private UploadImgView licenseImg;
    /**
     * Slot for the photo stored with type 4.
     */
    private UploadImgView headCarImg;

    /**
     * Next goes through the same onClick as the slots and is told apart by its id.
     */
    private Button nextBtn;

    /**
     * Created before initView, so slot taps can reach it; it answers through showImg.
     */
    private ImgUploadPresenter presenter;
    /**
     * The slot the next picked photo goes to, set on each slot tap and restored after recreation.
     */
    private UploadImgView currentImg;

    public EmployedAuthUploadImgActivityFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new ImgUploadPresenterImpl(this, this);
        View view = inflater.inflate(R.layout.fragment_employed_auth_upload_img, container, false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // A saved NO_ID makes findViewById return null, so currentImg stays unset until a slot
            // is tapped.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the slot's view id is kept, because the view itself is rebuilt on recreation.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view) {
        headImg = view.findViewById(R.id.upload_head);
        headImg.setOnClickListener(this);
        icCardFrontImg = view.findViewById(R.id.upload_id_card_isfront);
        icCardFrontImg.setOnClickListener(this);
        icCardImg = view.findViewById(R.id.upload_id_card_notfront);
        icCardImg.setOnClickListener(this);
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
        headCarImg = view.findViewById(R.id.upload_r_car);
        headCarImg.setOnClickListener(this);

        nextBtn = view.findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void showImg(Uri uri) {
        // Fills the slot tapped last, as recorded in onClick or restored in onCreateView.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarded so the presenter can go on with the photo request once permissions are
        // answered.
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
        // The picked image comes back here, and the presenter turns it into a showImg call.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each slot must hold an image, checked in display order; the first empty one shows its own
     * description as a toast and stops the check.
     */
    private boolean checkInput() {
        if (headImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), headImg.getDes());
            return false;
        }
        if (icCardFrontImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), icCardFrontImg.getDes());
            return false;
        }
        if (icCardImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), icCardImg.getDes());
            return false;
        }
        if (licenseImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), licenseImg.getDes());
            return false;
        }
        if (headCarImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(), headCarImg.getDes());
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Next is the only view here handled by id; every other click comes from a photo slot.
        if (v.getId() == R.id.next) {
            if (checkInput()) {
                Intent intent = new Intent(getContext(), EmployedAuthInfoConfigmActivity.class);
                AuthInfo dto = new AuthInfo();
                // The base info is passed through unchanged from the extra written by the first
                // step.
                dto.setBaseInfo((BaseAuthInfo) getActivity().getIntent().getSerializableExtra("auth_info"));
                ArrayList<AuthPhotos> list = new ArrayList<>();
                AuthPhotos photo = new AuthPhotos();
                // Type codes are those the confirm screen maps back to slots: 5 is the head slot,
                // 1 is both ID card sides, 2 is the license slot and 4 is headCarImg.
                photo.setType(5);
                photo.setUrl(headImg.getImgUri().getPath());
                list.add(photo);

                AuthPhotos photo1 = new AuthPhotos();
                photo1.setType(1);
                photo1.setUrl(icCardFrontImg.getImgUri().getPath());
                list.add(photo1);

                AuthPhotos photo2 = new AuthPhotos();
                photo2.setType(1);
                // The back side is marked 0, so the confirm screen puts it in its back slot; the
                // front entry keeps AuthPhotos' default isFront.
                photo2.setIsFront(0);
                photo2.setUrl(icCardImg.getImgUri().getPath());
                list.add(photo2);

                AuthPhotos photo3 = new AuthPhotos();
                photo3.setType(2);
                photo3.setUrl(licenseImg.getImgUri().getPath());
                list.add(photo3);

                AuthPhotos photo4 = new AuthPhotos();
                photo4.setType(4);
                photo4.setUrl(headCarImg.getImgUri().getPath());
                list.add(photo4);
                dto.setAuthPhotos(list);
                // The confirm screen's key is the same string, "auth_info", that this screen read
                // its base info from.
                intent.putExtra(EmployedAuthInfoConfigmActivityFragment.AUTH_INFO, dto);
                startActivity(intent);
            }
        }
        else {
            // The slot is recorded before the photo request, because the result only arrives later
            // through showImg.
            currentImg = (UploadImgView) v;
            presenter.getPhoto();
        }
    }
}
