package com.app.uhd.k.wallpaper.commone;

import android.content.Context;

import java.util.List;

/**
 * Extends AbsFilteredListAdapter to provide an adapter that allows adding of new item pages
 * and removing of individual items.
 */
public abstract class AbsPagingFilterableAdapter<T> extends AbsFilteredListAdapter<T> {

    /**
     * Constructor from superclass
     * 
     * @param context
     */
    public AbsPagingFilterableAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the old list of beans with this new one.
     */
    @Override
    public void updateItemBeans(List<T> beans) {
        // The full list and the filtered list are both reset to the new beans, which drops any
        // filter in effect.
        mItems.clear();
        mItems.addAll(beans);
        mFilteredItems.clear();
        mFilteredItems.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Add a new page of items to this list.
     * 
     * @param newItems
     *            New items to add to the existing items.
     */
    public void addPageItemBeans(List<T> newItems) {
        // Each new page is appended to both lists so that pages keep their order; no duplicate
        // check is made.
        mItems.addAll(newItems);
        mFilteredItems.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Removes an item.
     * 
     * @param deletedPosition
     *            Position to delete
     */
    public void removeItem(int deletedPosition) {
        // The position is one of the shown (filtered) rows; its item also leaves the full list.
        mItems.remove(mFilteredItems.get(deletedPosition));
        // No notifyDataSetChanged here, so the caller has to refresh the view.
        mFilteredItems.remove(deletedPosition);
    }

}
