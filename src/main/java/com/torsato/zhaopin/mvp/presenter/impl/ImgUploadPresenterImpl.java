/*
 * Lets the user pick an image by camera or album, crops it with the system crop activity and hands
 * the cropped file's Uri to an ImgUploadViewer. getPhoto shows a chooser dialog. The camera path
 * first checks the camera permission through EasyPermissions and, when that permission is
 * permanently denied, offers the app settings screen. Camera, album and crop intents are all
 * started on the fragment, and their results come back through onActivityResult. That method feeds
 * camera or album output into systemCrop and the crop output to the viewer. The photo path and
 * crop target are kept in fields between these calls.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.ImgUploadPresenter;
import com.torsato.zhaopin.mvp.viewer.ImgUploadViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.PhotoSelectDialog;

import java.io.File;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ImgUploadPresenterImpl implements ImgUploadPresenter {
    /**
     * Absolute path of the file the camera was last asked to write; the camera result is resolved
     * from this path, not from the returned Intent.
     */
    private String mCurrentPhotoPath;
    /**
     * Request codes for startActivityForResult must stay distinct from each other and from 98 and
     * 99, because onActivityResult tells the flows apart by code alone.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_PICK = 4;

    /**
     * Target of the current crop: set by systemCrop before the crop activity starts and read when
     * the REQUEST_PICK result arrives.
     */
    private File outputFile;
    /**
     * 98 tags the return from the app settings screen into onActivityResult; 99 tags the runtime
     * permission request.
     */
    private static final int PRE_JUP_REQUESTCODE = 98;
    private static final int PRE_REQUESTCODE = 99;

    private Fragment fragment;

    private ImgUploadViewer viewer;
    private PhotoSelectDialog photoSelectDialog;

    /**
     * Only the camera path checks this permission; the album picker is started without any check.
     */
    protected String[] needPermissions = new String[]{Manifest.permission.CAMERA};

    public ImgUploadPresenterImpl(Fragment fragment, ImgUploadViewer viewer) {
        this.fragment = fragment;
        this.viewer = viewer;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random UUID gives each photo its own name, such as <uuid>_upload.jpg in the app's
        // external Pictures folder, so earlier shots are not overwritten.
        String uuid = String.valueOf(UUID.randomUUID());
        File imgFile = new File(fragment.getActivity().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), uuid + "_upload.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(fragment.getActivity(),
                    "com.torsato.zhaopin.fileProvider", imgFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(imgFile));
        }
        // Saved before launch so that onActivityResult can find the photo once the camera returns.
        mCurrentPhotoPath = imgFile.getAbsolutePath();
        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 选择相册
     */
    @Override
    public void chooseAlbumPic() {
        // ACTION_GET_CONTENT with the openable category and an image type lets any picker app
        // return a single image Uri.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                REQUEST_CODE_ALBUM);     //打开相册
    }

    /**
     * 调用系统裁剪框
     */
    private void systemCrop(Uri uri) {
        // Each crop writes to a new UUID-named file in the same Pictures folder; outputFile must
        // be set before launch because the crop result reads it back.
        String uuid = String.valueOf(UUID.randomUUID());
        outputFile = new File(fragment.getActivity().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), uuid + "_crop_upload.jpg");
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // Gives the crop app read access to the source Uri, which content Uris from FileProvider
        // or MediaStore need.
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.setDataAndType(uri, "image/*");   // uri是已经选择的图片Uri
        cropIntent.putExtra("crop", "true");
        // 配置截图框的宽高比显示图片
        cropIntent.putExtra("aspectX", 213);
        cropIntent.putExtra("aspectY", 120);
        cropIntent.putExtra("outputX", 1600);
        cropIntent.putExtra("outputY", 800);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        fragment.startActivityForResult(cropIntent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 98 returns from the settings screen, where the user may or may not have granted the
        // camera, so the permission is checked again rather than assumed.
        if (requestCode == PRE_JUP_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(fragment.getContext(), needPermissions)) {
                takePhoto();
            } else {
                ToastUtil.showShort(fragment.getContext(), R.string.has_no_prems);
            }
        } else {
            // Any result other than RESULT_OK, such as a cancelled camera or picker, falls through
            // and does nothing.
            if ((requestCode == REQUEST_CODE_ALBUM
                    || requestCode == REQUEST_CODE_CAMERA
                    || requestCode == REQUEST_PICK
            ) && resultCode == Activity.RESULT_OK) {
                // The crop result ends the chain: the viewer gets the Uri of outputFile, not
                // anything from data.
                if (requestCode == REQUEST_PICK) {
                    if (viewer != null) {
                        viewer.showImg(Uri.fromFile(outputFile));
                    }
                    return;
                }
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        // A null data Intent means the album result is ignored.
                        if (data != null) {
                            Uri albumUri = data.getData();
                            systemCrop(albumUri);
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                            File f = new File(mCurrentPhotoPath);
                            Uri uri = Uri.fromFile(f);
                            //此处用于通知图库更新
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            fragment.getActivity().sendBroadcast(mediaScanIntent);

                            Uri contentUri = Uri.fromFile(f);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                systemCrop(getImageContentUri(contentUri.getPath()));
                            } else {
                                systemCrop(contentUri);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 将file://xx 转成 content://xx(MediaStore)
     */
    private Uri getImageContentUri(String path) {
        // Looks up the image row whose DATA column equals the path; if moveToFirst returns false,
        // no such row exists.
        Cursor cursor = fragment.getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA
                        + "=? ", new String[]{
                        path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no matching row, a new row holding only the path is inserted, and the Uri
            // returned by insert is used.
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, path);
            return fragment.getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Checks the whole needPermissions set, not just the perms just granted, before opening
        // the camera.
        if (EasyPermissions.hasPermissions(fragment.getContext(), needPermissions)) {
            takePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 缺失权限时，如果用户选择了拒绝并且“不在提示”，这时需要弹出指引对话框，引导用户去设置中开启相应权限
        if (EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)) {
            // The dialog's request code 98 routes the return from settings back into
            // onActivityResult.
            new AppSettingsDialog.Builder(fragment)
                    .setTitle(fragment.getContext().getString(R.string.check_prems_title))
                    .setPositiveButton(fragment.getContext().getString(R.string.confim))
                    .setNegativeButton(fragment.getContext().getString(R.string.cancel))
                    .setRequestCode(PRE_JUP_REQUESTCODE).build().show();
        } else {
            ToastUtil.showShort(fragment.getContext(), R.string.has_no_prems);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions, grantResults, this);
    }

    @Override
    public void getPhoto() {
        // The dialog and its listener are built once, then reused on later calls.
        if (photoSelectDialog == null) {
            photoSelectDialog = new PhotoSelectDialog(fragment.getActivity());
            photoSelectDialog.setListener(new PhotoSelectDialog.SelectListener() {
                @Override
                public void onCameraClick() {
                    checkCamera();
                }

                @Override
                public void onPhotoClick() {
                    chooseAlbumPic();
                }
            });
        }
        photoSelectDialog.show();
    }

    @Override
    public void checkCamera() {
        // If the permission is already held, the camera opens at once; otherwise a request runs
        // under code 99, and its outcome comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(fragment.getContext(), needPermissions)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(fragment, PRE_REQUESTCODE, needPermissions)
                            .setRationale(R.string.check_prems_title)
                            .setPositiveButtonText(R.string.confim)
                            .setNegativeButtonText(R.string.cancel)
                            .build()
            );
        }
    }
}
