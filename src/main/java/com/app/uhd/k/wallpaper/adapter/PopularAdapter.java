/*
 * Shows popular wallpapers as square thumbnails, one per entry of the filtered list held by
 * AbsPagingFilterableAdapter. getView reuses a recycled row when given one, reading its ViewHolder
 * back from the tag, otherwise inflates new_item and stores a fresh holder; either way Picasso
 * then loads the entry's thumbnail into the holder's image view.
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
import com.app.uhd.k.wallpaper.model.PopulaerBean;
import com.app.uhd.k.wallpaper.utils.TypefaceUtils;
import com.app.uhd.k.wallpaper.view.SquareImageView;
import com.squareup.picasso.Picasso;

public class PopularAdapter extends AbsPagingFilterableAdapter<PopulaerBean> {

    Typeface mTyface;

    public PopularAdapter(Context context) {
        super(context);

        // Loaded once in the constructor so every inflated row shares it.
        mTyface = TypefaceUtils.getTypefaceBariol_Regular(context);
    }

    @Override
    protected boolean isNameContainsFilterStr(PopulaerBean item, String filterString) {

        // No popular item ever matches a filter string.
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


            // Done only at inflation time, so the placeholder text of recycled rows keeps this
            // bold typeface.
            placeholfer_tv.setTypeface(mTyface, Typeface.BOLD);

            holder.mSquareImageView = (SquareImageView) convertView.findViewById(R.id.new_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read from the filtered list, whose size bounds position.
        PopulaerBean item = mFilteredItems.get(position);

        // A recycled row's previous image request is superseded by this one; fit() resizes to the
        // view bounds.
        Picasso.with(mContext).load(item.getThumbnail_url()).fit().into(holder.mSquareImageView);

        return convertView;
    }

    static class ViewHolder {
        private SquareImageView mSquareImageView;
    }

}
