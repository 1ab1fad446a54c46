/*
 * Serves audio files over HTTP for UPnP clients. Jetty's DefaultServlet calls getResource with
 * each request path; the path becomes a MediaStore audio id, the content resolver maps that id to
 * a file path, and the file is wrapped as a FileResource. Any failure on the way returns null
 * instead of a resource.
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
 * 音频资源代理Servlet
 */
public class AudioResourceServlet extends DefaultServlet {

    @Override
    public Resource getResource(String pathInContext) {
        Log.i("AudioResourceServlet", "Path:" + pathInContext);

        Resource audioResource = null;
        try {
            // The id must parse as a long in the next step. A non-numeric id throws
            // NumberFormatException, which the catch below swallows, so null is returned.
            String id = VMFile.parseResourceId(pathInContext);
            Log.i("AudioResourceServlet", "Id:" + id);

            // 从媒体提供者中获取音频对应的文件
            Uri audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));

            String path;
            try (Cursor cursor = MApplication.getContext().getContentResolver().query(audioUri, null, null, null, null)) {
                // moveToFirst returns false when no row matches the id, and getString then throws
                // into the catch.
                cursor.moveToFirst();
                //  获取音频信息
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }

            // 构建音频对应文件
            File audioFile = new File(path);
            // A row whose DATA path no longer exists on disk leaves the resource null.
            if (audioFile.exists()) {
                // 获取音频文件对应的资源
                audioResource = FileResource.newResource(audioFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return audioResource;
    }
}
