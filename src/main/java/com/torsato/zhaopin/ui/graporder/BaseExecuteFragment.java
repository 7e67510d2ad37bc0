/*
 * Base for fragments hosted by ExecuteActivity. onAttach casts the context to ExecuteActivity and
 * registers the fragment as the activity's next-action listener, so the fragment cannot be
 * attached to any other activity. It gives subclasses helpers for calling a contact, taking a
 * camera photo, opening a QQ chat and setting truck dimensions, and stores an action index and a
 * succeed listener for them. The call and camera helpers share one permission flow: if a rationale
 * should be shown they open the app's settings page instead of asking again.
 */
package com.torsato.zhaopin.ui.graporder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.navi.model.AMapCarInfo;
import com.torsato.zhaopin.R;

import java.io.File;
import java.util.UUID;

public class BaseExecuteFragment extends Fragment implements ExecuteActivity.OnNextActionListener {

    /**
     * The host activity, set in onAttach; the cast there throws ClassCastException for any other
     * host.
     */
    ExecuteActivity mContext;
    protected int mActionIndex;

    public interface OnSucceedListener {
        void onSucceedFeedback(Object feedback);
    }

    /**
     * Set through setOnSucceedFeedbackListener and left for subclasses to call.
     */
    protected OnSucceedListener mListener;

    public BaseExecuteFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (ExecuteActivity) context;
        // Registers this fragment so that the activity's next action reaches onNextAction.
        mContext.setOnNextActionListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Adds no view of its own; subclasses supply their layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setOnSucceedFeedbackListener(OnSucceedListener listener){
        mListener = listener;
    }

    @Override
    public void onNextAction() {
    }

    /**
     * Gives the truck its dimensions from its size, read as length*width*height: "9.6*2.3*2.5"
     * gives length 9.6, width 2.3 and height 2.5 (the '*' is escaped because split takes a
     * regex). A truck without a size, or with fewer than three parts, gets no dimensions.
     */
    protected static void setVehicleDimensions(AMapCarInfo carInfo, String carSize) {
        String[] size = String.valueOf(carSize).split("\\*");
        if (size.length >= 3) {
            carInfo.setVehicleLength(size[0]);
            carInfo.setVehicleWidth(size[1]);
            carInfo.setVehicleHeight(size[2]);
        }
    }

    /**
     * Places the call only when CALL_PHONE is already granted. Otherwise it either sends the user
     * to app settings or requests the permission, and the user must trigger the call again.
     */
    protected void dialContact(String mobile){
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(),"请授权！",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The request goes through the activity, so the result with code 110 arrives at
                // the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        110);
            }
        }else{
        // ACTION_CALL dials at once, without the dialer confirmation, which is why CALL_PHONE is
        // required.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);}
    }

    /**
     * Absolute path of the file the camera was last told to write. It is set before the camera
     * starts, so the result handler can find the picture.
     */
    String mCurrentPhotoPath; 
    /**
     * Uses the same permission flow as dialContact, including request code 110, so the two
     * requests can be told apart only by the permission they ask for.
     */
    protected void cameraAPic(){
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                Toast.makeText(getActivity(),"请授权！",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        110);
            }
        }else{
            takePhoto();
        }
    }

    /**
     * Starts the camera, writing the picture to a new file whose path is kept in mCurrentPhotoPath.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random UUID prefix gives each shot a new file, named "<uuid>_doTask.jpg", in the app's
        // external Pictures directory.
        String uuid = UUID.randomUUID()+"";
        File photo = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),uuid+ "_doTask"  + ".jpg");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.torsato.zhaopin.fileProvider", photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        }

        mCurrentPhotoPath = photo.getAbsolutePath();
        // Request code 1011 brings the result to this fragment's onActivityResult.
        startActivityForResult(intent, 1011);
    }

    /**
     * Position of this fragment's action in the execution flow; it is only stored here for
     * subclasses.
     */
    public void setActionIndex(int index){
        mActionIndex = index;
    }

    public int getActionIndex(){
        return mActionIndex;
    }

    public void goToQQ(String qq) {

        // Opens the chat only when the QQ package is installed; otherwise it shows the qq_check
        // string.
        if(checkApkExist(getContext(),"com.tencent.mobileqq")){
            // The mqqwpa scheme opens a chat with the account given in uin.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else{
            String qqStr = getResources().getString(R.string.qq_check);
            Toast.makeText(getContext(),qqStr,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a null or empty name without asking the package manager. A name that is
     * not found throws NameNotFoundException, which becomes false. GET_UNINSTALLED_PACKAGES also
     * matches apps removed with their data kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
