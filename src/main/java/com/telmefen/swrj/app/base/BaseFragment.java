package com.telmefen.swrj.app.base;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {

    /** The fragment's root view, kept across view re-creation. */
    protected View mView;

    /** ButterKnife's bindings of the view, released with it. */
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
