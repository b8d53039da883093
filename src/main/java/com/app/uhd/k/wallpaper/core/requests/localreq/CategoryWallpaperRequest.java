/*
 * Fetches one page of wallpapers for a single category from the list/get endpoint and turns the
 * JSON reply into a CategoryWallpaperResult. The constructor only stores offset, category id and
 * vga. createConnection appends them, with fixed locale and device parameters, to the base URL and
 * opens a GET. handleResponse first lets assertSuccess decide whether the reply is a failure, then
 * maps each element of the data array into a CategoryWallpaperBean. handleHttpError wraps the
 * server's message instead.
 */
package com.app.uhd.k.wallpaper.core.requests.localreq;

import android.util.Pair;

import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.utils.URLUtil;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Differs from the New and Popular requests in sending pos 106 and a cid parameter, where they
 * send pos 101 or 102 and a fixed wid.
 */
public class CategoryWallpaperRequest extends AbsWebRequest<CategoryWallpaperResult> {

    /**
     * Category id, turned into text by string concatenation, so 12 is sent as cid=12.
     */
    private int mCid;
    private int mOffset;
    String mVGA;
    /**
     * All three list requests share this path; only their query parameters set them apart.
     */
    public static final String API_URL = "list/get?";
    /**
     * mOffset is sent as the "offset" query parameter and mCid as "cid"; vga is passed through
     * unchanged as "vga".
     */
    public CategoryWallpaperRequest(String baseUrl,int offset,int cid,String vga) {
        super(baseUrl);
        this.mOffset = offset;
        this.mCid = cid;
        this.mVGA = vga;
    }

    @Override
    protected String getApiRequestUrl() {
        return API_URL;
    }

    @Override
    protected HttpURLConnection createConnection(String baseUrl) throws Exception {
        // pid is the only parameter built from an Integer rather than a String.
        Pair<String, Integer> pid = new Pair<>("pid",1);
        baseUrl = URLUtil.addUrlParam(baseUrl,pid);

        Pair<String, String> lan = new Pair<>("lan","en_US");
        baseUrl = URLUtil.addUrlParam(baseUrl,lan);

        Pair<String, String> net = new Pair<>("net","1");
        baseUrl = URLUtil.addUrlParam(baseUrl,net);

        Pair<String, String> aid = new Pair<>("aid","ec4b248935bb7b02");
        baseUrl = URLUtil.addUrlParam(baseUrl,aid);

        Pair<String, String> brand = new Pair<>("brand","google");
        baseUrl = URLUtil.addUrlParam(baseUrl,brand);

        Pair<String, String> model = new Pair<>("model","Nexus%206");
        baseUrl = URLUtil.addUrlParam(baseUrl,model);

        Pair<String, String> osv = new Pair<>("osv","7.0");
        baseUrl = URLUtil.addUrlParam(baseUrl,osv);

        Pair<String, String> api_level = new Pair<>("api_level","24");
        baseUrl = URLUtil.addUrlParam(baseUrl,api_level);

        Pair<String, String> appv = new Pair<>("appv","20000");
        baseUrl = URLUtil.addUrlParam(baseUrl,appv);

        Pair<String, String> mcc = new Pair<>("mcc","404");
        baseUrl = URLUtil.addUrlParam(baseUrl,mcc);

        Pair<String, String> mnc = new Pair<>("mnc","05");
        baseUrl = URLUtil.addUrlParam(baseUrl,mnc);

        // vga comes from the constructor; every parameter before it is a fixed literal.
        Pair<String, String> vga = new Pair<>("vga",mVGA);
        baseUrl = URLUtil.addUrlParam(baseUrl,vga);

        Pair<String, String> pos = new Pair<>("pos","106");
        baseUrl = URLUtil.addUrlParam(baseUrl,pos);

        Pair<String, String> cid = new Pair<>("cid", ""+mCid);
        baseUrl = URLUtil.addUrlParam(baseUrl,cid);

        // Page size stays at 30 on every call; the offset given to the constructor is the only
        // paging input.
        Pair<String, String> count = new Pair<>("count","30");
        baseUrl = URLUtil.addUrlParam(baseUrl,count);

        Pair<String, String> offset = new Pair<>("offset", ""+mOffset);
        baseUrl = URLUtil.addUrlParam(baseUrl,offset);

        return createGet(baseUrl);
    }

    @Override
    protected InputStream createRequestBody() throws Exception {
        // no post data so return null
        return null;
    }

    @Override
    protected CategoryWallpaperResult handleResponse(InputStream content) throws Exception {
        // Any exception from reading the stream or the fields below propagates, since the method
        // declares throws Exception.
        JSONObject jObject = asJSONObject(content);
        // A non-null result from assertSuccess stands for a failure reply and is returned
        // unchanged; only null leads to reading the list.
        CategoryWallpaperResult result = this.assertSuccess(jObject);
        if(result==null){
            ArrayList<CategoryWallpaperBean> wallpapers = new ArrayList<>();
            // getJSONArray throws if data is missing or not an array; an empty array yields a
            // success result holding an empty list.
            JSONArray jWallpapers = jObject.getJSONArray("data");
            for(int i = 0;i < jWallpapers.length(); i++){
                JSONObject jobj = jWallpapers.getJSONObject(i);
                CategoryWallpaperBean bean = new CategoryWallpaperBean();
                // getString throws when a key is absent and turns numbers into text, so a numeric
                // download_count of 15 is stored as "15".
                bean.setAlias_title(jobj.getString("alias_title"));
                bean.setTitle(jobj.getString("title"));
                bean.setAuthor(jobj.getString("author"));
                bean.setDownload_count(jobj.getString("download_count"));
                bean.setThumbnail_url(jobj.getString("thumbnail_url"));
                bean.setImage_path(jobj.getString("image_path"));
                bean.setPreview(jobj.getString("preview"));
                bean.setFavorite_count(jobj.getString("favorite_count"));
                bean.setMulti_screen(jobj.getString("multi_screen"));
                wallpapers.add(bean);
            }
            result = new CategoryWallpaperResult(wallpapers);
        }
        return result;
    }
    @Override
    protected CategoryWallpaperResult handleHttpError(JSONObject jObject) throws Exception {
        // Throws if the error object carries no message key.
        return new CategoryWallpaperResult(jObject.getString("message"));
    }
}
