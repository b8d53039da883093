/*
 * Lists newly added wallpapers as square thumbnails backed by the filtered list of
 * AbsPagingFilterableAdapter. Each getView call either inflates new_item and caches its
 * SquareImageView in a ViewHolder tag, or takes that holder back from a recycled view, and then
 * asks Picasso to load the item's thumbnail URL into the image view. The placeholder text gets its
 * typeface once, when its row is first inflated.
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
import com.app.uhd.k.wallpaper.model.NewBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.app.uhd.k.wallpaper.view.SquareImageView;
import com.squareup.picasso.Picasso;

public class WallpaperNewAdapter extends AbsPagingFilterableAdapter<NewBean> {

    Typeface mTyface;

    public WallpaperNewAdapter(final Context context) {
        super(context);

        // One Typeface fetched per adapter, shared by all rows.
        mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
    }

    @Override
    protected boolean isNameContainsFilterStr(final NewBean item, final String filterString) {
        // Every item reports false, so no NewBean is counted as containing the filter string.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        WallpaperNewAdapter.ViewHolder holder;
        if (convertView == null) {
            // A null root gives the inflated layout no parent, so the attach flag has no effect.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.new_item, null, true);

            holder = new WallpaperNewAdapter.ViewHolder();

            final TextView placeholfer_tv = (TextView) convertView.findViewById(R.id.placeholfer_tv);


            placeholfer_tv.setTypeface(mTyface, Typeface.BOLD);

            holder.mSquareImageView = (SquareImageView) convertView.findViewById(R.id.new_item);

            convertView.setTag(holder);
        } else {
            holder = (WallpaperNewAdapter.ViewHolder) convertView.getTag();
        }
        // position refers to the filtered list, not mItems.
        NewBean item  = mFilteredItems.get(position);

        // Loading into a reused view replaces that view's pending request, so a row never keeps
        // showing an earlier item's image.
        Picasso.with(mContext).load(item.getThumbnail_url()).fit().into(holder.mSquareImageView);

        return convertView;
    }

    static class ViewHolder {
        private SquareImageView mSquareImageView;
    }

}
