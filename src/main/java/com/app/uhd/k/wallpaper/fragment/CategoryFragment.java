/*
 * Shows the wallpaper categories in a parallax list with a banner ad. Creating the view loads the
 * ad and starts a background fetch of the category JSON. On the UI thread, each entry of its data
 * array becomes a CategoryBean in mlistCategory, and a new CategoryAdapter is set over that list.
 * Tapping a row opens CategoryActivity with that row's bean under "carbean", so the row position
 * must keep indexing the same list the adapter shows.
 */
package com.app.uhd.k.wallpaper.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.SukareeApi;
import com.app.uhd.k.wallpaper.activity.CategoryActivity;
import com.app.uhd.k.wallpaper.adapter.CategoryAdapter;
import com.app.uhd.k.wallpaper.model.CategoryBean;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yayandroid.parallaxlistview.ParallaxListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    List<CategoryBean> mlistCategory = new ArrayList<>();
    ParallaxListView parallaxListView;
    private AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root layout params are not resolved against the
        // container.
        View rootview = inflater.inflate(R.layout.category_layout, null);
        mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        parallaxListView = (ParallaxListView) rootview.findViewById(R.id.parallaxListView);
        parallaxListView.setDividerHeight(0);
        (new AsyncCategoryList()).execute();

        parallaxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(),CategoryActivity.class);
                i.putExtra("carbean",mlistCategory.get(position));
                startActivity(i);
            }
        });
        return rootview;
    }

    private class AsyncCategoryList extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the worker thread and returns the raw response text; a null return skips
            // parsing entirely.
            return SukareeApi.categoryList();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    JSONObject jobj = new JSONObject(result);

                    // Only a "msg" of "ok" fills the list; any other value leaves the current list
                    // and adapter untouched, and a missing "msg" key throws JSONException, which
                    // is caught below.
                    if (jobj.getString("msg").equals("ok")) {
                        JSONArray jdata = jobj.getJSONArray("data");
                        // a new view fetches again, so the earlier rows go first
                        mlistCategory.clear();
                        for (int i = 0; i < jdata.length(); i++) {
                            JSONObject jresponse = jdata.getJSONObject(i);
                            CategoryBean bean = new CategoryBean();
                            // Each field is read with getString, so a missing key throws, ends the
                            // loop and skips setting the adapter, leaving the rows added so far
                            // unseen.
                            bean.setCategory_id(jresponse.getString("category_id"));
                            bean.setCategory_name(jresponse.getString("category_name"));
                            bean.setLang_text(jresponse.getString("lang_text"));
                            bean.setThumbnail(jresponse.getString("thumbnail"));
                            mlistCategory.add(bean);
                        }
                        parallaxListView.setAdapter(new CategoryAdapter(getActivity(), mlistCategory));
                    } else if (jobj.getString("status").equals("error")) {

                    }
                } catch (Exception e) {
                    // Parse errors are only printed, so the screen stays as it was.
                    e.printStackTrace();
                }
            }
        }
    }
}
