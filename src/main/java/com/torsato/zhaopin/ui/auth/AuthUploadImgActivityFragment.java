/*
 * Second step of verification, where the user picks one photo for each of four slots through
 * ImgUploadPresenter. The tapped slot is stored in currentImg. The presenter, fed the forwarded
 * permission and activity-result callbacks, returns the image through showImg into that slot. The
 * slot's view id survives recreation through the saved state. When next is tapped, checkInput
 * makes sure all four slots are filled. The photos are then combined with the BaseAuthInfo from
 * the launching intent into an AuthInfo, which is sent to AuthInfoConfigmActivity for review.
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

public class AuthUploadImgActivityFragment extends Fragment implements ImgUploadViewer,
        EasyPermissions.PermissionCallbacks,View.OnClickListener{
    /**
     * currentImg is not a separate view; it points at whichever of the other four slots was tapped
     * last.
     */
    private UploadImgView headImg,icCardFrontImg,icCardImg,licenseImg,currentImg;
    private Button nextBtn;

    private ImgUploadPresenter presenter;

    public AuthUploadImgActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before inflation and receives this fragment for both of its
        // arguments.
        presenter=new ImgUploadPresenterImpl(this,this);
        View view = inflater.inflate(R.layout.fragment_auth_upload_img, container, false);
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // A saved View.NO_ID makes findViewById return null, leaving currentImg unset when no
            // slot had been tapped.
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
        headImg = view.findViewById(R.id.upload_head);
        headImg.setOnClickListener(this);
        icCardFrontImg = view.findViewById(R.id.upload_id_card_isfront);
        icCardFrontImg.setOnClickListener(this);
        icCardImg = view.findViewById(R.id.upload_id_card_notfront);
        icCardImg.setOnClickListener(this);
        licenseImg = view.findViewById(R.id.upload_driving_license);
        licenseImg.setOnClickListener(this);
        nextBtn=view.findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void showImg(Uri uri) {
        // Goes into the slot tapped just before getPhoto, or the one restored from saved state.
        currentImg.setImg(uri);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These four callbacks only forward to the presenter, so it can complete the permission
        // flow and read the picked image.
        presenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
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
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Checks slots in screen order and toasts only the description of the first slot without a
     * picked Uri, so each tap shows at most one message.
     */
    private boolean checkInput() {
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
            if (!checkInput()) {
                return ;
            }
            Intent intent=new Intent(getContext(), AuthInfoConfigmActivity.class);

            AuthInfo dto=new AuthInfo();
            // The BaseAuthInfo from AuthInfoActivityFragment arrives under "auth_info", the same
            // string as AUTH_INFO. The same key is reused to forward the combined AuthInfo.
            dto.setBaseInfo((BaseAuthInfo) getActivity().getIntent().getSerializableExtra(AuthInfoConfigmActivityFragment.AUTH_INFO));
            ArrayList<AuthPhotos> authPhotos=new ArrayList<>();
            // Type codes match AuthInfoConfigmActivityFragment.showData: 5 is the head photo, 3
            // the licence, and 1 an ID card, with isFront choosing the side.
            AuthPhotos photos1=new AuthPhotos();
            photos1.setType(5);
            photos1.setUrl(headImg.getImgUri().getPath());
            authPhotos.add(photos1);

            AuthPhotos photos2=new AuthPhotos();
            photos2.setType(1);
            photos2.setUrl(icCardFrontImg.getImgUri().getPath());
            authPhotos.add(photos2);

            AuthPhotos photos3=new AuthPhotos();
            photos3.setType(1);
            // Only the back side sets isFront, to 0. The review screen sends isFront 1 to the
            // front slot and any other value to the back slot.
            photos3.setIsFront(0);
            photos3.setUrl(icCardImg.getImgUri().getPath());
            authPhotos.add(photos3);

            AuthPhotos photos4=new AuthPhotos();
            photos4.setType(3);
            photos4.setUrl(licenseImg.getImgUri().getPath());
            authPhotos.add(photos4);
            dto.setAuthPhotos(authPhotos);

            intent.putExtra(AuthInfoConfigmActivityFragment.AUTH_INFO,dto);

            startActivity(intent);
        }else {
            // Any click other than next comes from one of the four slots registered in initView,
            // so the cast holds. The slot is stored before asking for a photo.
            currentImg = (UploadImgView) v;
            presenter.getPhoto();
        }
    }

}
