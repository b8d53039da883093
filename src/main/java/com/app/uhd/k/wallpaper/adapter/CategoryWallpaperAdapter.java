/*
 * Fills a grid or list with category wallpaper thumbnails, one square image per entry of the
 * filtered list kept by AbsPagingFilterableAdapter. getView inflates new_item only when no
 * recycled view is handed in, keeps the image view in a ViewHolder stored as the view's tag, and
 * then has Picasso load the entry's thumbnail URL into it.
 */
package com.app.uhd.k.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.uhd.k.wallpaper.R;
import com.app.uhd.k.wallpaper.commone.AbsPagingFilterableAdapter;
import com.app.uhd.k.wallpaper.model.CategoryWallpaperBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.app.uhd.k.wallpaper.view.SquareImageView;
import com.squareup.picasso.Picasso;

public class CategoryWallpaperAdapter extends
        AbsPagingFilterableAdapter<CategoryWallpaperBean> {

    Typeface mTyface;

    public CategoryWallpaperAdapter(Context context) {
        super(context);

        // Fetched once per adapter and reused for every row that getView inflates.
        mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
    }

    @Override
    protected boolean isNameContainsFilterStr(CategoryWallpaperBean item, String filterString) {

        // Reports no item as containing any filter string.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = (LayoutInflater.from(mContext)).inflate(
                    R.layout.new_item, null, true);

            holder = new ViewHolder();

            final TextView placeholfer_tv = (TextView) convertView.findViewById(R.id.placeholfer_tv);


            // Applied only when a row is inflated; a recycled row keeps the typeface it already
            // has.
            placeholfer_tv.setTypeface(mTyface, Typeface.BOLD);

            holder.mSquareImageView = (SquareImageView) convertView.findViewById(R.id.new_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes the filtered list, not the full list of items.
        CategoryWallpaperBean item = mFilteredItems.get(position);

        // fit() scales the image to the view's measured size, and loading into a recycled view
        // replaces that view's earlier request.
        Picasso.with(mContext).load(item.getThumbnail_url()).fit().into(holder.mSquareImageView);

        return convertView;
    }

    static class ViewHolder {
        private SquareImageView mSquareImageView;
    }

}
