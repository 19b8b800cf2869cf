/*
 * Runs each service call off the main thread. get or post builds a form-encoded query, and request
 * fetches it through fetch on a shared pool, parses the JSON with Gson and hands the map back on
 * the main thread. Subclasses only pick a path and parameters.
 */
package com.telmefen.swrj.app.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.telmefen.swrj.base.liftful.OnLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The request helper the services share. Answers are JSON {"code": 0, "msg": ..., "data": ...}:
 * code 0 reaches success with the whole answer (its "data" object as a HashMap), anything else,
 * or a network failure, reaches fail with a map holding "msg". Callbacks run on the main thread.
 */
public class BaseService {

    /** The server's address: the one setting that points the app at its server. */
    public static String serverUrl = "http://localhost:8080";

    /**
     * Cached pool: each call borrows an idle thread or starts a new one, so concurrent requests do
     * not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected void get(String path, Map<String, String> params, OnLoadListener<HashMap> listener) {
        // Parameters ride in the query string, and the null body means fetch writes no output.
        request("GET", path + "?" + encode(params), null, listener);
    }

    protected void post(String path, Map<String, String> params, OnLoadListener<HashMap> listener) {
        // The non-null body is what makes fetch send output with the form content type.
        request("POST", path, encode(params), listener);
    }

    private void request(final String method, final String path, final String body, final OnLoadListener<HashMap> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap answer;
                boolean ok;
                try {
                    // Gson turns JSON numbers into Double, so code 0 arrives as 0.0 and is read
                    // through Number below.
                    answer = new Gson().fromJson(new String(fetch(method, serverUrl + path, body), "UTF-8"), HashMap.class);
                    // A missing code makes this cast throw, and the catch then treats the call
                    // like a network failure.
                    ok = ((Number) answer.get("code")).intValue() == 0;
                    if (ok && answer.get("data") instanceof Map) {
                        // Gson fills nested objects with its own Map type; copying data into a
                        // HashMap lets callers cast answer.get("data") to HashMap.
                        answer.put("data", new HashMap((Map) answer.get("data")));
                    }
                } catch (Exception e) {
                    // Any exception here, such as a timeout, an error status or bad JSON, reaches
                    // the listener as a map carrying only msg.
                    answer = new HashMap();
                    answer.put("msg", "网络异常");
                    ok = false;
                }
                final HashMap result = answer;
                final boolean success = ok;
                // Listeners touch views, so the answer is posted to the main looper instead of
                // being delivered on the pool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.success(result);
                        } else {
                            listener.fail(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * The bytes a URL answers with; a POST sends body as a form.
     */
    public static byte[] fetch(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which stops the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toByteArray();
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    // Only values are URL-encoded, and keys go in as they are. A null value drops
                    // the pair, so {id: null} gives an empty query, and {id: "a b", x: "1"} gives
                    // id=a+b&x=1 in the map's iteration order.
                    query.append(query.length() > 0 ? "&" : "").append(param.getKey()).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
