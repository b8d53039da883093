/*
 * Sets up the start screen as a ViewPager whose FragmentPagerAdapter creates the New, Popular and
 * Category fragments when needed. The page titles come from string resources.
 */
package com.app.uhd.k.wallpaper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.fragment.CategoryFragment;
import com.app.uhd.k.wallpaper.fragment.NewFragment;
import com.app.uhd.k.wallpaper.fragment.PopularFragment;

/**
 * The start: three swipeable pages, New, Popular and Category, under a title strip.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    private class PagesAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count, so a new page needs a title here and a case in getItem.
         */
        private final int[] mTitles = {R.string.tab_new, R.string.tab_popular, R.string.tab_category};

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // any position past 1 falls to the default and gets a CategoryFragment.
            switch (position) {
                case 0:
                    return new NewFragment();
                case 1:
                    return new PopularFragment();
                default:
                    return new CategoryFragment();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTitles[position]);
        }
    }
}
