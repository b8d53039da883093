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
import com.app.uhd.k.wallpaper.adapter.WallpaperNewAdapter;
import com.app.uhd.k.wallpaper.commone.EndlessScrollListener;
import com.app.uhd.k.wallpaper.commone.OnLoadListener;
import com.app.uhd.k.wallpaper.core.requests.localreq.NewWallpaperResult;
import com.app.uhd.k.wallpaper.core.tasks.AbstractTask;
import com.app.uhd.k.wallpaper.core.tasks.GetNewWallpaperTask;
import com.app.uhd.k.wallpaper.model.NewBean;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Grid of new wallpapers loaded in pages. EndlessScrollListener calls startLoading for each page
 * after the first.
 */
public class NewFragment extends Fragment implements OnLoadListener{
    private GridView mNewGrid;
    WallpaperNewAdapter adapter;
    protected boolean mInitialLoad = true;
    /**
     * Static and replaced with an empty list each time the view is created, so it only holds items
     * loaded for the current view.
     */
    public static ArrayList<NewBean> mlistNew;
    protected EndlessScrollListener mScrollListener;
    private LinearLayout mFooterLi;
    /**
     * A page shorter than this marks the data set fully loaded; 30 items then 12 stops paging at
     * 42.
     */
    protected static final int DEFAULT_PAGE_SIZE = 30;
    private AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.new_fragment_layout, null);
        mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        mlistNew = new ArrayList<>();
        mFooterLi = (LinearLayout) rootview.findViewById(R.id.footer_li);
        mFooterLi.setVisibility(View.GONE);
        mNewGrid = (GridView) rootview.findViewById(R.id.newgrid);

        adapter = new WallpaperNewAdapter(getActivity());
        mNewGrid.setAdapter(adapter);
        // The scroll listener is attached only once the first page arrives, in
        // onResultSuccessfully.
        mScrollListener = new EndlessScrollListener(2, this);
        loadListItem(0);

        mNewGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(),SecFullScreenActivity.class);
                i.putExtra("frag","new");
                i.putExtra("pos",position);
                startActivity(i);
            }
        });
        return rootview;
    }
    protected void loadListItem(int offset) {
        this.mPageTask = new GetNewWallpaperTask(getActivity(), offset);
        this.mPageTask.setTaskListener(this.mPageTaskListener);
        this.mPageTask.execute();
    }
    @Override
    public void startLoading() {
        // The next offset is the adapter's item count, e.g. 30 after one full page.
        int offset = adapter.getCount();
        loadListItem(offset);
    }
private GetNewWallpaperTask mPageTask;
    private AbstractTask.TaskListener<NewWallpaperResult> mPageTaskListener = new AbstractTask.TaskListener<NewWallpaperResult>() {

        @Override
        public void showProgress() {
            // The first load shows no footer; later pages show it while loading.
            if (!mInitialLoad) {
                mFooterLi.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideDialog() {
            // hideDialog runs after onResultSuccessfully, so the first result still takes the
            // initial branch. If the first load fails, the flag still turns false here and the
            // scroll listener is never attached.
            if (mInitialLoad) {
                mInitialLoad = false;
            } else {
                mFooterLi.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResultSuccessfully(NewWallpaperResult result) {

                ArrayList<NewBean> pageItems = result.getResult();

                // On the first page mlistNew becomes the result's own list object, the same one as
                // pageItems, so later addAll calls grow that object.
                if (mlistNew.isEmpty()) {
                    mlistNew = result.getResult();

                } else {
                    mlistNew.addAll(result.getResult());
                }

                if (pageItems.size() < DEFAULT_PAGE_SIZE) {
                    mScrollListener.setFullDataSetLoaded(true);
                }

                // The first page replaces the adapter contents and starts scroll paging. Later
                // pages append and report the new count to the scroll listener.
                if (mInitialLoad) {
                    adapter.updateItemBeans(pageItems);
                    mNewGrid.setOnScrollListener(mScrollListener);
                } else {
                    adapter.addPageItemBeans(pageItems);
                    mScrollListener.setLoadingFinished(adapter.getCount());
                }

            }

    };

}
