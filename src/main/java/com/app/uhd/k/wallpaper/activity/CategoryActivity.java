/*
 * Shows the wallpapers of one category in a grid and loads them page by page through a background
 * task. onCreate reads the category from the intent and starts the first request at offset 0.
 * Later requests go through startLoading, which uses the adapter's current count as the offset.
 * Each result passes through mPageTaskListener, which fills or extends the adapter, appends to the
 * static otherdata list and tells the scroll listener when paging is done. mInitialLoad separates
 * the first load, which shows no footer, from later pages, which show the footer_li progress row.
 */
package com.app.uhd.k.wallpaper.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.adapter.CategoryWallpaperAdapter;
import com.app.uhd.k.wallpaper.commone.EndlessScrollListener;
import com.app.uhd.k.wallpaper.commone.OnLoadListener;
import com.app.uhd.k.wallpaper.core.requests.localreq.CategoryWallpaperResult;
import com.app.uhd.k.wallpaper.core.tasks.AbstractTask;
import com.app.uhd.k.wallpaper.core.tasks.GetCategoryWallpaperTask;
import com.app.uhd.k.wallpaper.model.CategoryBean;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements OnLoadListener {
    /**
     * Static, so it outlives this instance and other classes can reach it; onCreate resets it to
     * an empty list, so it holds only the pages of the most recently opened category.
     */
    public static ArrayList<CategoryWallpaperBean> otherdata;
    CategoryWallpaperAdapter adapter;
    /**
     * A page with fewer items than this is taken as the last one.
     */
    protected static final int DEFAULT_PAGE_SIZE = 30;
    CategoryBean bean;
    ArrayList<CategoryWallpaperBean> mPageItems;
    private GridView mCatGridView;
    private TextView mTitle;
    private LinearLayout mFooterLi;
    protected EndlessScrollListener mScrollListener;
    private GetCategoryWallpaperTask mPageTask;
    /**
     * Stays true until the first task calls hideDialog; it decides whether adapter items are
     * replaced or appended and whether the footer is shown.
     */
    protected boolean mInitialLoad = true;
    int mCid = 0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity_layout);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, on top of the grid.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        otherdata = new ArrayList<>();
        // The intent must carry a CategoryBean under "carbean" whose id parses as an int;
        // otherwise getExtras, the cast or parseInt throws and the activity fails to start.
        bean = (CategoryBean) getIntent().getExtras().getSerializable("carbean");
        mCid = Integer.parseInt(bean.getCategory_id());
        Toolbar toolbar = (Toolbar) findViewById(R.id.cattoolbar);
        setSupportActionBar(toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle = (TextView) findViewById(R.id.cat_title_tv);
        mTitle.setText(bean.getCategory_name());
        mTitle.setTypeface(TypefaceUtils.getTypefaceBariol_Regular(this));
        mFooterLi = (LinearLayout) findViewById(R.id.footer_li);
        mFooterLi.setVisibility(View.GONE);
        mCatGridView = (GridView) findViewById(R.id.cat_grid);
        adapter = new CategoryWallpaperAdapter(this);
        mCatGridView.setAdapter(adapter);
        mScrollListener = new EndlessScrollListener(2, this);
        // The first request asks for offset 0, which matches what startLoading computes for an
        // empty adapter.
        loadListItem(0, mCid);
        mCatGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(CategoryActivity.this, FullScreenActivity.class);
                // Only the grid position is passed on; the intent carries no list with it.
                i.putExtra("pos", position);
                startActivity(i);
            }
        });
    }

    /**
     * Each call creates and starts a new task for the given offset and category; mPageTask keeps
     * only the latest one.
     */
    protected void loadListItem(int offset, int cid) {
        mPageTask = new GetCategoryWallpaperTask(this, offset, cid);
        mPageTask.setTaskListener(mPageTaskListener);
        mPageTask.execute();
    }

    private AbstractTask.TaskListener<CategoryWallpaperResult> mPageTaskListener = new AbstractTask.TaskListener<CategoryWallpaperResult>() {


        @Override
        public void showProgress() {
            // The first load shows no footer; only later pages reveal the progress row under the
            // grid.
            if (!mInitialLoad) {
                mFooterLi.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideDialog() {
            // The first call only clears mInitialLoad, so every later task counts as paging and
            // hides the footer it showed.
            if (mInitialLoad) {
                mInitialLoad = false;
            } else {
                mFooterLi.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResultSuccessfully(CategoryWallpaperResult result) {
            mPageItems = result.getResult();
            // For the first non-empty page, otherdata becomes the result list object itself; later
            // pages are appended to it.
            if (otherdata.isEmpty()) {
                otherdata = result.getResult();
            } else {
                otherdata.addAll(result.getResult());
            }

            // Example: a page of 12 items stops further paging, while a full page of 30 keeps it
            // on and a following empty page then stops it.
            if (mPageItems.size() < DEFAULT_PAGE_SIZE)
                mScrollListener.setFullDataSetLoaded(true);

            if (mInitialLoad) {
                adapter.updateItemBeans(mPageItems);
                // The scroll listener is attached only after the first page arrives, so scrolling
                // cannot ask for more before the grid has data.
                mCatGridView.setOnScrollListener(mScrollListener);

            } else {
                adapter.addPageItemBeans(mPageItems);
                // Passes the new item total to the scroll listener after the page is appended.
                mScrollListener.setLoadingFinished(adapter.getCount());
            }
        }
    };

    /**
     * The EndlessScrollListener built in onCreate receives this activity as its OnLoadListener, so
     * that listener is what triggers this method.
     */
    @Override
    public void startLoading() {
        // The offset sent is the number of items loaded, so after 30 items the next request sends
        // 30.
        int offset = adapter.getCount();

        loadListItem(offset, mCid);
    }


    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
