package com.telmefen.swrj.app.component;

import com.google.gson.internal.LinkedTreeMap;

/**
 * The page that hosts views built from a page config.
 */
public interface BaseVewImp {

    void updateView(LinkedTreeMap param) throws Exception;

    void setViewBackGroundColor(int color);
}
