package com.foundao.library.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value store on SharedPreferences; lists and objects are kept as Gson JSON strings.
 * {@link #init(Context)} must run first (the Application does it).
 */
public class DataStorage {

    private static DataStorage sDefault;
    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private DataStorage(Context context) {
        mPrefs = context.getSharedPreferences("data_storage", Context.MODE_PRIVATE);
    }

    public static void init(Context appContext) {
        sDefault = new DataStorage(appContext.getApplicationContext());
    }

    public static DataStorage defaultDataStorage() {
        return sDefault;
    }

    /** @return the stored string, or "" when absent */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getBool(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /** @return the stored list, or a new empty list when absent */
    public <T> List<T> getList(String key, Class<T> clazz) {
        List<T> list = fromJson(key, TypeToken.getParameterized(List.class, clazz).getType());
        return list != null ? list : new ArrayList<>();
    }

    public void putList(String key, List<?> list) {
        putString(key, mGson.toJson(list));
    }

    public List<String> getStringList(String key) {
        return getList(key, String.class);
    }

    public void putStringList(String key, List<String> list) {
        putList(key, list);
    }

    /** @return the stored object, or null when absent */
    public <T> T getParcelable(String key, Class<T> clazz) {
        return fromJson(key, clazz);
    }

    public void putParcelable(String key, Object value) {
        putString(key, mGson.toJson(value));
    }

    private <T> T fromJson(String key, java.lang.reflect.Type type) {
        String json = mPrefs.getString(key, null);
        return json == null ? null : mGson.fromJson(json, type);
    }
}
