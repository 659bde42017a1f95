/*
 * Lets the user view and edit their profile: nickname, password, account cancellation and, above
 * all, the avatar. Tapping the avatar row walks a chain: camera permission, then a storage or
 * media-images permission chosen by API level, then all-files access on Android 11+, then a popup
 * to choose album or camera. The chosen image returns through onActivityResult, goes to the system
 * crop activity as a 400 by 400 square, and the cropped file is decoded, compressed and uploaded.
 * After the upload the new URL is saved through the presenter and a ChangeNickHeadSuccessEvent is
 * posted. cropFile and cropUri are shared between cropPhoto and the crop result, so cropPhoto must
 * run first.
 */
package com.service.cmsh.moudles.me.personalinfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.custview.SelectPicPopupWindow.SelectPicPopupWindow;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;
import com.service.cmsh.common.utils.BitmapUtils;
import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.FileUtil;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.common.utils.photo.PhotoQUtil;
import com.service.cmsh.moudles.me.personalinfo.cancel.CancelActivity;
import com.service.cmsh.moudles.me.personalinfo.changenickname.ChangeNickNameActivity;
import com.service.cmsh.moudles.me.personalinfo.changepassword.ChangePasswordActivity;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresent> implements IPersonalInfoView {

    private static final String TAG = "PersonalInfoActivity";

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell album,
     * camera, crop and nickname results apart.
     */
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int TAKE_PHOTO_REQUEST_CODE = 2;
    public static final int CROP_REREQUEST_CODE = 3;
    private static final int CHANGE_REREQUEST_CODE = 6;
    /**
     * Permission request codes; onRequestPermissionsResult matches them to continue the permission
     * chain.
     */
    private final int CAMERA_REQUEST_CODE = 0x80;
    private final int SDCARD_REQUEST_CODE = 0x81;

    TextView txt_userName;
    RelativeLayout rl_Head;
    RelativeLayout rl_nickName;
    RelativeLayout rl_psw;
    RelativeLayout rl_zx;

    ImageView person_img_pic;

    TextView txt_nickName;

    /**
     * Circular avatar options, built once in initImageOptions and passed both to the head-image
     * display in onResume and to uploadFile.
     */
    ImageOptions imageOptions;

    /**
     * Where the crop activity writes its output. cropPhoto sets it, and setPicToView3 reads it
     * when the crop result arrives.
     */
    File cropFile;
    Uri cropUri;

    @Override
    protected PersonalInfoPresent getPresenter() {
        return new PersonalInfoPresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white",true,"",null,"个人信息",false,"",null,false,null);
    }

    private void log(String logStr) {
        Log.d(TAG,logStr);
    }

    @Override
    protected void initView() {
        txt_userName = findViewById(R.id.txt_userName);
        // The empty-string prefix turns a null user name into the text "null" rather than
        // throwing.
        txt_userName.setText(""+ mPresenter.getUserName());
        rl_Head = findViewById(R.id.rl_Head);
        rl_nickName = findViewById(R.id.rl_nickName);
        rl_psw = findViewById(R.id.rl_psw);
        rl_zx = findViewById(R.id.rl_zx);

        person_img_pic = findViewById(R.id.person_img_pic);

        txt_nickName = findViewById(R.id.txt_nickName);

        addListener();
        initImageOptions();
    }

    private void initImageOptions() {

        // Converts 20 dp to pixels; at density 3.0, dip2px gives 60 px. The same value is used for
        // width and height.
        int imageSize = DensityUtil.dip2px(20);
        imageOptions = new ImageOptions.Builder().setSize(imageSize, imageSize).setCircular(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();

    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_pesonalinfo_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the avatar and nickname reflect values saved by other
        // screens or after an upload.
        mPresenter.displayHeadImage(person_img_pic, imageOptions);
        txt_nickName.setText(""+mPresenter.getNickName());
    }

    private void refreshView() {

    }

    private void addListener() {
        rl_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log("修改头像");
                // Below Android 6.0 permissions are granted at install, so the chain skips the
                // runtime requests and starts at gotoCamera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 安卓6.0以上
                    requestCameraPermission();
                } else {
                    gotoCamera();
                }
            }
        });
        rl_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log("修改昵称");
                Bundle mBundle = new Bundle();
                // The nickname currently shown is sent to the edit screen. The new one comes back
                // under CHANGE_REREQUEST_CODE.
                mBundle.putString("nickOldName", getNickOldName());// 放入旧的昵称
                readyGoForResult(ChangeNickNameActivity.class, CHANGE_REREQUEST_CODE, mBundle);
            }
        });
        rl_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log("修改密码");
                readyGo(ChangePasswordActivity.class);
            }
        });
        rl_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log("注销账号");
                // Confirming only opens CancelActivity; no account change is made from this screen
                // itself.
                ConfirmDialog.newInstance()
                        .setMargin(30)//左右边距
                        .setOutCancel(true)//外部是否可点击取消
                        .setTitle("温馨提示")//设置标题
                        .setMsg("注销账号后，您在示例平台产生的所有使用数据将被清除，且不可恢复，确定要删除吗？")
                        .setOkButtonName("确定")// 设置确认按钮文本
                        .setOkButtonLisenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(CancelActivity.class);
                            }
                        })
                        .setCanceButtonVisible(true)
                        .setCanceButtonName("取消")//设置取消按钮文本
                        .setCancelButtonLisenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(getSupportFragmentManager());
            }
        });
    }

    private String getNickOldName() {
        return StringUtil.parseStr(txt_nickName.getText().toString());
    }

    @Override
    public void showLoading(String message) {
        if (message == null) {
            showLoadingView(message);
        } else {
            showLoadingView(message);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String message) {
        showToastView(message);
    }

    private void clearOldFile() {
        // The directory is resolved on the calling thread, and the deletion by JPEG_ prefix runs
        // on a new thread so file I/O does not block the UI.
        File cameraStorageDir = ContextUtil.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFile(cameraStorageDir.getAbsolutePath(), "JPEG_");
                FileUtil.deleteFile(cameraStorageDir.getAbsolutePath(), "JPEG_");
            }
        }).start();
    }

    private void gotoCamera() {
        // Android 11 以上需要先取得文件管理权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11, the picker opens only with all-files access. Without it, a dialog
            // offers to open the system settings page for this package.
            if (Environment.isExternalStorageManager()) {
                selectImgs();
            } else {
                ConfirmDialog.newInstance()
                        .setMargin(30)//左右边距
                        .setOutCancel(false)//外部是否可点击取消
                        .setTitle("温馨提示")//设置标题
                        .setMsg("设置头像需要获取您手机的文件管理权限，才能进行图片裁剪、保存等操作，是否同意授权？")
                        .setOkButtonName("同意授权")// 设置确认按钮文本
                        .setOkButtonLisenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转至文件管理权限的设置页面
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                // The result code 1234 is not among onActivityResult's cases, so
                                // after granting access the user taps the avatar row again to
                                // continue.
                                startActivityForResult(intent, 1234);
                            }
                        })
                        .setCanceButtonVisible(true)
                        .setCanceButtonName("不同意")//设置取消按钮文本
                        .setCancelButtonLisenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(getSupportFragmentManager());
            }
        } else {
            selectImgs();
        }
    }

    private SelectPicPopupWindow menuWindow;

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed before either action, so it does not stay over the album or
            // camera screen.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo:
                    startSelect();
                    break;
                case R.id.item_popupwindows_camera:
                    startCamera();
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Clears old pictures in the background, then shows the album/camera popup at the bottom of
     * mRootView. menuWindow is kept in a field so itemsOnClick can dismiss it.
     */
    private void selectImgs() {
        //拍照之前先清除下目录下的旧照片
        clearOldFile();
        //实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(PersonalInfoActivity.this, itemsOnClick);
        // 设置layout在PopupWindow中显示的位置
        menuWindow.showAtLocation(PersonalInfoActivity.this.mRootView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void clearOldFile(String camerafilePath, String compfilePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFile(camerafilePath, "head_");
                FileUtil.deleteFile(compfilePath, "head_");
            }
        }).start();
    }

    /**
     * Sends the image uri to the system crop activity and records where the crop is to be written.
     * Android 10 and above use the public Pictures directory, older versions the app's external
     * cache directory. The file name is fixed, so each crop overwrites the previous one.
     */
    public void cropPhoto(Uri uri) throws IOException {
        //直接裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//适配android10
            cropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JPEG_crop_image.jpg");//将要保存图片的路径
        } else {
            cropFile = new File(getExternalCacheDir(), "JPEG_crop_image.jpg");//将要保存图片的路径
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android 7.0 the receiving crop app needs explicit read and write grants on the uri
        // it is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 400 by 400 pixels, with upscaling allowed for smaller
        // images.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A file uri for the output. The crop activity writes the JPEG here, and setPicToView3
        // later reads it back through cropFile's path.
        cropUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_REREQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request code are ignored, so a cancelled crop
        // leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE://相册
                    try {
                        // The picker result is turned into a file path and back into a uri for the
                        // crop intent. Any exception is only logged, and no crop starts.
                        String path = PhotoQUtil.getInstance().parseApiImagePath(this, data);
                        File photoFile = new File(path);
                        //1.将文件转换成uri
                        Uri uri = PhotoQUtil.getInstance().getFileUri(photoFile);
                        //2.跳转裁剪界面
                        cropPhoto(uri);
                        //裁剪界面回调后，本地的图片不用删除，清除缓存的时候会删除
                    } catch (Exception e) {
                        log(e.getMessage());
                    }
                    break;

                case TAKE_PHOTO_REQUEST_CODE://拍照
                    // The camera path and uri are held by the PhotoQUtil singleton. An empty path
                    // means no photo was recorded, so no crop is started.
                    if (!TextUtils.isEmpty(PhotoQUtil.getInstance().currentPhotoPath)) {
                        try {
                            cropPhoto(PhotoQUtil.getInstance().currentPhotoUri);
                            //裁剪界面回调后，本地的图片不用删除，清除缓存的时候会删除
                        } catch (Exception e) {
                            log(e.getMessage());
                        }
                    }
                    break;

                case CROP_REREQUEST_CODE:// 剪裁头像之后的回调
                    Log.e(TAG, "裁剪以后的地址是------------>" + cropUri);
                    // Relies on cropFile from the cropPhoto call that launched this crop.
                    setPicToView3();
                    break;
                case CHANGE_REREQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        // Reads the newNickName extra returned by the nickname screen and shows it
                        // at once; onResume then reloads the nickname from the presenter.
                        Bundle data1 = data.getExtras();
                        if (data1 != null) {
                            String newNickName = data1.getString("newNickName");// 新昵称
                            txt_nickName.setText(""+newNickName);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decodes the cropped file at a requested 200 by 200, then recompresses it at quality 50 into
     * the file that gets uploaded.
     */
    private void setPicToView3() {
        File file = null;
        try {
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFile(cropFile.getAbsolutePath(), 200, 200);
            // If decoding or compressing throws, the user is told and nothing is uploaded.
            file = ImageUtilXutils.compressImage2(bitmap, cropFile.getAbsolutePath(), 50);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
            return;
        }
        // Uploads for the current user name, with the avatar view and options passed along. On
        // success the returned URL is saved through the presenter and
        // ChangeNickHeadSuccessEvent(2) is posted on the default EventBus. Errors, cancellation
        // and completion are only logged.
        ImageUtilXutils.uploadFile(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                log("headUrl==" + s);
                // 保存头像到本地 sp
                mPresenter.saveHeadUrltoSp(s);
                EventBus.getDefault().post(new ChangeNickHeadSuccessEvent(2));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                log("1");
            }

            @Override
            public void onCancelled(CancelledException e) {
                log("2");
            }

            @Override
            public void onFinished() {
                log("3");
            }
        }, this, file, mPresenter.getUserName(), person_img_pic, imageOptions);
    }

    /**
     * 请求摄像头权限
     * android6.0以上需要动态申请摄像头权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        // If CAMERA is missing, it is requested and the chain resumes in
        // onRequestPermissionsResult; if it is held, the chain moves on to storage.
        if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            // 继续动态申请 sdcard 权限
            requestSDCardPermission();
        }
    }

    /**
     * Below API 33 the chain checks WRITE_EXTERNAL_STORAGE; from 33 it checks READ_MEDIA_IMAGES.
     * Each branch either requests under SDCARD_REQUEST_CODE or, if granted, continues to
     * gotoCamera.
     */
    private void requestSDCardPermission() {
        try {
            // 检验是否获取了sdcard写权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // 33以下的系统，请求这个，获取用户图片权限
                if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SDCARD_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // 请求读取相册的权限
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SDCARD_REQUEST_CODE);
            } else {
                gotoCamera();
            }
        } catch (Exception e) {
            // If the checks above throw, the API 33 media-images permission is tried instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // 请求读取相册的权限
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SDCARD_REQUEST_CODE);
            } else {
                gotoCamera();
            }
        }
    }

    private void testAllFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 808);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only the first result is checked, because each request in this chain asks for a
            // single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户允许开启
                // 继续动态申请 sdcard 权限
                requestSDCardPermission();
            } else {
                showToast(getString(R.string.camareDenied));
            }
        }
        // A grant goes on to gotoCamera; a denial shows the storage-denied string and stops the
        // chain.
        if (requestCode == SDCARD_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户允许开启
                gotoCamera();
            } else {
                showToast(getString(R.string.storeDenied));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Picking needs both the storage permission (WRITE_EXTERNAL_STORAGE below API 33,
     * READ_MEDIA_IMAGES from 33, as in requestSDCardPermission) and CAMERA granted.
     */
    public void startSelect() {
        // Picks the same storage permission by API level as requestSDCardPermission.
        String storage = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES;
        //需要判断权限之后再执行
        if (ContextCompat.checkSelfPermission(this, storage) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            PhotoQUtil.getInstance().dispatchSelectPictureIntent(this);
        } else {
            // Requested under code 123, which neither branch of onRequestPermissionsResult
            // matches, so after granting the user taps the Photo item again to open the picker.
            ActivityCompat.requestPermissions(this, new String[]{storage,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 123);
        }
    }

    public void startCamera() {
        // Starts capture through PhotoQUtil, which records the photo path and uri that the
        // TAKE_PHOTO_REQUEST_CODE case later crops.
        PhotoQUtil.getInstance().dispatchTakeLargePictureIntent(this);
    }
}
