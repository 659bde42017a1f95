/*
 * A single shared helper for getting a picture. The gallery path starts ACTION_PICK and afterwards
 * resolves the returned Uri to a file path. The camera path first creates a timestamped file in
 * the app's external pictures folder and stores its path and Uri. After a REQUEST_CAMERA result
 * the picture is in the file named by currentPhotoPath, since EXTRA_OUTPUT makes the camera write
 * there.
 */
package com.service.cmsh.common.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.service.cmsh.common.utils.ContextUtil;

import java.io.File;

/**
 * Starts the gallery (request code 1) and the camera (request code 2) for a picture.
 */
public class PhotoQUtil {

    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;

    /**
     * Created on the first getInstance call; the public fields below are shared by every caller.
     */
    private static PhotoQUtil instance;

    /**
     * The file the camera was asked to write, and its Uri.
     */
    public String currentPhotoPath;
    /**
     * Each camera launch overwrites both fields with the new file's.
     */
    public Uri currentPhotoUri;

    public static PhotoQUtil getInstance() {
        if (instance == null) {
            instance = new PhotoQUtil();
        }
        return instance;
    }

    public void dispatchSelectPictureIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void dispatchTakeLargePictureIntent(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp gives each capture its own file name.
        File photo = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoPath = photo.getAbsolutePath();
        currentPhotoUri = getFileUri(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        // Lets the camera app read and write the content Uri used from Android 7 on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * A content Uri through the app's FileProvider from Android 7, a file Uri before.
     */
    public Uri getFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for this package, and
            // ContextUtil.context must already be set.
            return FileProvider.getUriForFile(ContextUtil.context, ContextUtil.context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The path of the picture the gallery returned.
     */
    public String parseApiImagePath(Context context, Intent data) {
        Uri uri = data.getData();
        // A file Uri already holds the path; any other Uri is looked up in MediaStore's DATA
        // column, first row only.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
        }
    }
}
