/*
 * Image helpers over xUtils: binding a URL into an ImageView, writing a Bitmap to a JPEG file, and
 * a multipart upload. uploadFile wraps the caller's callback so that a reply with a code other
 * than 1, or text that is not JSON, goes through the same onError path as a network error, which
 * toasts the message before forwarding. Cancel and finish are passed straight through.
 */
package com.service.cmsh.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.open.net.XutilsHttpProcessor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtilXutils {

    public static void displayImage(ImageView imageView, String url, ImageOptions options) {
        // Loads asynchronously; the view is filled once the image arrives.
        x.image().bind(imageView, url, options);
    }

    /**
     * Writes the bitmap as a JPEG of that quality to path and returns the file.
     */
    public static File compressImage2(Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        // The stream is closed even when compress throws; an existing file at path is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }

    /**
     * Uploads the file as userName's head picture; on success shows it in imageView and hands its
     * URL to callback, otherwise the server's msg is shown and callback gets the error.
     */
    public static void uploadFile(final Callback.CommonCallback<String> callback, final Context context, File file,
                                  String userName, final ImageView imageView, final ImageOptions options) {
        RequestParams params = XutilsHttpProcessor.request(URLEnum.updateImg.getUrl(), true);
        params.setMultipart(true);
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("file", file);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("code") == 1) {
                        // getString throws when data is missing, which the catch below routes to
                        // onError.
                        String url = json.getString("data");
                        displayImage(imageView, url, options);
                        callback.onSuccess(url);
                    } else {
                        // Calls this wrapper's own onError, so a refusal toasts msg and reaches
                        // callback.onError like a network failure.
                        onError(new IllegalStateException(json.optString("msg")), false);
                    }
                } catch (JSONException e) {
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancel alike.
                callback.onFinished();
            }
        });
    }
}
