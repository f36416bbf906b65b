/*
 * Keeps one random client id per installation. onCreate reads it from the private "sg_client"
 * preferences, or makes a new UUID string and stores it there, and the static getUuid hands it to
 * any code in the process. The id sits in a static field, so every caller sees the same value, and
 * it is null until onCreate has run once. The query, type, insert, delete and update methods serve
 * no data and only return null or 0.
 */
package com.telbero.android.controller.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.UUID;

/**
 * Holds the client id of this installation. Android creates the provider at process start, before
 * any activity, so getUuid() is set when the activities read it.
 */
public class SGClientContentProvider extends ContentProvider {

    private static String uuid;

    @Override
    public boolean onCreate() {
        SharedPreferences preferences = this.getContext().getSharedPreferences("sg_client", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            // first start of this installation: make and store a new client id
            uuid = UUID.randomUUID().toString();
            // commit() writes to disk before onCreate returns. A later provider instance therefore
            // reads the same id back instead of making a new one, which is what
            // clientIdStaysAfterARestart relies on.
            preferences.edit().putString("uuid", uuid).commit();
        }
        return true;
    }

    public static String getUuid() {
        return uuid;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
