/*
 * Serves video files over HTTP for UPnP clients. Jetty's DefaultServlet calls getResource with the
 * request path, which becomes a MediaStore video id; the content resolver maps it to a file path,
 * and the file is wrapped as a FileResource. Failures at any step are caught, and null is
 * returned.
 */
package com.norbedex.tvshow.service.upnp;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.norbedex.tvshow.MApplication;
import com.vmloft.develop.library.tools.utils.VMFile;

import java.io.File;

import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.util.resource.FileResource;
import org.eclipse.jetty.util.resource.Resource;

/**
 * desc   : UPnP视频资源代理Servlet
 */
public class VideoResourceServlet extends DefaultServlet {

    @Override
    public Resource getResource(String pathInContext) {
        Log.i("VideoResourceServlet", "Path:" + pathInContext);

        Resource fileResource = null;
        try {
            // The id must be numeric for Long.parseLong below. Otherwise the catch returns null.
            String id = VMFile.parseResourceId(pathInContext);
            Log.i("VideoResourceServlet", "Id:" + id);

            // 从媒体提供者中获取视频对应的文件
            Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
            String path;
            try (Cursor cursor = MApplication.getContext().getContentResolver().query(videoUri, null, null, null, null)) {
                // An id with no matching video row leaves the cursor empty, so getString throws
                // into the catch.
                cursor.moveToFirst();
                //  获取视频信息
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }

            // 构建视频对应文件
            File videoFile = new File(path);
            // If the stored path no longer exists on disk, fileResource stays null.
            if (videoFile.exists()) {
                fileResource = FileResource.newResource(videoFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileResource;
    }
}
