/*
 * Holds a category's id, name, language text and thumbnail location as strings, each null until
 * its setter runs. CategoryAdapter shows the name and thumbnail, and the tests pass one to
 * CategoryActivity as the "carbean" extra.
 */
package com.app.uhd.k.wallpaper.model;

import java.io.Serializable;

/**
 * One wallpaper category; Serializable so it can travel to CategoryActivity as an intent extra.
 */
public class CategoryBean implements Serializable {
    private String category_id;
    private String category_name;
    private String lang_text;
    private String thumbnail;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setLang_text(String lang_text) {
        this.lang_text = lang_text;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
