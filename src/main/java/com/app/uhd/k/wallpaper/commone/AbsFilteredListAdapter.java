/*
 * Subclasses fill mItems through updateItemBeans and decide whether one item matches a filter
 * string. The adapter shows mFilteredItems, which getFilter rebuilds from mItems: matching runs on
 * the Filter's worker thread, then the result is copied in on the UI thread and
 * notifyDataSetChanged is called.
 */
package com.app.uhd.k.wallpaper.commone;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mItems whose rows are the items that pass the name filter, kept in
 * mFilteredItems; an empty filter string lets every item through.
 */
public abstract class AbsFilteredListAdapter<T> extends BaseAdapter implements Filterable {

    protected Context mContext;
    protected List<T> mItems = new ArrayList<>();
    protected List<T> mFilteredItems = new ArrayList<>();

    public AbsFilteredListAdapter(Context context) {
        mContext = context;
    }

    public abstract void updateItemBeans(List<T> beans);

    protected abstract boolean isNameContainsFilterStr(T item, String filterString);

    @Override
    public int getCount() {
        return mFilteredItems.size();
    }

    @Override
    public T getItem(int position) {
        return mFilteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same item can get another id after a
        // new filter.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> passed = new ArrayList<>();
                for (T item : mItems) {
                    // TextUtils.isEmpty also covers null, so both filter(null) and filter("") keep
                    // every item. For example, three items under a "neon" filter that matches one
                    // leave one row.
                    if (TextUtils.isEmpty(constraint) || isNameContainsFilterStr(item, constraint.toString())) {
                        passed.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = passed;
                results.count = passed.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cleared and refilled in place rather than replaced, so subclasses holding this
                // list keep seeing the current rows.
                mFilteredItems.clear();
                mFilteredItems.addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
