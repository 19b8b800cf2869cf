package com.telmefen.swrj.app.service;

import android.content.Context;

import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ConfigService extends BaseService {

    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The config of a remote page; data -> "content" is the page's entries as a JSON array string.
     * A null id asks for the home page.
     */
    public void autoPageConfig(String id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        get("/autopage", params, listener);
    }
}
