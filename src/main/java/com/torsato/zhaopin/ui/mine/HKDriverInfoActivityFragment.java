/*
 * Shows one Hong Kong driver's auth details, read from the host activity's intent, and offers two
 * actions: editing them on the confirm screen or deleting the driver. onCreateView builds the
 * presenter, binds the views, and only then fills them, because showData writes into views bound
 * in initView. Delete shows a loading dialog and asks the presenter to remove the driver. The
 * presenter answers through success, which closes the dialog and finishes the activity, or through
 * showError, which only closes the dialog.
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
import com.torsato.zhaopin.ui.driverauth.HKDriverAuthInfoConfigmActivity;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;

public class HKDriverInfoActivityFragment extends Fragment implements DriverDelViewer{

    /**
     * Intent key used both to read the info here and to pass it on to the confirm screen.
     */
    public static final String AUTH_INFO="auth_info";

    /*基本信息*/
    private TextView nameEdt,phoneEdt,idCodeEdt;
    private TextView recordNumberEdt,hkPhoneEdt;
    /*上传图片*/
    private UploadImgView headImg,icCardImg,licenseImg,dlicenseImg,
            headCarImg,icCardFrontImg;


    /**
     * Set by showData from the intent and read later by both button handlers.
     */
    private AuthInfo dto;
    /**
     * Created on the first delete tap and reused afterwards.
     */
    private LoadDialog loadDialog;
    private DriverDelPresenter presenter;
    public HKDriverInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_hk_driver_info, container, false);
        presenter=new DriverDelPresenterImpl(getContext(),this);
        initView(view);
        showData();
        return view;
    }

    private void initView(View view){
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auth status 1 (under review) shows the authing toast and stays here.
                if(dto.getAuthStatus()==AuthInfo.AUTH_STATUS_ING){
                    ToastUtil.showShort(getContext(),R.string.authing);
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(getContext(),HKDriverAuthInfoConfigmActivity.class);
                intent.putExtra(AUTH_INFO,dto);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily once, so repeated delete taps reuse the same dialog.
                if(loadDialog==null){
                    loadDialog=new LoadDialog(getContext());
                }
                loadDialog.show();
                // The delete request is keyed by the user id of the info shown.
                presenter.delDriver(dto.getUserId());
            }
        });
        /*基本信息*/
        nameEdt= view.findViewById(R.id.name);//姓名
        phoneEdt= view.findViewById(R.id.hk_vehicle_license);//联系方式
        idCodeEdt= view.findViewById(R.id.ic_code);//身份证号码
        recordNumberEdt = view.findViewById(R.id.license_head);//驾驶证号码
        hkPhoneEdt=view.findViewById(R.id.china_vehicle_license);//香港电话
        /*上传文件*/
        headImg = view.findViewById(R.id.upload_head);//上传头像
        icCardFrontImg= view.findViewById(R.id.upload_id_card_isfront);//上传身份证正面
        icCardImg= view.findViewById(R.id.upload_id_card_notfront);//上传身份证反面
        licenseImg= view.findViewById(R.id.upload_driving_license);//上传内地驾驶证
        dlicenseImg= view.findViewById(R.id.upload_driving_driver_license);//上传香港驾驶证
        headCarImg= view.findViewById(R.id.upload_r_car);//上传车头照片

    }
    private void showData(){
        // Without this extra the method returns early and every field keeps its layout text.
        dto= (AuthInfo) getActivity().getIntent().getSerializableExtra(AUTH_INFO);
        if(dto==null){
            return;
        }
        nameEdt.setText(dto.getBaseInfo().getName());
        phoneEdt.setText(dto.getBaseInfo().getPhone());
        idCodeEdt.setText(dto.getBaseInfo().getIDCard());
        hkPhoneEdt.setText(dto.getBaseInfo().getPhoneHK());
        recordNumberEdt.setText(dto.getBaseInfo().getCIQID());

        // Each photo is routed by its type code to one image view: 5 head, 1 ID card, 3 mainland
        // license, 2 Hong Kong license, 4 car front. Other codes are skipped. For example, type 1
        // with isFront 0 goes to the back-side ID view.
        for(AuthPhotos auth:dto.getAuthPhotos()){
            switch (auth.getType()){
                case 5://头像
                    headImg.setSrc(auth.getUrl());
                    break;
                case 1:
                    if(auth.getIsFront()==1){
                        icCardFrontImg.setSrc(auth.getUrl());
                    }else {
                        icCardImg.setSrc(auth.getUrl());
                    }
                    break;
                case 3:
                    licenseImg.setSrc(auth.getUrl());
                    break;
                case 2:
                    dlicenseImg.setSrc(auth.getUrl());
                    break;
                case 4:
                    headCarImg.setSrc(auth.getUrl());
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        // This only closes the dialog: the message is not shown and the screen stays open.
        loadDialog.dismiss();
    }

    @Override
    public void success() {
        // After a delete the screen closes. DriverManageActivityFragment, when it opened this
        // screen, reloads its list in onResume.
        loadDialog.dismiss();
        getActivity().finish();
    }
}
