/*
 * Stand-in for the ParallaxListView library, which no registry here serves: a plain ListView,
 * without the parallax effect.
 */
package com.yayandroid.parallaxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ParallaxListView extends ListView {

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
