/*
 * Answers media-store queries in the photo tests, so picker screens list known image files. A
 * query returns every path in IMAGES as a single DATA column, in list order, whatever projection,
 * selection or sort order is asked. PhotoTest fills IMAGES first and then registers this provider
 * under the media store authority.
 */
package com.zaltelin.community;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The device's gallery (its media store) for the photo tests: the images put in it, newest first. */
public class DeviceGallery extends ContentProvider {

    /**
     * Static, so it is shared by every instance and outlives a single test; nothing in this class
     * clears it.
     */
    public static final List<String> IMAGES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the DATA column exists, so a caller reading any other column name will not find it
        // here.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : IMAGES) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
