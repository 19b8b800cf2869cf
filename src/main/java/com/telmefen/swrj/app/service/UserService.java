package com.telmefen.swrj.app.service;

import android.content.Context;

import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.util.HashMap;

public class UserService extends BaseService {

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance(Context context) {
        return INSTANCE;
    }

    /** Points, what can be withdrawn, what is being withdrawn, rules and pay accounts. */
    public void extractInfo(OnLoadListener<HashMap> listener) {
        get("/user/extract", new HashMap<String, String>(), listener);
    }

    /** Withdraws amount to the pay account of the given type; answers as extractInfo. */
    public void extract(String amount, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", type);
        post("/user/extract", params, listener);
    }

    /** Type 1: balance entries, 2: withdrawal records. */
    public void records(int type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        get("/user/records", params, listener);
    }

    public void fans(String type, String keyword, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keyword", keyword);
        get("/user/fans", params, listener);
    }
}
