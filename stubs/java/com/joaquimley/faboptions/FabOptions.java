/*
 * Stand-in for the FabOptions library, which no registry here serves: a bar with one button per
 * item of the given menu, each with the item's id and title, that hands clicks to the listener.
 */
package com.joaquimley.faboptions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class FabOptions extends LinearLayout implements View.OnClickListener {

    private View.OnClickListener mListener;

    public FabOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonsMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setTextColor(0xFFFFFFFF);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    /** Colours the buttons with a colour resource. */
    public void setFabColor(int colorRes) {
        ColorStateList color = ColorStateList.valueOf(getContext().getColor(colorRes));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundTintList(color);
        }
    }

    /** Takes a colour resource, as the library does. */
    @Override
    public void setBackgroundColor(int colorRes) {
        super.setBackgroundColor(getContext().getColor(colorRes));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View button) {
        if (mListener != null) {
            mListener.onClick(button);
        }
    }
}
