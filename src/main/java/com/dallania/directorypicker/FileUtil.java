/*
 * Turns a Uri from a file picker into a filesystem path string, or null when none can be found.
 * getPath tries the cheap cases first: file Uris, then document Uris whose id splits into a prefix
 * and a rest. Only when those fail does it query the content resolver for the _data column, and
 * media documents are first redirected to the external Files table by row id.
 */
package com.dallania.directorypicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把文件选择器返回的Uri换成文件路径
 */
public class FileUtil
{
    /**
     * file Uri直接取路径；外部存储的文档Uri(primary:相对路径 或 卷名:相对路径)拼成路径；
     * 下载的文档Uri(raw:绝对路径)取绝对路径；媒体的文档Uri(类型:id)和其他content Uri查_data列。
     * 找不到路径时返回null
     */
    public static String getPath(Context context, Uri uri)
    {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        String authority = uri.getAuthority();
        String selection = null;
        String[] args = null;
        if (uri.getPathSegments().contains("document"))
        {
            // The limit of 2 keeps later colons in the rest, so the id "primary:Music/a:b.mp3"
            // gives ["primary", "Music/a:b.mp3"].
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if (split.length == 2 && "com.android.externalstorage.documents".equals(authority))
            {
                if ("primary".equalsIgnoreCase(split[0]))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                // Any other volume name becomes a directory under /storage: "1A2B-3C4D:DCIM" maps
                // to "/storage/1A2B-3C4D/DCIM".
                return "/storage/" + split[0] + "/" + split[1];
            }
            // The authority is not checked here, so any document id starting with "raw:" returns
            // its rest unchanged.
            if (split.length == 2 && "raw".equals(split[0]))
                return split[1];
            if (split.length == 2 && "com.android.providers.media.documents".equals(authority))
            {
                // The type prefix is ignored and split[1] is matched against _id in the external
                // Files table.
                uri = MediaStore.Files.getContentUri("external");
                selection = "_id=?";
                args = new String[]{split[1]};
            }
        }
        Cursor cursor = null;
        try {
            // Document Uris from other authorities, and ids without a colon, reach this query
            // unchanged and with no selection.
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(0);
        } catch (Exception e) {
            // Any exception from the query is printed, and the method then falls through to return
            // null.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
