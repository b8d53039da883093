/*
 * Shows popular wallpapers in a paged grid with a banner ad. The view loads offset 0 through
 * GetPopularWallpaperTask, and EndlessScrollListener asks for later pages through startLoading,
 * which uses the adapter's item count as the next offset. The task listener keeps the static
 * mlistPop and the adapter in step, shows the footer only for pages after the first, and marks the
 * data set complete once a page comes back shorter than DEFAULT_PAGE_SIZE.
 */
package com.app.uhd.k.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.activity.SecFullScreenActivity;
import com.app.uhd.k.wallpaper.adapter.PopularAdapter;
import com.app.uhd.k.wallpaper.commone.EndlessScrollListener;
import com.app.uhd.k.wallpaper.commone.OnLoadListener;
import com.app.uhd.k.wallpaper.core.requests.localreq.PopularWallpaperResult;
import com.app.uhd.k.wallpaper.core.tasks.AbstractTask;
import com.app.uhd.k.wallpaper.core.tasks.GetPopularWallpaperTask;
import com.app.uhd.k.wallpaper.model.PopulaerBean;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PopularFragment extends Fragment implements OnLoadListener{
    private GridView mPopularGrid;
    PopularAdapter adapter;
    /**
     * Stays true until the first page's task finishes; it chooses between replacing and appending
     * adapter items, and whether the footer is shown.
     */
    protected boolean mInitialLoad = true;
    public static ArrayList<PopulaerBean> mlistPop;
    protected EndlessScrollListener mScrollListener;
    private LinearLayout mFooterLi;
    protected static final int DEFAULT_PAGE_SIZE = 30;
    private AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.popular_fragment, null);
        mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        mPopularGrid = (GridView) rootview.findViewById(R.id.populargrid);
        adapter = new PopularAdapter(getActivity());
        mPopularGrid.setAdapter(adapter);
        mlistPop = new ArrayList<>();
        mFooterLi = (LinearLayout) rootview.findViewById(R.id.footer_li);
        mFooterLi.setVisibility(View.GONE);
        // The scroll listener is attached to the grid only once the first page arrives, in
        // onResultSuccessfully.
        mScrollListener = new EndlessScrollListener(2, this);
        mPopularGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(),SecFullScreenActivity.class);
                i.putExtra("frag","pop");
                // Only the tapped position and the source tag "pop" go into the intent, not the
                // items themselves.
                i.putExtra("pos",position);
                startActivity(i);
            }
        });
        loadListItem(0);
        return rootview;
    }
    @Override
    public void startLoading() {
        // The offset equals the items already shown: after two full pages of 30, the next request
        // starts at 60.
        int offset = adapter.getCount();
        loadListItem(offset);
    }

    protected void loadListItem(int offset) {
        this.mPageTask = new GetPopularWallpaperTask(getActivity(), offset);
        this.mPageTask.setTaskListener(this.mPageTaskListener);
        this.mPageTask.execute();
    }
    private GetPopularWallpaperTask mPageTask;
    private AbstractTask.TaskListener<PopularWallpaperResult> mPageTaskListener = new AbstractTask.TaskListener<PopularWallpaperResult>() {

        @Override
        public void showProgress() {
            if (!mInitialLoad) {
                mFooterLi.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideDialog() {
            if (mInitialLoad) {
                // The first hideDialog only clears the flag, because AbstractTask calls it after
                // onResultSuccessfully, so the first page has already taken the replace path; on a
                // failed first page, the flag still clears.
                mInitialLoad = false;
            } else {
                mFooterLi.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResultSuccessfully(PopularWallpaperResult result) {
            ArrayList<PopulaerBean> pageItems = result.getResult();

            // The first page's list object itself becomes mlistPop, and later pages are appended
            // to it.
            if (mlistPop.isEmpty()) {
                mlistPop = result.getResult();

            } else {
                mlistPop.addAll(result.getResult());
            }

            // A page of, say, 12 items, below 30, tells the scroll listener that the full data set
            // is loaded.
            if (pageItems.size() < DEFAULT_PAGE_SIZE) {
                mScrollListener.setFullDataSetLoaded(true);
            }

            if (mInitialLoad) {
                adapter.updateItemBeans(pageItems);
                mPopularGrid.setOnScrollListener(mScrollListener);
            } else {
                adapter.addPageItemBeans(pageItems);
                // After a later page, the new item count goes back to the scroll listener with the
                // loading-finished call.
                mScrollListener.setLoadingFinished(adapter.getCount());
            }

        }
    };

}
