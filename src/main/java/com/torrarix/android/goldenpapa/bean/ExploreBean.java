package com.torrarix.android.goldenpapa.bean;

import java.io.Serializable;

/**
 * One entry of the asset JSON files. The fields are named as the JSON keys; photo is a code that
 * picks a mipmap, or null for none.
 */
public class ExploreBean implements Serializable {

    private String name;
    private String content;
    private String photo;
    private String category;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCategory() {
        return category;
    }
}
