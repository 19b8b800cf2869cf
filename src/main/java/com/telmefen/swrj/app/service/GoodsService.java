/*
 * Singleton that turns product actions into requests. shareInfo GETs /goods/share with the product
 * id, autoSend POSTs id, mode and text as a form, and BaseService delivers each answer on the main
 * thread.
 */
package com.telmefen.swrj.app.service;

import android.content.Context;

import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.HashMap;

public class GoodsService extends BaseService {

    private static final GoodsService INSTANCE = new GoodsService();

    /**
     * The context is unused; every caller shares one instance.
     */
    public static GoodsService getInstance(Context context) {
        return INSTANCE;
    }

    public void shareInfo(String id, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        get("/goods/share", params, listener);
    }

    /** Hands a share text to the auto-send queue; mode paidui, chadui or pyq. */
    public void autoSend(String id, String mode, String content, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("mode", mode);
        params.put("content", content);
        post("/goods/autosend", params, listener);
    }
}
