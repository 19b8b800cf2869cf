package com.telmefen.swrj.app.base;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

    /** The fragment's root view, kept across view re-creation. */
    protected View mView;
}
