/*
 * Binds a list of CategoryBean to rows of the category_item layout, reusing recycled rows and
 * loading each thumbnail through Picasso.
 */
package com.app.uhd.k.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.model.CategoryBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per category: its thumbnail with its name over it.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<CategoryBean> mItems;
    Typeface mTyface;

    public CategoryAdapter(Context context, List<CategoryBean> items) {
        mContext = context;
        mItems = items;
        mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CategoryBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The typeface is set only when a row is inflated, since a recycled row keeps it. Text and
        // image are bound on every call, because a recycled row still shows its earlier category.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.category_item, parent, false);
            ((TextView) convertView.findViewById(R.id.cat_name)).setTypeface(mTyface, Typeface.BOLD);
        }
        CategoryBean item = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.cat_name)).setText(item.getCategory_name());
        // fit() sizes the image to the view once it is laid out, and loading into a recycled
        // ImageView replaces any load Picasso still had running for it.
        Picasso.with(mContext).load(item.getThumbnail()).fit().centerCrop()
                .into((ImageView) convertView.findViewById(R.id.cat_thumb));
        return convertView;
    }
}
