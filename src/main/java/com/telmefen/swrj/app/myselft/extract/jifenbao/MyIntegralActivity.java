/*
 * Hosts an ExtractCashFragment inside the rl_parent container of its layout. onCreate inflates the
 * layout first because dealData's replace needs that container to exist in the view hierarchy.
 */
package com.telmefen.swrj.app.myselft.extract.jifenbao;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.BaseActivity;

public class MyIntegralActivity extends BaseActivity {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        dealData();
    }

    private void dealData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in rl_parent and adds a new instance each time
        // onCreate runs.
        transaction.replace(R.id.rl_parent, new ExtractCashFragment());
        // commit schedules the transaction instead of running it at once, so the fragment is
        // attached shortly after onCreate returns.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
    }
}
