/*
 * Carries one wallpaper's fields as strings, counts included; only alias_title, thumbnail_url and
 * image_path have getters. FullScreenActivity loads and downloads image_path and names the saved
 * file after alias_title. The class is not Serializable, and FullScreenActivity receives a list of
 * these through the static CategoryActivity.otherdata rather than through an intent.
 */
package com.app.uhd.k.wallpaper.model;

/**
 * One wallpaper as the list requests parse it.
 */
public class CategoryWallpaperBean {
    private String alias_title;
    private String title;
    private String author;
    private String download_count;
    private String thumbnail_url;
    private String image_path;
    private String preview;
    private String favorite_count;
    private String multi_screen;

    public String getAlias_title() {
        return alias_title;
    }

    public void setAlias_title(String alias_title) {
        this.alias_title = alias_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setFavorite_count(String favorite_count) {
        this.favorite_count = favorite_count;
    }

    public void setMulti_screen(String multi_screen) {
        this.multi_screen = multi_screen;
    }
}
