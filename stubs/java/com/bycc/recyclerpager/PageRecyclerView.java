/*
 * Stand-in for com.bycc.recyclerpager.PageRecyclerView, an outside paging RecyclerView that no
 * registry serves. The app only checks whether a view's ancestor is of this type, so a plain
 * RecyclerView subclass does.
 */
package com.bycc.recyclerpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
