/*
 * Downloads a file as soon as the object is constructed, with nothing more to call. The request is
 * queued on OkGo's OkHttpClient and its body is streamed into the app's files directory. On
 * success, the main-thread handler opens the package installer through a FileProvider URI. A
 * network error, a non-success status or a write error deletes the file and posts a toast on the
 * main thread.
 */
package com.norbedex.tvshow.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into the app's files dir as fileName, then starts its install.
 */
public class DownloadUtils {
    private final Context mContext;
    private final File file;
    /**
     * OkHttp runs its callbacks on a background thread, so the toast and the installer start are
     * posted through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadUtils(Context context, String url, String fileName) {
        mContext = context;
        file = new File(context.getFilesDir(), fileName);
        // OkGo's client, so its base-URL setting applies here too
        OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> ToastUtils.showToast(mContext, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the Response in try-with-resources releases the connection on every
                // path. The output file is opened, truncating any earlier file of that name,
                // before the status is checked, so a failed status also leaves a file for the
                // catch to delete.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    // Deleting here keeps a partial or empty file from surviving. Reusing
                    // onFailure gives one toast path, and the return skips the install.
                    file.delete();
                    onFailure(call, e);
                    return;
                }
                handler.post(() -> install());
            }
        });
    }

    private void install() {
        // getUriForFile throws IllegalArgumentException unless this authority belongs to a
        // FileProvider that covers the files directory.
        Uri uri = FileProvider.getUriForFile(mContext, "com.norbedex.tvshow.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed when mContext
        // is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
