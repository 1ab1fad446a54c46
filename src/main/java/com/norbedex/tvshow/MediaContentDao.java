/*
 * Turns MediaStore rows into DIDL items that another device can fetch over HTTP. The three public
 * getters differ only in content URI, parent id and kind. getItems reads every row of that URI.
 * Each row becomes an item with the row's title. Its single resource has the row's MIME type and,
 * except for images, its duration. The resource URL points at this device's media server:
 * getAddress supplies the host, and the path is the kind plus the row id plus the file's
 * extension.
 */
package com.norbedex.tvshow;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.Item;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device's audio, images and video from MediaStore as DIDL items whose resource is the
 * file's URL on the local media server.
 */
public class MediaContentDao {
    private Context context;

    public MediaContentDao(Context context) {
        this.context = context;
    }

    public List<Item> getAudioItems() {
        // The second argument becomes each item's parent id.
        return getItems(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "10", "audio");
    }

    public List<Item> getImageItems() {
        return getItems(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "30", "image");
    }

    public List<Item> getVideoItems() {
        return getItems(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "20", "video");
    }

    // kind is the server path and the item class: audio, image or video
    private List<Item> getItems(Uri uri, String parentId, String kind) {
        List<Item> items = new ArrayList<>();
        // The query takes all columns and rows with no filter. A null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return items;
        }
        String address = "http://" + getAddress() + ":" + VConstants.JETTY_SERVER_PORT + "/" + kind + "/";
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
            String duration = null;
            if (!"image".equals(kind)) {
                // Milliseconds become H:MM:SS, so 3725000 ms gives 3725 s, shown as "1:02:05". The
                // audio query also reads the column through this constant.
                long seconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)) / 1000;
                duration = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            }
            // the URL ends with the file's extension, e.g. /video/12.mp4
            String name = path.substring(path.lastIndexOf('/') + 1);
            // The extension is kept only when the dot is not the name's first character: clip.mp4
            // gives ".mp4", while ".hidden" or "clip" give none.
            String url = address + id + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "");
            Item item = new Item(id, parentId, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)),
                    new DIDLObject.Class("object.item." + kind + "Item"));
            // The protocol info takes the row's MIME type, for example "http-get:*:video/mp4:*".
            item.addResource(new Res("http-get:*:" + mime + ":*", duration, url));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    // the first site-local IPv4 address of this device, else 127.0.0.1
    private static String getAddress() {
        // The first matching address in interface order wins; any exception during the lookup
        // falls back to 127.0.0.1.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
