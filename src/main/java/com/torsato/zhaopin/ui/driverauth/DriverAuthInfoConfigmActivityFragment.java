/*
 * Shows existing driver authentication data for review and resubmits it with six required photos.
 * showData fills the form and the photo slots from an AuthInfo passed as the AUTH_INFO extra, and
 * keeps it in dto. Tapping a photo slot records it in currentImg and asks the image presenter for
 * a photo, which comes back through showImg. The presenter also receives the fragment's permission
 * and activity results. On next, the text fields and then the photos are checked, dto is rebuilt
 * and sent through AuthPresenter. A successful upload opens MainActivity, posts an AuthStateMsg
 * and finishes the host activity.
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

public class DriverAuthInfoConfigmActivityFragment extends Fragment implements AuthViewer,
        ImgUploadViewer, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * Intent extra key under which the host activity must carry the AuthInfo that showData loads.
     */
    public static final String AUTH_INFO = "auth_info";
    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText idCodeEdt;
    private UploadImgView headImg;
    private UploadImgView icCardFrontImg;
    private UploadImgView icCardImg;
    private UploadImgView licenseImg;
    private UploadImgView dlicenseImg;
    private UploadImgView headCarImg;
    private AuthPresenter presenter;
    private LoadDialog loadDialog;
    /**
     * The slot that the next picked photo goes into; it is set on each slot tap and saved across
     * recreation.
     */
    private UploadImgView currentImg;
    private ImgUploadPresenter imgpresenter;
    /**
     * Set by showData from the launching intent. It is then changed in place on submit, so the
     * same object holds both the loaded values and the edits.
     */
    private AuthInfo dto;

    public DriverAuthInfoConfigmActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_driver_auth_info_configm, container, false);
        presenter = new AuthPresenterImpl(getContext(), this);
        imgpresenter = new ImgUploadPresenterImpl(this, this);
        initView(root);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            currentImg = root.findViewById(savedInstanceState.getInt("currentImg"));
        }
        // Runs after initView because it writes into the edit fields and photo slots that initView
        // binds.
        showData();
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no slot has been tapped, View.NO_ID is saved, so after recreation no slot is
        // matched.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View root) {
        root.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // The typed fields go into dto before the photo check, so they stay in dto
                    // even when a missing photo stops the submit.
                    dto.getBaseInfo().setName(nameEdt.getText().toString());
                    dto.getBaseInfo().setPhone(phoneEdt.getText().toString());
                    dto.getBaseInfo().setIDCard(idCodeEdt.getText().toString());
                    // Stops at the first slot with no image and shows that slot's own description
                    // as a toast.
                    if (checkImgInput()) {
                        // Clearing first rebuilds the list from the six slots on every submit, so
                        // repeated taps never pile up duplicate entries.
                        dto.getAuthPhotos().clear();
                        AuthPhotos authPhotos = new AuthPhotos();
                        // These type codes are the same ones showData reads back: 5 for head, 1
                        // for both card sides, 3 for license, 2 for dlicense and 4 for headCar.
                        authPhotos.setType(5);
                        authPhotos.setUrl(headImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);

                        authPhotos = new AuthPhotos();
                        authPhotos.setType(1);
                        authPhotos.setUrl(icCardFrontImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);

                        // Only this second type-1 entry sets isFront, to 0. showData puts a type-1
                        // entry in the front slot only when isFront is 1.
                        authPhotos = new AuthPhotos();
                        authPhotos.setType(1);
                        authPhotos.setIsFront(0);
                        authPhotos.setUrl(icCardImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);

                        authPhotos = new AuthPhotos();
                        authPhotos.setType(3);
                        authPhotos.setUrl(licenseImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);

                        authPhotos = new AuthPhotos();
                        authPhotos.setType(2);
                        authPhotos.setUrl(dlicenseImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);

                        authPhotos = new AuthPhotos();
                        authPhotos.setType(4);
                        authPhotos.setUrl(headCarImg.getImgUri().getPath());
                        dto.getAuthPhotos().add(authPhotos);
                        // The dialog is made on the first submit and reused, and the two upload
                        // callbacks dismiss it. This means they expect a submit to have happened
                        // first.
                        if (loadDialog == null) {
                            loadDialog = new LoadDialog(getContext());
                        }
                        loadDialog.show();
                        // The result comes back through uploadAuthSuccess or uploadAuthError.
                        presenter.uploadDriverAuthInfo(dto);
                    }
                }
            }
        });
        nameEdt = root.findViewById(R.id.company_id);
        phoneEdt = root.findViewById(R.id.hk_vehicle_license);
        idCodeEdt = root.findViewById(R.id.ic_code);
        headImg = root.findViewById(R.id.upload_head);
        headImg.setOnClickListener(this);
        icCardFrontImg = root.findViewById(R.id.upload_id_card_isfront);
        icCardFrontImg.setOnClickListener(this);
        icCardImg = root.findViewById(R.id.upload_id_card_notfront);
        icCardImg.setOnClickListener(this);
        licenseImg = root.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
        dlicenseImg = root.findViewById(R.id.upload_driving_driver_license);
        dlicenseImg.setOnClickListener(this);
        headCarImg = root.findViewById(R.id.upload_r_car);
        headCarImg.setOnClickListener(this);
    }

    private void showData() {
        // getSerializableExtra returns null when the extra is absent, and then the form and slots
        // stay empty.
        dto = (AuthInfo) getActivity().getIntent().getSerializableExtra(AUTH_INFO);
        if (dto != null) {
            nameEdt.setText(dto.getBaseInfo().getName());
            phoneEdt.setText(dto.getBaseInfo().getPhone());
            idCodeEdt.setText(dto.getBaseInfo().getIDCard());
            for (AuthPhotos urlDto : dto.getAuthPhotos()) {
                if (urlDto.getType() == 5) {
                    headImg.setSrc(urlDto.getUrl());
                } else if (urlDto.getType() == 1) {
                    // A type-1 entry is split by isFront: 1 fills the front slot and any other
                    // value fills icCardImg. Entries with types other than 1 to 5 are ignored.
                    if (urlDto.getIsFront() == 1) {
                        icCardFrontImg.setSrc(urlDto.getUrl());
                    } else {
                        icCardImg.setSrc(urlDto.getUrl());
                    }
                } else if (urlDto.getType() == 3) {
                    licenseImg.setSrc(urlDto.getUrl());
                } else if (urlDto.getType() == 2) {
                    dlicenseImg.setSrc(urlDto.getUrl());
                } else if (urlDto.getType() == 4) {
                    headCarImg.setSrc(urlDto.getUrl());
                }
            }
        }
    }

    @Override
    public void uploadAuthSuccess() {
        loadDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);
        // The state message is posted on the default EventBus after MainActivity is started, so
        // subscribers there can pick it up once registered.
        EventBus.getDefault().post(new AuthStateMsg(true));
        // Finishing the host activity takes this confirm screen off the back stack after a
        // successful upload.
        getActivity().finish();
    }

    @Override
    public void uploadAuthError() {
        loadDialog.dismiss();
    }

    private boolean checkInput() {
        // Same rules as the first form: the name must be non-empty, the phone exactly 11, and the
        // ID at least 8.
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(phoneEdt.getText()) || phoneEdt.getText().length() != 11) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        } else if (TextUtils.isEmpty(idCodeEdt.getText()) || idCodeEdt.getText().length() < 8) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }
        return true;
    }

    private boolean checkImgInput() {
        // The order of checks matches the order of photos built on submit, so the user is prompted
        // for the first missing slot in that order.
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
    public void getAuthInfoCallback(AuthInfo authInfo) {

    }

    @Override
    public void onClick(View v) {
        // Every slot shares this listener, so every view it is attached to must be an
        // UploadImgView for this cast to hold.
        currentImg = (UploadImgView) v;
        imgpresenter.getPhoto();
    }

    @Override
    public void showImg(Uri uri) {
        // Relies on currentImg, which is set by the last slot tap or restored in onCreateView.
        currentImg.setImg(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results, grants and denials, and activity results are all forwarded to the
        // image presenter, which started the request from getPhoto.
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
}
