/*
 * Final review step of the HK driver flow. The AuthInfo from the intent fills five text fields and
 * six photo slots; the user may edit either, and the submit button rewrites that AuthInfo and
 * sends it through AuthPresenter. There are two presenters. ImgUploadPresenter picks replacement
 * photos, which arrive through showImg into the slot held in currentImg. AuthPresenter performs
 * the upload and answers through uploadAuthSuccess or uploadAuthError. A LoadDialog stays up from
 * submit until one of those answers; dto is shared by showData, the submit handler and the
 * presenter call.
 */
package com.torsato.zhaopin.ui.driverauth;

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

public class HKDriverAuthInfoConfigmActivityFragment extends Fragment implements AuthViewer,
        ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Intent key for the AuthInfo read here; the earlier steps in the flow use the same literal
     * when passing their data on.
     */
    public static final String AUTH_INFO = "auth_info";
    /**
     * Loaded from the intent in showData and edited in place on submit; it is null if the intent
     * carries no AuthInfo, in which case the fields start empty.
     */
    private AuthInfo dto;
    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText hkPhoneEdt;
    private EditText recordNumberEdt;
    private EditText idCodeEdt;
    private UploadImgView headImg;
    private UploadImgView icCardFrontImg;
    private UploadImgView icCardImg;
    private UploadImgView licenseImg;
    private UploadImgView dlicenseImg;
    private UploadImgView headCarImg;
    private AuthPresenter presenter;
    private ImgUploadPresenter imgpresenter;
    /**
     * Created on the first submit and reused afterwards; both upload callbacks dismiss it.
     */
    private LoadDialog loadDialog;
    /**
     * The slot that showImg fills next; it is set when a slot is tapped and saved by id across
     * recreation.
     */
    private UploadImgView currentImg;

    public HKDriverAuthInfoConfigmActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_driver_auth_info_configm, container, false);
        // Both presenters exist before initView, so the listeners attached there can use them;
        // showData runs last because it needs the views found by initView.
        presenter = new AuthPresenterImpl(getContext(), this);
        imgpresenter = new ImgUploadPresenterImpl(this, this);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        showData();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A NO_ID entry makes findViewById in onCreateView return null, which leaves currentImg
        // unset after recreation when no slot had been tapped.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view) {

        // Submit validates the text first and copies it into the existing base info before the
        // photos are checked, so a failed photo check still leaves the edited text in dto.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    dto.getBaseInfo().setName(nameEdt.getText().toString());
                    dto.getBaseInfo().setPhone(phoneEdt.getText().toString());
                    dto.getBaseInfo().setPhoneHK(hkPhoneEdt.getText().toString());
                    dto.getBaseInfo().setCIQID(recordNumberEdt.getText().toString());
                    dto.getBaseInfo().setIDCard(idCodeEdt.getText().toString());
                    //检查上传的图片
                    if (checkImgInput()) {
                        // The old photo list is emptied and rebuilt from the six slots, so the
                        // submitted list holds exactly these six entries whatever the intent
                        // carried.
                        dto.getAuthPhotos().clear();
                        AuthPhotos authPhoto = null;
                        //添加照片
                        //头像
                        authPhoto = new AuthPhotos();
                        authPhoto.setType(5);
                        // checkImgInput has already confirmed that every slot returns a non-null
                        // Uri, so each getPath call here has a value to read.
                        authPhoto.setUrl(headImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //身份证正面
                        authPhoto = new AuthPhotos();
                        authPhoto.setType(1);
                        authPhoto.setUrl(icCardFrontImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //身份证反面
                        authPhoto = new AuthPhotos();
                        // Type 1 covers both ID card sides; isFront 0 marks this entry as the
                        // back, matching the getIsFront test in showData.
                        authPhoto.setType(1);
                        authPhoto.setIsFront(0);
                        authPhoto.setUrl(icCardImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //行驶证
                        authPhoto = new AuthPhotos();
                        authPhoto.setType(3);
                        authPhoto.setUrl(licenseImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //驾驶证
                        authPhoto = new AuthPhotos();
                        authPhoto.setType(2);
                        authPhoto.setUrl(dlicenseImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //车正面头像
                        authPhoto = new AuthPhotos();
                        authPhoto.setType(4);
                        authPhoto.setUrl(headCarImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhoto);
                        //提交认证信息
                        if (loadDialog == null) {
                            loadDialog = new LoadDialog(getContext());
                        }
                        loadDialog.show();
                        // The presenter reports back through uploadAuthSuccess or uploadAuthError,
                        // and both dismiss the dialog shown just above.
                        presenter.uploadHKDriverAuthInfo(dto);
                    }
                }
            }
        });

        nameEdt = view.findViewById(R.id.company_id);
        // Views are bound by layout id, and the id, not the field name, decides which box shows
        // and edits which BaseAuthInfo value.
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        hkPhoneEdt = view.findViewById(R.id.china_vehicle_license);
        recordNumberEdt = view.findViewById(R.id.license_head);
        idCodeEdt = view.findViewById(R.id.ic_code);
        headImg = view.findViewById(R.id.upload_head);
        // The six slots share this fragment's onClick, while the submit button has its own
        // listener, so every view reaching onClick is a slot.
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
    }

    private void showData() {
        // The AuthInfo is read from the activity's intent on every onCreateView, so a recreated
        // view is refilled from the intent.
        dto = (AuthInfo) getActivity().getIntent()
                .getSerializableExtra(AUTH_INFO);
        if (dto == null) {
            return;
        }
        //填充基本信息
        nameEdt.setText(dto.getBaseInfo().getName());
        phoneEdt.setText(dto.getBaseInfo().getPhone());
        hkPhoneEdt.setText(dto.getBaseInfo().getPhoneHK());
        recordNumberEdt.setText(dto.getBaseInfo().getCIQID());
        idCodeEdt.setText(dto.getBaseInfo().getIDCard());
        // Each photo goes to the slot matching its type, and entries with any other type are
        // skipped. A later entry of the same type calls setSrc on the same slot again.
        for (AuthPhotos authPhoto : dto.getAuthPhotos()) {
            //头像
            if (authPhoto.getType() == 5) {
                headImg.setSrc(authPhoto.getUrl());
            }
            //身份证
            else if (authPhoto.getType() == 1) {
                // Type 1 is split by isFront: a value of 1 selects the front slot, and any other
                // value, including the 0 written on submit, selects the back slot.
                if (authPhoto.getIsFront() == 1) {
                    icCardFrontImg.setSrc(authPhoto.getUrl());
                } else {
                    icCardImg.setSrc(authPhoto.getUrl());
                }
            }
            //行驶证
            else if (authPhoto.getType() == 3) {
                licenseImg.setSrc(authPhoto.getUrl());
            }
            //驾驶证
            else if (authPhoto.getType() == 2) {
                dlicenseImg.setSrc(authPhoto.getUrl());
            }
            //车辆正面照
            else if (authPhoto.getType() == 4) {
                headCarImg.setSrc(authPhoto.getUrl());
            }
        }
    }

    @Override
    public void uploadAuthSuccess() {
        // Success opens MainActivity, posts AuthStateMsg(true) on the default EventBus and
        // finishes the host activity, so going back does not return here.
        loadDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new AuthStateMsg(true));
        getActivity().finish();
    }

    @Override
    public void uploadAuthError() {
        // On failure only the dialog closes; dto and the screen stay as they were, so the user can
        // submit again.
        loadDialog.dismiss();
    }

    /**
     * Same order and rules as the text check on the entry screen: the first failure wins, and the
     * phone must be exactly 11 characters.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(hkPhoneEdt.getText())) {
            WidgetUtil.showError(hkPhoneEdt, getString(R.string.hongkang_phone_num) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(recordNumberEdt.getText())) {
            WidgetUtil.showError(recordNumberEdt, getString(R.string.customs_record_number) +
                    getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(idCodeEdt.getText())) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) +
                    getString(R.string.input_error));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Storing the tapped slot before asking for a photo lets showImg route the result back to
        // it.
        currentImg = (UploadImgView) v;
        imgpresenter.getPhoto();
    }

    @Override
    public void showImg(Uri uri) {
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All permission and activity results go to the image presenter; AuthPresenter receives
        // none of them.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imgpresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toasts the description of the first slot without an Uri, in the order headImg,
     * icCardFrontImg, icCardImg, licenseImg, dlicenseImg, headCarImg, and returns false; a true
     * result means every slot holds an Uri.
     */
    private boolean checkImgInput() {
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

    /**
     * Required by AuthViewer; this screen takes its data from the intent instead, so the callback
     * is left empty.
     */
    @Override
    public void getAuthInfoCallback(AuthInfo dto) {
        //do nothing
    }
}
