/*
 * The device's own screens for the app's runs and tests, as a user would answer them: the
 * permission prompt (allow; from Android 13 the shared-storage permissions are refused, as there),
 * the all-files access setting (granted), the gallery (a picture is picked), the camera (a
 * picture is taken into the file it was given) and the crop screen (the picture is cut to the
 * requested square and written where asked). The picture is one of the app's own icons.
 */
package stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.service.cmsh.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class Device {

    /**
     * Gives the device its shared storage, and the app's FileProvider its first start (its paths
     * are kept across runs in this JVM, each run's storage elsewhere).
     */
    public static void start() {
        ShadowEnvironment.addExternalDir("sdcard");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Allows the permissions the activity asked for last, unless that request was answered
     * already; returns the request now answered.
     */
    public static ShadowActivity.PermissionsRequest allowPermissions(Activity activity, ShadowActivity.PermissionsRequest answered) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return answered;
        }
        int[] granted = new int[request.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) {
            String permission = request.requestedPermissions[i];
            // From Android 13 the shared-storage permissions are refused, without a prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                granted[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(activity.getApplication()).grantPermissions(permission);
            }
        }
        // The platform ends the request before it hands the answer on.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return request;
    }

    /**
     * Answers an intent for one of the device's screens; false for any other intent.
     */
    public static boolean answer(Activity app, ShadowActivity.IntentForResult started) throws IOException {
        Intent intent = started.intent;
        String action = String.valueOf(intent.getAction());
        Intent result = new Intent();
        switch (action) {
            case Intent.ACTION_PICK:
                File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
                picked.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(picked)) {
                    picture(app).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.setData(Uri.fromFile(picked));
                break;
            case MediaStore.ACTION_IMAGE_CAPTURE:
                write(app, intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture(app));
                break;
            case "com.android.camera.action.CROP":
                Bitmap photo;
                try (InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
                    photo = BitmapFactory.decodeStream(in);
                }
                int side = intent.getIntExtra("outputX", photo.getWidth());
                write(app, intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Bitmap.createScaledBitmap(photo, side, side, true));
                break;
            case "android.content.pm.action.REQUEST_PERMISSIONS":
                // The prompt itself; allowPermissions answers it.
                return true;
            case Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION:
                shadowOf(app.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                shadowOf(app).receiveResult(intent, Activity.RESULT_CANCELED, null);
                return true;
            default:
                return false;
        }
        shadowOf(app).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    private static Bitmap picture(Activity app) {
        return BitmapFactory.decodeResource(app.getResources(), R.mipmap.service_icon7);
    }

    private static void write(Activity app, Uri to, Bitmap picture) throws IOException {
        try (OutputStream out = app.getContentResolver().openOutputStream(to)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
