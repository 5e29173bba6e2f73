/*
 * Reads a text asset through the application context's AssetManager and returns it as one string,
 * or an empty string if opening or reading throws.
 */
package com.torrarix.android.goldenpapa.util;

import android.content.res.AssetManager;

import com.torrarix.android.goldenpapa.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsJsonFileUtils {

    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = MyApplication.getContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line ends and lines are joined with no separator, which JSON
            // tolerates since newlines there are only whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
}
