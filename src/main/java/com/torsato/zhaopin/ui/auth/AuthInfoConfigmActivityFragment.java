/*
 * Shows the collected verification data for a final review before submission. The AuthInfo passed
 * under AUTH_INFO fills the text fields and four photo slots, and the user may edit text or pick
 * new photos. Photo picking goes through ImgUploadPresenter: this fragment forwards permission and
 * activity-result callbacks to it and gets the image back in showImg for the slot last tapped.
 * Tapping next writes the edits back into that same AuthInfo and submits it through AuthPresenter.
 * On success it opens MainActivity, posts AuthStateMsg(true) to the default EventBus and finishes
 * the activity.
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

public class AuthInfoConfigmActivityFragment extends Fragment implements AuthViewer,ImgUploadViewer,
        EasyPermissions.PermissionCallbacks,View.OnClickListener{
    /**
     * Intent extra key, equal to the literal "auth_info" used by AuthInfoActivityFragment.
     * AuthUploadImgActivityFragment uses it both to read the base info and to forward the combined
     * AuthInfo here.
     */
    public final static String AUTH_INFO="auth_info";
    private EditText nameEdt, phoneEdt, companyEdt,
            companyAddresEdt,companyPhoneEdt,emailEdt,idCodeEdt;

    /**
     * currentImg is not a separate view but a reference to one of the four slots, marking where
     * the next image from showImg goes.
     */
    private UploadImgView headImg,icCardFrontImg,icCardImg,licenseImg,currentImg;

    private ImgUploadPresenter imgPresenter;

    private AuthPresenter presenter;

    /**
     * The AuthInfo from the launching intent; onClick edits this object in place and submits it.
     */
    private AuthInfo dto;
    /**
     * Created on the first submit and reused afterwards. It is shown before uploadAuthInfo and
     * dismissed in both upload callbacks.
     */
    private LoadDialog loadDialog;


    public AuthInfoConfigmActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_info_configm, container, false);
        // Both presenters take this fragment as their viewer, and ImgUploadPresenterImpl is passed
        // it for both arguments.
        presenter=new AuthPresenterImpl(getContext(),this);
        imgPresenter=new ImgUploadPresenterImpl(this,this);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // A saved View.NO_ID makes findViewById return null, so currentImg stays unset when no
            // slot had been tapped.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }
        // Must run after initView, because it writes into the fields and slots that initView
        // binds.
        showData();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the slot's view id is stored; View.NO_ID means no slot has been tapped yet.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }

    private void initView(View view) {
        view.findViewById(R.id.next).setOnClickListener(this);

        nameEdt = view.findViewById(R.id.company_id);
        phoneEdt = view.findViewById(R.id.hk_vehicle_license);
        companyEdt = view.findViewById(R.id.china_vehicle_license);
        companyAddresEdt = view.findViewById(R.id.customs_number);
        companyPhoneEdt = view.findViewById(R.id.license_head);
        emailEdt = view.findViewById(R.id.ic_card_num);
        idCodeEdt = view.findViewById(R.id.id_code);

        headImg = view.findViewById(R.id.upload_head);
        headImg.setOnClickListener(this);
        icCardFrontImg = view.findViewById(R.id.upload_id_card_isfront);
        icCardFrontImg.setOnClickListener(this);
        icCardImg = view.findViewById(R.id.upload_id_card_notfront);
        icCardImg.setOnClickListener(this);
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
    }

    /**
     * Photos are routed by type code: 5 to the head slot and 3 to the licence slot. Type 1 goes to
     * an ID card slot chosen by isFront: 1 means front, any other value means back. Other types
     * are ignored.
     */
    private void showData(){
        dto=(AuthInfo) getActivity().getIntent().getSerializableExtra(AUTH_INFO);
        if(dto != null){
            nameEdt.setText(dto.getBaseInfo().getName());
            phoneEdt.setText(dto.getBaseInfo().getPhone());
            companyEdt.setText(dto.getBaseInfo().getCompanyName());
            companyAddresEdt.setText(dto.getBaseInfo().getCompanyAddr());
            companyPhoneEdt.setText(dto.getBaseInfo().getCompanyPhone());
            emailEdt.setText(dto.getBaseInfo().getEmail());
            idCodeEdt.setText(dto.getBaseInfo().getIDCard());
        for(AuthPhotos photos:dto.getAuthPhotos()){
            if(photos.getType()==5){
                headImg.setSrc(photos.getUrl());
            }else if(photos.getType()==1){
                if(photos.getIsFront()==1){
                    icCardFrontImg.setSrc(photos.getUrl());
                }else{
                    icCardImg.setSrc(photos.getUrl());
                }
            }else if(photos.getType()==3){
                licenseImg.setSrc(photos.getUrl());
            }
        }
        }
    }

    @Override
    public void getAuthInfoCallback(AuthInfo dto) {

    }

    @Override
    public void uploadAuthSuccess() {
        // loadDialog exists here because onClick creates and shows it before calling
        // uploadAuthInfo.
        loadDialog.dismiss();
        Intent intent=new Intent();
        intent.setClass(getContext(), MainActivity.class);
        startActivity(intent);

        // Announces the new verified state to EventBus subscribers after MainActivity is started
        // and before this screen closes.
        EventBus.getDefault().post(new AuthStateMsg(true));
        getActivity().finish();
    }


    /**
     * Same rules as the form in AuthInfoActivityFragment, except that company phone also needs at
     * least two characters: "5" fails here, "55" passes.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdt.getText())) {
            WidgetUtil.showError(nameEdt, getString(R.string.name) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(phoneEdt.getText())) {
            WidgetUtil.showError(phoneEdt, getString(R.string.phone) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(companyEdt.getText()) || companyEdt.getText().length() < 2) {
            WidgetUtil.showError(companyEdt, getString(R.string.company) + getString(R.string.input_error));
            return false;
        }
        if (TextUtils.isEmpty(companyPhoneEdt.getText()) || companyPhoneEdt.getText().length() < 2) {
            WidgetUtil.showError(companyPhoneEdt, getString(R.string.company_phone) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(companyAddresEdt.getText())) {
            WidgetUtil.showError(companyAddresEdt, getString(R.string.company_addres) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(emailEdt.getText())) {
            WidgetUtil.showError(emailEdt, getString(R.string.email) + getString(R.string.input_error));
            return false;
        }

        if (TextUtils.isEmpty(idCodeEdt.getText())) {
            WidgetUtil.showError(idCodeEdt, getString(R.string.id_code) + getString(R.string.input_error));
            return false;
        }

        return true;
    }

    @Override
    public void uploadAuthError() {
        // On failure the dialog is only hidden, so the user stays on this screen with dto already
        // holding the edits.
        loadDialog.dismiss();
    }


    @Override
    public void showImg(Uri uri) {
        // Fills whichever slot was tapped last. onClick sets currentImg just before getPhoto, and
        // it is restored after recreation.
        currentImg.setImg(uri);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These four callbacks only forward to imgPresenter, so it can finish the permission
        // request and read the picked image.
        imgPresenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsDenied(requestCode,perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imgPresenter.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Requires a picked image Uri in every slot, checked in the order head, ID front, ID back,
     * licence. It toasts the description of the first empty slot.
     */
    private boolean imgcheckInput() {
        if (headImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(),headImg.getDes());
            return false;
        }
        if (icCardFrontImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(),icCardFrontImg.getDes());
            return false;
        }
        if (icCardImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(),icCardImg.getDes());
            return false;
        }
        if (licenseImg.getImgUri() == null) {
            ToastUtil.showShort(getContext(),licenseImg.getDes());
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.next){
            // Text is validated and copied into dto before photos are checked. If a photo is
            // missing, the typed edits are already in dto, but nothing is sent.
            if (!checkInput()) {
                return ;
            }

            dto.getBaseInfo().setName(nameEdt.getText().toString());
            dto.getBaseInfo().setPhone(phoneEdt.getText().toString());
            dto.getBaseInfo().setCompanyName(companyEdt.getText().toString());
            dto.getBaseInfo().setCompanyPhone(companyPhoneEdt.getText().toString());
            dto.getBaseInfo().setCompanyAddr(companyAddresEdt.getText().toString());
            dto.getBaseInfo().setEmail(emailEdt.getText().toString());
            dto.getBaseInfo().setIDCard(idCodeEdt.getText().toString());

            if (!imgcheckInput()) {
                return ;
            }
            // The photo list is cleared and rebuilt rather than patched, so it ends with one entry
            // per slot in the order head, ID front, ID back, licence.
            dto.getAuthPhotos().clear();

            AuthPhotos photos1=new AuthPhotos();
            photos1.setType(5);
            // getPath keeps only the path part of the picked Uri, and that path is what goes into
            // the url field.
            photos1.setUrl(headImg.getImgUri().getPath());
            dto.getAuthPhotos().add(photos1);

            AuthPhotos photos2=new AuthPhotos();
            photos2.setType(1);
            photos2.setUrl(icCardFrontImg.getImgUri().getPath());
            dto.getAuthPhotos().add(photos2);

            AuthPhotos photos3=new AuthPhotos();
            photos3.setType(1);
            // Only the back ID photo sets isFront explicitly, to 0. showData sends isFront 1 to
            // the front slot and any other value to the back slot.
            photos3.setIsFront(0);
            photos3.setUrl(icCardImg.getImgUri().getPath());
            dto.getAuthPhotos().add(photos3);

            AuthPhotos photos4=new AuthPhotos();
            photos4.setType(3);
            photos4.setUrl(licenseImg.getImgUri().getPath());
            dto.getAuthPhotos().add(photos4);


            if(loadDialog == null){
                loadDialog=new LoadDialog(getContext());
            }
            loadDialog.show();
            // The result arrives in uploadAuthSuccess or uploadAuthError, and both dismiss the
            // dialog.
            presenter.uploadAuthInfo(dto);
        }else {
            // Every other click source registered in initView is an UploadImgView slot, so the
            // cast holds. The slot is remembered so showImg knows where the picked image belongs.
            currentImg = (UploadImgView) v;
            imgPresenter.getPhoto();
        }
    }
}
