/*
 * Fetches one page of the newest wallpapers from the list/get endpoint and converts the JSON reply
 * into a NewWallpaperResult. The offset and vga given to the constructor are kept until
 * createConnection, which appends them after a series of fixed query parameters and opens a GET.
 * handleResponse relies on assertSuccess to spot failure replies and otherwise builds a NewBean
 * for each entry of the data array. handleHttpError returns the server's message as an error
 * result.
 */
package com.app.uhd.k.wallpaper.core.requests.localreq;

import android.util.Pair;

import com.app.uhd.k.wallpaper.core.requests.AbsWebRequest;
import com.app.uhd.k.wallpaper.core.utils.URLUtil;
import com.app.uhd.k.wallpaper.model.NewBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends pos 101 and a fixed wid, with no category id.
 */
public class NewWallpaperRequest extends AbsWebRequest<NewWallpaperResult> {

    /**
     * Sent as the offset query parameter; e.g. 60 becomes offset=60.
     */
    private int mOffset;
    private String mVGA;
    private int mPageSize;
    /**
     * Same path as the category and popular requests.
     */
    public static final String API_URL = "list/get?";
    public NewWallpaperRequest(String baseUrl,int offset,String vga) {
        super(baseUrl);
        this.mOffset = offset;
        this.mVGA = vga;
    }

    @Override
    protected String getApiRequestUrl() {
        return API_URL;
    }

    @Override
    protected HttpURLConnection createConnection(String baseUrl) throws Exception {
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

        // The only constructor-supplied value besides offset; the others up to wid are literals.
        Pair<String, String> vga = new Pair<>("vga",mVGA);
        baseUrl = URLUtil.addUrlParam(baseUrl,vga);

        Pair<String, String> pos = new Pair<>("pos","101");
        baseUrl = URLUtil.addUrlParam(baseUrl,pos);

        Pair<String, String> wid = new Pair<>("wid","architecture-949951");
        baseUrl = URLUtil.addUrlParam(baseUrl,wid);

        // Fixed at 30 items per request; paging depends only on offset.
        Pair<String, String> count = new Pair<>("count","30");
        baseUrl = URLUtil.addUrlParam(baseUrl,count);

        Pair<String, String> offset = new Pair<>("offset",""+mOffset);
        baseUrl = URLUtil.addUrlParam(baseUrl,offset);

        return createGet(baseUrl);
    }

    @Override
    protected InputStream createRequestBody() throws Exception {
        // no post data so return null
        return null;
    }

    @Override
    protected NewWallpaperResult handleResponse(InputStream content) throws Exception {
        // Reading or parsing failures surface as exceptions through the declared throws Exception.
        JSONObject jObject = asJSONObject(content);
        // Null from assertSuccess means success; any other value is the failure result and skips
        // the data array entirely.
        NewWallpaperResult result = this.assertSuccess(jObject);
        if(result==null){
            ArrayList<NewBean> wallpapers = new ArrayList<>();
            // Throws when data is absent or not an array; an empty array still produces a success
            // result with an empty list.
            JSONArray jWallpapers = jObject.getJSONArray("data");
            for(int i = 0;i < jWallpapers.length(); i++){
                JSONObject jobj = jWallpapers.getJSONObject(i);
                NewBean bean = new NewBean();
                // Every field is read with getString, which throws on a missing key and converts
                // numeric values to their text form.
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
            result = new NewWallpaperResult(wallpapers);
        }
        return result;
    }
    @Override
    protected NewWallpaperResult handleHttpError(JSONObject jObject) throws Exception {
        // Throws if the error object lacks a message key.
        return new NewWallpaperResult(jObject.getString("message"));
    }
}
