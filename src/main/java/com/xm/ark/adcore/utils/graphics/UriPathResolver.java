/*
 * Maps document, content or other Uris to a file path, and decodes a downsampled bitmap from a
 * path. getFilePath branches first by document authority, then by scheme. For content lookups it
 * calls getDataColumn, which reads one column of the first row from the content resolver.
 * Authorities, schemes, types and column names all come from TextResolver.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class UriPathResolver {
    static {
        TextResolver.resolveText("");
    }

    /**
     * Returns the single projected column of the first matching row, or null when there is no
     * cursor or no row. getColumnIndexOrThrow throws if the column is missing. The cursor is
     * closed in finally on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        TextResolver.resolveText("");
        String[] projection = {TextResolver.resolveText("")};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(TextResolver.resolveText(""));
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return TextResolver.resolveText("").equals(uri.getAuthority());
    }

    /**
     * Reads only the bounds first, then picks a power-of-two sample size and decodes the pixels.
     * Returns null if the file is missing.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            int inSampleSize = 1;
            int width = options.outWidth / inSampleSize / 2;
            int height = options.outHeight / inSampleSize / 2;
            // Doubles the sample size while half of the downsampled size still meets both
            // requested sizes. For example, 4000x3000 with a 500x500 request gives 2000x1500, then
            // 1000x750, then 500x375, which stops the loop at inSampleSize 4 and yields a 1000x750
            // bitmap.
            while (width >= reqWidth && height >= reqHeight) {
                inSampleSize *= 2;
                width = options.outWidth / inSampleSize / 2;
                height = options.outHeight / inSampleSize / 2;
            }
            // A fresh Options object leaves inJustDecodeBounds false, so this second pass decodes
            // the pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Needs API 19 for DocumentsContract. Returns null when no branch matches, including an
     * external-storage document whose type does not match.
     */
    @TargetApi(19)
    public static String getFilePath(final Context context, final Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // split[1] is read as the path under external storage; an id without the separator
                // throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(TextResolver.resolveText(""));
                final String type = split[0];

                if (TextResolver.resolveText("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + TextResolver.resolveText("") + split[1];
                } 
            } else if (TextResolver.resolveText("").equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A non-numeric id returns null before Long.valueOf could throw
                // NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(TextResolver.resolveText("")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (TextResolver.resolveText("").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(TextResolver.resolveText(""));
                final String type = split[0];
                Uri contentUri = null;
                // The first part of the id picks the images, video or audio collection, leaving
                // contentUri null for any other type. The second part becomes the selection
                // argument.
                if (TextResolver.resolveText("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (TextResolver.resolveText("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (TextResolver.resolveText("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                TextResolver.resolveText("");
                final String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, TextResolver.resolveText(""), selectionArgs);
            }
        } else if (TextResolver.resolveText("").equalsIgnoreCase(uri.getScheme())) {
            // For one resolved authority, the last path segment is returned directly without a
            // query.
            if (TextResolver.resolveText("").equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (TextResolver.resolveText("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

}
