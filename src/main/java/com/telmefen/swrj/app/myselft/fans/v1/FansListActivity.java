/*
 * A screen whose only content is a FansListFragment, placed into the rl_parent container of its
 * layout.
 */
package com.telmefen.swrj.app.myselft.fans.v1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseActivity;

/**
 * Shows the fans list.
 */
public class FansListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // replace rather than add, so only one list fragment sits in rl_parent.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_parent, new FansListFragment()).commit();
    }

    /**
     * Required by BaseActivity's listener interface; this screen handles no clicks itself.
     */
    @Override
    public void onClick(View v) {
    }
}
