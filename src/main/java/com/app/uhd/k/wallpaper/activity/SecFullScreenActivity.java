/*
 * Shows a swipeable full-screen pager of wallpapers taken from one of two static lists,
 * NewFragment.mlistNew or PopularFragment.mlistPop, chosen by the "frag" extra and opened at the
 * "pos" extra. Each page shows its image in a PanoramaImageView that pans with device tilt through
 * one shared GyroscopeObserver, which is registered only while the activity is resumed. A
 * FabOptions menu either sets the current page's image as the device wallpaper or downloads it
 * once the storage permission is granted. Both actions always read the item at the pager's current
 * index from the same list the adapter uses. An interstitial ad is shown as soon as it loads.
 */
package com.app.uhd.k.wallpaper.activity;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.fragment.NewFragment;
import com.app.uhd.k.wallpaper.fragment.PopularFragment;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;
import com.app.uhd.k.wallpaper.model.NewBean;
import com.app.uhd.k.wallpaper.model.PopulaerBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.gjiazhe.panoramaimageview.GyroscopeObserver;
import com.gjiazhe.panoramaimageview.PanoramaImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.joaquimley.faboptions.FabOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class SecFullScreenActivity extends AppCompatActivity implements View.OnClickListener{
    CategoryWallpaperBean bean;
    ViewPager mFullscreenPager;
    private GyroscopeObserver gyroscopeObserver;
    /**
     * Index of the page to open first, taken from the "pos" extra.
     */
    int pos = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * "new" selects NewFragment's list; any other value selects PopularFragment's list, both for
     * the pager and for the share and download actions.
     */
    private String mType;
    /**
     * Id returned by DownloadManager.enqueue for the most recent download request.
     */
    private long enqueue;
    private DownloadManager dm;
    private Target mWallpaperTarget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_layout);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        // Both extras must be present: a missing "frag" leaves mType null and the equals call
        // below throws.
        pos = getIntent().getExtras().getInt("pos");
        mType= getIntent().getExtras().getString("frag");
        mFullscreenPager = (ViewPager) findViewById(R.id.fullscreen_pager);
        if (mType.equals("new"))
        {
            mFullscreenPager.setAdapter(new CustomPagerAdapter(this,NewFragment.mlistNew));
            // setCurrentItem comes after setAdapter because the pager can only move to a page its
            // adapter reports; a pos at or beyond the list size is clamped to the last page.
            mFullscreenPager.setCurrentItem(pos);
        }
        else
        {
            mFullscreenPager.setAdapter(new  CustomPopulerPagerAdapter (this,PopularFragment.mlistPop));
            mFullscreenPager.setCurrentItem(pos);
        }
        gyroscopeObserver = new GyroscopeObserver();
        // Sets the maximum rotation to PI / 9 radians, that is 20 degrees.
        gyroscopeObserver.setMaxRotateRadian(Math.PI / 9);
        FabOptions fabOptions = (FabOptions) findViewById(R.id.fab_options);
        fabOptions.setButtonsMenu(R.menu.menu);
        fabOptions.setFabColor(R.color.gray);
        fabOptions.setBackgroundColor(R.color.gray);
        fabOptions.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register and unregister are paired with resume and pause, so the gyroscope sensor is
        // listened to only while this screen is in front.
        gyroscopeObserver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gyroscopeObserver.unregister();
    }



    /**
     * Runs once the storage permission is granted and queues a download of the current page's
     * image into Pictures/HDWallpaper, named from its alias title through fileNameOf; for example,
     * "city/night" becomes "city_night.jpg".
     */
    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            if (mType.equals("new")) {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(NewFragment.mlistNew.get( mFullscreenPager.getCurrentItem()).getImage_path()))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                                "HDWallpaper/" + fileNameOf(NewFragment.mlistNew.get( mFullscreenPager.getCurrentItem()).getAlias_title()) + ".jpg");
                enqueue = dm.enqueue(request);
            }else {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(PopularFragment.mlistPop.get( mFullscreenPager.getCurrentItem()).getImage_path()))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                                "HDWallpaper/" + fileNameOf(PopularFragment.mlistPop.get( mFullscreenPager.getCurrentItem()).getAlias_title()) + ".jpg");
                enqueue = dm.enqueue(request);
            }
            // The toast appears right after the request is queued; DownloadManager carries out the
            // transfer in the background.
            Toast.makeText(SecFullScreenActivity.this, "Wallpaper Downloaded Completed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            // Lists the denied permission names in the toast.
            Toast.makeText(SecFullScreenActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        // The faboptions_share button applies the current image as the device wallpaper;
        // faboptions_download saves it through the permission flow.
        switch (v.getId()) {

            case R.id.faboptions_share:
                // Posting to a new Handler runs the load on a later main-thread message rather
                // than inside the click callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Take the image from the list this pager is showing
                            String imagePath = mType.equals("new")
                                    ? NewFragment.mlistNew.get(mFullscreenPager.getCurrentItem()).getImage_path()
                                    : PopularFragment.mlistPop.get(mFullscreenPager.getCurrentItem()).getImage_path();
                            // Picasso keeps targets weakly, so the field holds this one until
                            // the bitmap arrives.
                            Picasso.with(SecFullScreenActivity.this)
                                    .load(imagePath).into(mWallpaperTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // WallpaperManager.setBitmap can throw, for example an
                                    // IOException; any exception here ends in the "not set" toast.
                                    try {
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(SecFullScreenActivity.this);
                                        wallpaperManager.setBitmap(bitmap);
                                        Toast.makeText(SecFullScreenActivity.this, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (Exception ex) {
                                        Toast.makeText(SecFullScreenActivity.this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });

                        } catch (Exception ex) {
                            // Exceptions while choosing the image, such as an index past the end
                            // of the list, are only printed.
                            ex.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.faboptions_download:
                // TedPermission asks for WRITE_EXTERNAL_STORAGE and then calls permissionlistener
                // with the outcome, showing the denied message when the user refuses.
                new TedPermission(this)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .check();
                break;
        }
    }

    /**
     * Pager adapter over NewBean items; each page is inflated from full_layout_item, bound to the
     * shared gyroscope observer and filled by Picasso from the item's image path.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        Typeface mTyface;
        private Context mContext;
        ArrayList<NewBean> mWallpapers;

        public CustomPagerAdapter(Context context,ArrayList<NewBean> data) {
            mContext = context;
            mWallpapers = data;
            mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.full_layout_item, collection, false);
            PanoramaImageView panoramaImageView = (PanoramaImageView) layout.findViewById(R.id.panorama_image_view);
            // All pages share the activity's one observer, so they all pan with the same device
            // rotation.
            panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
            TextView placeholfer_tv = (TextView) layout.findViewById(R.id.placeholfer_tv);
            placeholfer_tv.setTypeface(mTyface, Typeface.BOLD);
            Picasso.with(mContext)
                    .load(mWallpapers.get(position).getImage_path())
                    .into(panoramaImageView);
            // The page must be added to the container and returned itself, because
            // isViewFromObject matches pages by identity.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes exactly the view that instantiateItem returned for that position.
            collection.removeView((View) view);
        }


        @Override
        public int getCount() {
            // Reads the list size on each call, so it reflects the list object passed in at
            // construction.
            return mWallpapers.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

    }

    /**
     * Builds pages the same way as CustomPagerAdapter, over PopulaerBean items from the popular
     * list.
     */
    private class CustomPopulerPagerAdapter extends PagerAdapter {
        Typeface mTyface;
        private Context mContext;
        ArrayList<PopulaerBean> mWallpapers;

        public CustomPopulerPagerAdapter(Context context,ArrayList<PopulaerBean> data) {
            mContext = context;
            mWallpapers = data;
            mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.full_layout_item, collection, false);
            PanoramaImageView panoramaImageView = (PanoramaImageView) layout.findViewById(R.id.panorama_image_view);
            panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
            TextView placeholfer_tv = (TextView) layout.findViewById(R.id.placeholfer_tv);
            placeholfer_tv.setTypeface(mTyface, Typeface.BOLD);
            Picasso.with(mContext)
                    .load(mWallpapers.get(position).getImage_path())
                    .into(panoramaImageView);
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }


        @Override
        public int getCount() {
            return mWallpapers.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

    }

    private void showInterstitial() {
        // Called from onAdLoaded; the check skips show when the ad is not ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * String.valueOf maps a null title to "null", and both slash kinds become underscores so the
     * title cannot add folders under HDWallpaper; for example, "a/b\c" gives "a_b_c".
     */
    static String fileNameOf(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

}
