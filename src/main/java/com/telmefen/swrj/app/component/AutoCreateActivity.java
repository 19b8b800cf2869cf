/*
 * A host screen that only inflates its layout and ignores clicks; AutoCreateFragment reads the
 * page id it was started with from its intent under AUTOACTIVITY_ID.
 */
package com.telmefen.swrj.app.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseActivity;

public class AutoCreateActivity extends BaseActivity{

    public static final String AUTOACTIVITY_ID = "autoactivity_id";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autocreateactivity_layout);

    }

    @Override
    public void onClick(View v) {

    }
}
