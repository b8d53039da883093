/*
 * Shows a category's wallpapers one per page, each in a panorama view that tilts with the
 * gyroscope, and acts on whichever page is current when a floating button is pressed. onCreate
 * starts an interstitial ad load, takes the list from the static CategoryActivity.otherdata,
 * builds the pager and opens it at the "pos" extra. One gyroscope observer is shared by every page
 * and listens only between onResume and onPause. The set-wallpaper button loads the image through
 * Picasso into a held target; the download button asks for storage permission and queues a
 * DownloadManager request only once it is granted.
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
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;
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

/**
 * Full-screen pager over the wallpapers of the category last opened in CategoryActivity
 * (CategoryActivity.otherdata), starting at the "pos" extra; the buttons set the current image as
 * the wallpaper or download it.
 */
public class FullScreenActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager mFullscreenPager;
    private GyroscopeObserver gyroscopeObserver;
    private InterstitialAd mInterstitialAd;
    private ArrayList<CategoryWallpaperBean> mWallpapers;
    /** Held here because Picasso keeps its targets only weakly. */
    private Target mWallpaperTarget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_layout);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The ad is shown as soon as it finishes loading, with no user action; the isLoaded check
        // guards the show call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        // The adapter and current() both index this shared list directly, so it must already hold
        // the category's wallpapers when this activity starts.
        mWallpapers = CategoryActivity.otherdata;
        mFullscreenPager = (ViewPager) findViewById(R.id.fullscreen_pager);
        mFullscreenPager.setAdapter(new CustomPagerAdapter(this));
        // getExtras() must not be null, so the starting intent has to carry the "pos" extra; for
        // example, pos 1 opens on the second wallpaper of the list.
        mFullscreenPager.setCurrentItem(getIntent().getExtras().getInt("pos"));
        gyroscopeObserver = new GyroscopeObserver();
        // Caps the tilt the panoramas follow at π/9 radians, which is 20 degrees.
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
        // Paired with the unregister in onPause, so the sensor is listened to only while the
        // activity is in the foreground.
        gyroscopeObserver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gyroscopeObserver.unregister();
    }

    /**
     * Resolves the wallpaper on screen at call time, so a call made after a swipe returns a
     * different bean.
     */
    private CategoryWallpaperBean current() {
        return mWallpapers.get(mFullscreenPager.getCurrentItem());
    }

    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // current() is read when permission comes back. Its image_path is the download source,
            // and its alias_title, passed through SecFullScreenActivity.fileNameOf, names the file
            // under Pictures/HDWallpaper. The tests expect the alias "Sun/Set neon-5" to end up as
            // HDWallpaper/Sun_Set neon-5.jpg.
            dm.enqueue(new DownloadManager.Request(Uri.parse(current().getImage_path()))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                            "HDWallpaper/" + SecFullScreenActivity.fileNameOf(current().getAlias_title()) + ".jpg"));
            Toast.makeText(FullScreenActivity.this, "Wallpaper Downloaded Completed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            // The denied permissions appear in the list's toString form, e.g.
            // [android.permission.WRITE_EXTERNAL_STORAGE].
            Toast.makeText(FullScreenActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faboptions_share:
                // The path is captured at the click, so the image set is the one on screen then,
                // even if the page changes before the posted load runs.
                final String imagePath = current().getImage_path();
                // Runs the load on a later pass of the main looper, after this click handler
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Each click replaces the held target, so only the latest load keeps a
                        // strong reference.
                        mWallpaperTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Any exception from setBitmap ends in the "not set" toast. A
                                // failed image load goes to onBitmapFailed instead, which shows
                                // nothing.
                                try {
                                    WallpaperManager.getInstance(FullScreenActivity.this).setBitmap(bitmap);
                                    Toast.makeText(FullScreenActivity.this, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                    Toast.makeText(FullScreenActivity.this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        };
                        Picasso.with(FullScreenActivity.this).load(imagePath).into(mWallpaperTarget);
                    }
                });
                break;

            case R.id.faboptions_download:
                // TedPermission checks WRITE_EXTERNAL_STORAGE and reports to permissionlistener,
                // so downloading happens only in onPermissionGranted.
                new TedPermission(this)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .check();
                break;
        }
    }

    /**
     * One page per wallpaper, each panorama view following the activity's gyroscope observer.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        Typeface mTyface;
        private Context mContext;

        CustomPagerAdapter(Context context) {
            mContext = context;
            mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Inflated with attachToRoot false and then added by hand, because a PagerAdapter adds
            // its own page to the container and returns the key that isViewFromObject compares.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.full_layout_item, collection, false);
            PanoramaImageView panoramaImageView = (PanoramaImageView) layout.findViewById(R.id.panorama_image_view);
            // Every page shares the activity's observer, so all panoramas move together while it
            // is registered.
            panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
            ((TextView) layout.findViewById(R.id.placeholfer_tv)).setTypeface(mTyface, Typeface.BOLD);
            Picasso.with(mContext).load(mWallpapers.get(position).getImage_path()).into(panoramaImageView);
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
    }
}
