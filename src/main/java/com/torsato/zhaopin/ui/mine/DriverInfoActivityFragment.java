/*
 * Shows a driver's auth record, read as an AuthInfo from the host intent extra AUTH_INFO, with
 * base-info text and photos sorted by type. The next button opens DriverAuthInfoConfigmActivity
 * with the record, unless its status is AUTH_STATUS_ING, in which case it only shows a toast.
 * Delete opens the load dialog and calls presenter.delDriver with the record's user id. success
 * closes the dialog and finishes the activity, while showError only closes it. onCreateView calls
 * initView before showData so the views exist when they are filled.
 */
package com.torsato.zhaopin.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.mvp.presenter.DriverDelPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.DriverDelPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.DriverDelViewer;
import com.torsato.zhaopin.ui.driverauth.DriverAuthInfoConfigmActivity;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;

public class DriverInfoActivityFragment extends Fragment implements DriverDelViewer {

    /**
     * The same key is used to read the record from the intent and to forward it to the edit
     * screen.
     */
    public static final String AUTH_INFO = "auth_info";
    private TextView nameEdt;
    private TextView phoneEdt;
    private TextView idCodeEdt;
    private UploadImgView headImg;
    private UploadImgView licenseImg;
    private UploadImgView dlicenseImg;
    private UploadImgView headCarImg;
    private UploadImgView icCardFrontImg;
    private UploadImgView icCardImg;
    private LoadDialog loadDialog;
    private DriverDelPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);
        presenter = new DriverDelPresenterImpl(getContext(), this);
        initView(view);
        showData();
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is blocked while authentication is in progress. Like the delete handler,
                // this assumes showData found a record.
                if (dto.getAuthStatus() == AuthInfo.AUTH_STATUS_ING) {
                    ToastUtil.showShort(getContext(), R.string.authing);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), DriverAuthInfoConfigmActivity.class);
                intent.putExtra(AUTH_INFO, dto);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created lazily on the first delete; success and showError dismiss
                // it without a null check.
                if (loadDialog == null)
                    loadDialog = new LoadDialog(getContext());
                loadDialog.show();
                presenter.delDriver(dto.getUserId());
            }
        });
        nameEdt = view.findViewById(R.id.name);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        idCodeEdt = view.findViewById(R.id.ic_code);
        headImg = view.findViewById(R.id.upload_head);
        icCardFrontImg = view.findViewById(R.id.upload_id_card_isfront);
        icCardImg = view.findViewById(R.id.upload_id_card_notfront);
        licenseImg = view.findViewById(R.id.upload_driving_license);
        dlicenseImg = view.findViewById(R.id.upload_driving_driver_license);
        headCarImg = view.findViewById(R.id.upload_r_car);

    }

    private AuthInfo dto;

    private void showData() {
        dto = (AuthInfo) getActivity().getIntent().getSerializableExtra(AUTH_INFO);
        // With no extra, dto stays null and every view keeps its layout default.
        if (dto == null) {
            return;
        }
        nameEdt.setText(dto.getBaseInfo().getName());
        phoneEdt.setText(dto.getBaseInfo().getPhone());
        idCodeEdt.setText(dto.getBaseInfo().getIDCard());
        // Each photo goes to a view by type: 5 goes to headImg, 1 to one of the two ID card views
        // chosen by isFront == 1, 3 to licenseImg, 2 to dlicenseImg, and 4 to headCarImg. Other
        // types are ignored, and a later photo of the same type replaces an earlier one.
        for (AuthPhotos authPhotos : dto.getAuthPhotos()) {
            if (authPhotos.getType() == 5) {
                headImg.setSrc(authPhotos.getUrl());
            } else if (authPhotos.getType() == 1) {
                if (authPhotos.getIsFront() == 1)
                    icCardFrontImg.setSrc(authPhotos.getUrl());
                else
                    icCardImg.setSrc(authPhotos.getUrl());
            } else if (authPhotos.getType() == 3) {
                licenseImg.setSrc(authPhotos.getUrl());
            } else if (authPhotos.getType() == 2) {
                dlicenseImg.setSrc(authPhotos.getUrl());
            } else if (authPhotos.getType() == 4) {
                headCarImg.setSrc(authPhotos.getUrl());
            }
        }
    }

    @Override
    public void success() {
        // This is only reached after a delete click, which is what creates loadDialog here.
        loadDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        loadDialog.dismiss();
    }
}
