package com.telmefen.swrj.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telmefen.swrj.app.R;

import butterknife.Unbinder;

/**
 * Base of the app's screens: the shared title bar (titlebar_layout) gets its title from
 * setTitleName, and its back control finishes the screen.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Unbinder unbinder;

    @Override
    protected void onStart() {
        super.onStart();
        // Fragments have their views by now, so a title bar that a fragment brings is found too.
        View back = findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitleName(String name) {
        ((TextView) findViewById(R.id.titleBar_title)).setText(name);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
