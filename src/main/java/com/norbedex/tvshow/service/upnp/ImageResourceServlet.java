/*
 * Serves image files over HTTP for UPnP clients. Jetty's DefaultServlet passes the request path to
 * getResource, which turns it into a MediaStore image id, resolves that id to a file path through
 * the content resolver, and wraps the existing file as a FileResource. Any exception along the way
 * is caught, and null is returned.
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
 * 图片资源代理Servlet
 */
public class ImageResourceServlet extends DefaultServlet {

    @Override
    public Resource getResource(String pathInContext) {
        Log.i("ImageResourceServlet", "Path:" + pathInContext);

        Resource imageResource = null;
        try {
            // A non-numeric id makes Long.parseLong throw, and the catch returns null.
            String id = VMFile.parseResourceId(pathInContext);
            Log.i("ImageResourceServlet", "Id:" + id);

            // 从媒体提供者中获取图片对应的文件
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));

            // 从媒体提供者中获取图片对应的文件
            String path;
            try (Cursor cursor = MApplication.getContext().getContentResolver().query(imageUri, null, null, null, null)) {
                // If no image row has this id, moveToFirst returns false and getString throws into
                // the catch.
                cursor.moveToFirst();
                //  获取图片信息
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }

            // 构建图片对应文件
            File imageFile = new File(path);
            // A stale DATA path that no longer points to a file leaves the resource null.
            if (imageFile.exists()) {
                imageResource = FileResource.newResource(imageFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageResource;
    }
}
