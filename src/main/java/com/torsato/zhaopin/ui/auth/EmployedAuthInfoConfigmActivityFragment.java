/*
 * Final step: it shows the collected AuthInfo for editing and then submits it. showData reads the
 * AuthInfo that the upload step put under AUTH_INFO and fills the five text fields and five photo
 * slots from it. Tapping a slot records it in currentImg and asks ImgUploadPresenter for a photo;
 * the presenter later hands the result to showImg, which fills that slot. Permission and activity
 * results are forwarded to the presenter so it can finish that round trip. Next checks the text,
 * then the photos, writes both back into dto and calls AuthPresenter; the dialog shown meanwhile
 * is closed by uploadAuthSuccess or uploadAuthError.
 */
package com.torsato.zhaopin.ui.auth;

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
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.mvp.presenter.AuthPresenter;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.AuthPresenterImpl;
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
 * Acts as the viewer of both presenters, and also as the click listener of the photo slots.
 */
public class EmployedAuthInfoConfigmActivityFragment extends Fragment implements AuthViewer, ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    private LoadDialog loadDialog;
    // 姓名
    private EditText nameEdt;
    // 电话
    private EditText phoneEdt;
    // 香港手机号
    private EditText hkPhoneEdt;
    /**
     * Fourth phone field, read from and written to the base info's phoneEC; it must be exactly 11
     * characters.
     */
    private EditText ecPhoneEdt;
    // 身份证号
    private EditText idCodeEdt;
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
     * Gets photos for the slots, with this fragment as both its host and its viewer; results come
     * back through showImg.
     */
    private ImgUploadPresenter imgPresenter;
    /**
     * Slot that the next picked photo goes to; it is set on each slot tap and restored after
     * recreation from the id saved in onSaveInstanceState.
     */
    private UploadImgView currentImg;
    /**
     * Same key as the base-info extra of the first step. The upload step puts the full AuthInfo
     * under it, on the new Intent that opens this screen.
     */
    public final static String AUTH_INFO = "auth_info";
    /**
     * Loaded from the Intent in showData; on submit, its base info is overwritten and its photo
     * list replaced before upload.
     */
    private AuthInfo dto;
    private AuthPresenter presenter;

    public EmployedAuthInfoConfigmActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employed_auth_info_configm, container, false);
        // Both presenters exist before initView, so any click wired there can reach them.
        presenter = new AuthPresenterImpl(getContext(), this);
        imgPresenter = new ImgUploadPresenterImpl(this, this);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // View.findViewById returns null for NO_ID, so a state saved with no slot tapped
            // leaves currentImg null.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        // Must run after initView, because it writes into the fields and slots bound there.
        showData();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the slot's view id is saved, since the view itself cannot outlive the recreation.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view) {
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is checked first; when it passes, the typed values are written into dto
                // even if the photo check then fails.
                if (checkInput()) {
                    dto.getBaseInfo().setName(nameEdt.getText().toString());
                    dto.getBaseInfo().setPhone(phoneEdt.getText().toString());
                    dto.getBaseInfo().setPhoneHK(hkPhoneEdt.getText().toString());
                    dto.getBaseInfo().setPhoneEC(ecPhoneEdt.getText().toString());
                    dto.getBaseInfo().setIDCard(idCodeEdt.getText().toString());
                    if (checkimgInput()) {
                        // The list is emptied and rebuilt, so whatever arrived from the upload
                        // step is replaced by exactly five entries read from the slots now.
                        dto.getAuthPhotos().clear();

                        AuthPhotos photo = new AuthPhotos();
                        // Type codes match those read in showData: 5 is the head slot, 1 is both
                        // ID card sides, 2 is the license slot and 4 is headCarImg.
                        photo.setType(5);
                        // Only the path part of each slot's Uri is sent as the photo's url.
                        photo.setUrl(headImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(photo);

                        AuthPhotos photo1 = new AuthPhotos();
                        photo1.setType(1);
                        photo1.setUrl(icCardFrontImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(photo1);

                        AuthPhotos photo2 = new AuthPhotos();
                        photo2.setType(1);
                        // The back side is marked 0, so showData's else branch puts it in
                        // icCardImg; the front entry keeps AuthPhotos' default isFront.
                        photo2.setIsFront(0);
                        photo2.setUrl(icCardImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(photo2);

                        AuthPhotos photo3 = new AuthPhotos();
                        photo3.setType(2);
                        photo3.setUrl(licenseImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(photo3);

                        AuthPhotos photo4 = new AuthPhotos();
                        photo4.setType(4);
                        photo4.setUrl(headCarImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(photo4);

                        // The dialog is created on the first submit and reused by later ones.
                        if (loadDialog == null) {
                            loadDialog = new LoadDialog(getContext());
                        }
                        loadDialog.show();
                        // The result comes back through uploadAuthSuccess or uploadAuthError, and
                        // both close the dialog opened above.
                        presenter.uploadEmployedAuthInfo(dto);
                    }
                }
            }
        });
        nameEdt = view.findViewById(R.id.company_id);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        hkPhoneEdt = view.findViewById(R.id.china_vehicle_license);
        ecPhoneEdt = view.findViewById(R.id.license_head);
        idCodeEdt = view.findViewById(R.id.ic_code);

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
    }

    private void showData() {
        // Reads the AuthInfo that the upload step put under this key; if it is absent, dto stays
        // null and no field or slot is filled.
        dto = (AuthInfo) getActivity().getIntent().getSerializableExtra(AUTH_INFO);
        if (dto != null) {
            nameEdt.setText(dto.getBaseInfo().getName());
            phoneEdt.setText(dto.getBaseInfo().getPhone());
            hkPhoneEdt.setText(dto.getBaseInfo().getPhoneHK());
            ecPhoneEdt.setText(dto.getBaseInfo().getPhoneEC());
            idCodeEdt.setText(dto.getBaseInfo().getIDCard());
        // Each photo lands in the slot for its type; when two entries share a type and side, the
        // later one wins.
        for (AuthPhotos ap : dto.getAuthPhotos()) {
            if (ap.getType() == 5) {
                headImg.setSrc(ap.getUrl());
            }
            if (ap.getType() == 1) {
                if (ap.getIsFront() == 1) {
                    icCardFrontImg.setSrc(ap.getUrl());
                }
                else {
                    icCardImg.setSrc(ap.getUrl());
                }
            }
            if (ap.getType() == 2) {
                licenseImg.setSrc(ap.getUrl());
            }
            if (ap.getType() == 4) {
                headCarImg.setSrc(ap.getUrl());
            }
        }
        }
    }

    /**
     * Required by AuthViewer; this screen gets its data from the Intent, not from this callback.
     */
    @Override
    public void getAuthInfoCallback(AuthInfo info) {

    }

    @Override
    public void uploadAuthSuccess() {
        // The dialog exists here, because it was created and shown just before the upload call.
        loadDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);
        // The event is posted after MainActivity is started, so subscribers get the new auth
        // state; finishing then takes this step off the stack.
        EventBus.getDefault().post(new AuthStateMsg(true));
        getActivity().finish();
    }

    @Override
    public void uploadAuthError() {
        loadDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the five photo slots use this listener (Next has its own), so the cast holds for
        // every click that reaches it.
        currentImg = (UploadImgView) v;
        imgPresenter.getPhoto();
    }

    @Override
    public void showImg(Uri uri) {
        // Puts the photo into whichever slot was tapped last, as recorded in onClick or restored
        // in onCreateView.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarded so the presenter can go on with the photo request once permissions are
        // answered.
        imgPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked image comes back here, and the presenter turns it into a showImg call.
        imgPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same rules as the first step, in the same order, and it stops at the first failing field:
     * the name needs at least 4 characters, each phone exactly 11, and the ID at least 8.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText()) || nameEdt.getText().length() < 4) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(hkPhoneEdt.getText()) || hkPhoneEdt.getText().length() != 11) {
            WidgetUtil.showError(hkPhoneEdt, getString(R.string.hongkang_phone_num) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(ecPhoneEdt.getText()) || ecPhoneEdt.getText().length() != 11) {
            WidgetUtil.showError(ecPhoneEdt, getString(R.string.phone_ec) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(idCodeEdt.getText()) || idCodeEdt.getText().length() < 8) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }
        return true;
    }

    /**
     * Each slot must hold an image; the first empty one, in display order, shows its own
     * description as a toast.
     */
    private boolean checkimgInput() {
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
}
