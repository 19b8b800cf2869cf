/*
 * Shows two YueDetailedFragment pages, built with the arguments 1 and 2, in a ViewPager under a
 * sliding tab strip, after setting the screen title. onCreate inflates the layout and binds the
 * two annotated views with ButterKnife before building the pager. That order ensures both views
 * are set before initViewPager uses them.
 */
package com.telmefen.swrj.app.myselft.extract.jifenbao;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.adapter.ViewPagerAdapter;
import com.telmefen.swrj.app.base.BaseActivity;
import com.telmefen.swrj.app.base.BaseFragment;
import com.telmefen.swrj.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ExtractcashDetailedActivity extends BaseActivity {

    private ArrayList<BaseFragment> fragmentList;
    private ArrayList<String> list_Title;
    @BindView(R.id.extract_detailed_tablayout)
    public SlidingTabLayout extract_detailed_tablayout;
    @BindView(R.id.extract_detailed_viewpager)
    public ViewPager extract_detailed_viewpager;

    public ExtractcashDetailedActivity() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extractcashdetailedactivity_layout);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitleName("账户明细");

        initViewPager();
    }

    private void initViewPager() {
        // The lists are recreated here, replacing the ones made in the constructor. Fragment i is
        // shown under title i, so fragments and titles must be added in the same order.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();

        fragmentList.add(new YueDetailedFragment(1));
        fragmentList.add(new YueDetailedFragment(2));

        list_Title.add("余额明细");
        list_Title.add("提现记录");

        extract_detailed_viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), ExtractcashDetailedActivity.this, fragmentList, list_Title));
        // The tab strip is attached after setAdapter so it is given a pager that already holds its
        // pages.
        extract_detailed_tablayout.setViewPager(extract_detailed_viewpager);
    }

    @Override
    public void onClick(View v) {

    }
}
