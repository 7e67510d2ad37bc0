/*
 * Collects a used-vehicle listing made of seven text fields and four photo slots, and sends it
 * through usedCarPresenter. Tapping a photo slot records it in currentImg and asks imgPresenter
 * for a photo. Permission and activity results are passed on to imgPresenter, and a chosen image
 * comes back through showImg into the recorded slot. Tapping next shows a loading dialog and runs
 * submitOrder, which sends the request only when every field is non-empty, age and tonnage parse
 * as ints and all four slots hold an image. The presenter answers through success, fail or
 * failNoLogin, and each of them closes the loading dialog.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ImgUploadPresenterImpl;
import com.torsato.zhaopin.mvp.presenter.impl.UsedCarPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ImgUploadViewer;
import com.torsato.zhaopin.mvp.viewer.UsedCarViewer;
import com.torsato.zhaopin.net.req.ReqUsedCarDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SubUsedCarInfoFragment extends Fragment implements OnDateSetListener,UsedCarViewer,ImgUploadViewer,EasyPermissions.PermissionCallbacks,View.OnClickListener{

    private UsedCarPresenterImpl usedCarPresenter;
    private ArrayList<String> mList = new ArrayList<>();
    private EditText ageView;
    private EditText tonnageView;
    private EditText vendorView;
    private EditText mileageView;
    private EditText headView;
    private EditText priceView;
    private EditText describeView;
    private Button subButton;
    private LoadDialog loadDialog;
    /**
     * Gets the permission and activity results passed on below and reports a chosen image back
     * through showImg.
     */
    private ImgUploadPresenter imgPresenter;

    private UploadImgView pic1;
    private UploadImgView pic2;
    private UploadImgView pic3;
    private UploadImgView pic4;

    /**
     * The slot the next photo goes into. It is set by a tap on one of the four photo views just
     * before getPhoto is called, and it is null until the first such tap.
     */
    private UploadImgView currentImg;




    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_used_car_info,container,false);
        
        initView(view);
        // After a recreation the photo being picked still goes to the slot tapped before it.
        if (savedInstanceState != null) {
            // When View.NO_ID was saved, findViewById returns null, so currentImg stays unset, as
            // it was before the recreation.
            currentImg = view.findViewById(savedInstanceState.getInt("currentImg"));
        }

        // Both presenters are given this fragment as their viewer, so their results come back
        // through the callback methods below.
        usedCarPresenter = new UsedCarPresenterImpl(UsedCarInfoModelImpl.getInstance(), this);
        imgPresenter = new ImgUploadPresenterImpl(this,this);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the slot id lets a photo result that arrives after a recreation find its slot;
        // NO_ID records that no slot was tapped.
        outState.putInt("currentImg", currentImg == null ? View.NO_ID : currentImg.getId());
    }



    /**
     * Only the four photo slots and the next button get a listener, and all of them route to this
     * fragment's onClick; the text fields are just read at submit time.
     */
    private void initView(View view) {

        pic1 = view.findViewById(R.id.pic1);
        pic1.setOnClickListener(this);
        pic2 = view.findViewById(R.id.pic2);
        pic2.setOnClickListener(this);
        pic3 = view.findViewById(R.id.pic3);
        pic3.setOnClickListener(this);
        pic4 = view.findViewById(R.id.pic4);
        pic4.setOnClickListener(this);

        vendorView = view.findViewById(R.id.input_vendor);
        ageView = view.findViewById(R.id.input_age);
        mileageView = view.findViewById(R.id.input_mileage);
        headView = view.findViewById(R.id.input_head);
        priceView = view.findViewById(R.id.input_price);

        tonnageView = view.findViewById(R.id.input_tonnage);
        describeView = view.findViewById(R.id.input_describe);

        subButton = view.findViewById(R.id.next);
        subButton.setOnClickListener(this);

    }



    /**
     * Runs only from onClick after loadDialog has been created and shown, so every early return
     * here can dismiss it without a null check.
     */
    private void submitOrder(){
        String vendor_str =vendorView.getText().toString();
        String age_str =ageView.getText().toString();
        String mileage_str = mileageView.getText().toString();
        String head_str = headView.getText().toString();
        String price_str = priceView.getText().toString();
        String tonnage_str = tonnageView.getText().toString();
        String describe_str = describeView.getText().toString();



        if( TextUtils.isEmpty(vendor_str)
                || TextUtils.isEmpty(age_str)
                || TextUtils.isEmpty(mileage_str)
                || TextUtils.isEmpty(head_str)
                || TextUtils.isEmpty(price_str)
                || TextUtils.isEmpty(tonnage_str)
                || TextUtils.isEmpty(describe_str)){
            ToastUtil.showLong(getActivity(),"请输入完整信息");
            loadDialog.dismiss();
            return;
        }

        // These are parsed only after the empty check, so an empty string never reaches
        // Integer.valueOf; a number too large for an int is refused as the empty fields are.
        int age;
        int tonnage;
        // For example, age "12" gives 12, while "12.5" or "abc" throws and the submit is refused
        // with the same message as an empty field.
        try {
            age = Integer.valueOf(age_str);
            tonnage = Integer.valueOf(tonnage_str);
        } catch (NumberFormatException e) {
            ToastUtil.showLong(getActivity(),"请输入完整信息");
            loadDialog.dismiss();
            return;
        }


        // When a photo is missing, imgcheckInput has already toasted which slot is empty, so the
        // else branch only closes the loading dialog.
        if(imgcheckInput()){

            // Paths are added in slot order, pic1 to pic4; imgcheckInput has already ruled out a
            // null Uri for each slot.
            ArrayList<String> imgUris = new ArrayList<>();
            imgUris.add(pic1.getImgUri().getPath());
            imgUris.add(pic2.getImgUri().getPath());
            imgUris.add(pic3.getImgUri().getPath());
            imgUris.add(pic4.getImgUri().getPath());


            Log.d("wdz","vendor: "+vendor_str
                    +",age: "+age_str
                    +",mileage: "+mileage_str
                    +",head: "+head_str
                    +",price: "+price_str
            );
            // The argument order differs from the read order: mileage, head and price come before
            // the parsed age and tonnage ints, and the description comes last.
            ReqUsedCarDTO dto = new ReqUsedCarDTO(vendor_str,mileage_str,head_str,price_str,age,tonnage,describe_str);
            usedCarPresenter.uploadUsedCarInfo(dto,imgUris);


        } else {
            loadDialog.dismiss();
        }



    }
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long l) {

    }


    @Override
    public void showImg(Uri fromFile) {
        // Puts the image into the slot recorded by the last tap on a photo view.
        currentImg.setImg(fromFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This callback and the three below pass their raw arguments to imgPresenter, so only
        // imgPresenter interprets the request codes.
        imgPresenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imgPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        imgPresenter.onPermissionsDenied(requestCode,perms);
    }



    @Override
    public void getUsedInfoSuccess(RspLoginDTO rspLoginDTO) {

    }

    /**
     * Checks the slots in order and stops at the first one without an image, toasting that slot's
     * getDes text. For example, with pic2 and pic4 empty, only pic2's text is shown.
     */
    private boolean imgcheckInput() {

        if(pic1.getImgUri()==null){
            ToastUtil.showShort(getContext(),pic1.getDes());
            return false;
        }
        if(pic2.getImgUri()==null){
            ToastUtil.showShort(getContext(),pic2.getDes());
            return false;
        }
        if(pic3.getImgUri()==null){
            ToastUtil.showShort(getContext(),pic3.getDes());
            return false;
        }
        if(pic4.getImgUri()==null){
            ToastUtil.showShort(getContext(),pic4.getDes());
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:

                // Created on the first submit and reused for later ones.
                if(loadDialog==null){
                    loadDialog = new LoadDialog(getContext());
                }

                // Shown before any validation runs; a refused submit, success, fail and failNoLogin
                // dismiss it.
                loadDialog.show();
                submitOrder();

                break;

            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:
            case R.id.pic4:
                // All four slots share this branch; the tapped view itself becomes the target for
                // the photo result.
                currentImg = (UploadImgView) view;
                imgPresenter.getPhoto();

                break;
        }
    }

    @Override
    public void success() {
        // The loading dialog is closed before the isAdded check, so it is closed even when the
        // answer itself is dropped.
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;

        // runOnUiThread runs the block at once when called on the UI thread and posts it there
        // otherwise, so the presenter may call back from either thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
                dialog.setTitle(getString(R.string.sub_success));
                dialog.setOkBtnStr(getString(R.string.confim));
                dialog.setListener(new ConfigmAlertDialog.OkListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public void fail() {
        // Only closes the loading dialog; no message is shown for a failed upload.
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
    }

    @Override
    public void failNoLogin() {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = new AlertDialog(getActivity());
                // The positive-button slot carries the nologin text and the cancel slot carries
                // the confirm text. Only the cancel listener is set, and it closes the dialog.
                dialog.setOkBtnStr(getString(R.string.nologin));
                dialog.setCancleBtnStr(getString(R.string.confim));
                dialog.setCancleListener(new AlertDialog.CancelListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
