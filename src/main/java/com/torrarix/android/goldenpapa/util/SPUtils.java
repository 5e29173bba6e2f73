/*
 * Keeps ints in the private SharedPreferences file "goldenpapa" through a singleton made on first
 * use; save goes through apply, so a getInt right after it already sees the value.
 */
package com.torrarix.android.goldenpapa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrarix.android.goldenpapa.MyApplication;

/**
 * Reads and saves values in the app's one SharedPreferences file.
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        // MyApplication.onCreate must have run first, since the context comes from it.
        sp = MyApplication.getContext().getSharedPreferences("goldenpapa", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
