/*
 * Builds one equal-width text tab per page of a ViewPager's adapter, using the adapter's page
 * titles. A tap on a tab moves the pager to that page. A page listener on the pager keeps the
 * matching tab selected and coloured, whether the page changes by swipe or by tap.
 */
package com.telmefen.swrj.app.base.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmefen.swrj.app.R;

/**
 * Tabs for a ViewPager: one per page title; a tap selects that page, and the selected tab,
 * which follows swipes, stands out.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        // The pager must already have its adapter; the tab count is read from it here, once.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the pager, so select runs from the page listener below rather
                    // than from the tap.
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the tab of the current page straight away, since no page change has happened yet.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // Only the tab at position gets the accent colour and the selected state; all others
            // get the main text colour.
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.accent : R.color.text_main));
        }
    }
}
