/*
 * Walks a parsed page config, a list of maps each with a name and params, and adds views to the
 * parent in list order. edit-top-title becomes a see-through title bar. edit-slide becomes a
 * BannerView, which gets the page number and the hosting BaseVewImp. Entries with any other name
 * are skipped. setFrompage and setBaseVewImp must be called before createView, because each banner
 * reads them at creation.
 */
package com.telmefen.swrj.app.component.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.component.BannerView;
import com.telmefen.swrj.app.component.BaseVewImp;
import com.telmefen.swrj.app.component.model.BannerModel;
import com.telmefen.swrj.base.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the views of a page config into a parent, one per known entry, in list order.
 */
public class AutoCreateView {

    private final Context context;
    private final ViewGroup parent;
    private int frompage;
    private BaseVewImp baseVewImp;

    public AutoCreateView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void setFrompage(int frompage) {
        this.frompage = frompage;
    }

    public void setBaseVewImp(BaseVewImp baseVewImp) {
        this.baseVewImp = baseVewImp;
    }

    /**
     * Every entry must be a LinkedTreeMap, or the cast throws. Unknown names add nothing.
     */
    public void createView(List config) {
        for (Object entry : config) {
            LinkedTreeMap item = (LinkedTreeMap) entry;
            LinkedTreeMap params = (LinkedTreeMap) item.get("params");
            if ("edit-top-title".equals(item.get("name"))) {
                createTitle(params);
            } else if ("edit-slide".equals(item.get("name"))) {
                BannerView bannerView = new BannerView(context);
                bannerView.setFromPage(frompage);
                bannerView.setBaseVewImp(baseVewImp);
                // Added first: the banner colours the views placed above it in the parent.
                parent.addView(bannerView);
                // A banner whose params fail to convert, or whose updateView throws, is taken out
                // again, so a bad entry leaves no empty view behind.
                try {
                    bannerView.updateView(bannerModel(params));
                } catch (Exception e) {
                    parent.removeView(bannerView);
                }
            }
        }
    }

    private void createTitle(LinkedTreeMap params) {
        // Inflated without attaching, so it can be set up before addView places it after the views
        // already there.
        View title = LayoutInflater.from(context).inflate(R.layout.titlebar_layout, parent, false);
        ((TextView) title.findViewById(R.id.titleBar_title)).setText(String.valueOf(params.get("title")));
        // See-through, so the title area that the banner colours shows; the fade on scroll raises it.
        title.getBackground().mutate().setAlpha(0);
        title.findViewById(R.id.titleBar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        parent.addView(title);
    }

    /**
     * Copies the banner params into a model. Colours go through ColorUtil.formatColor one by one.
     * A missing bgcolor gives an empty list, and a missing link keeps the model's empty list.
     */
    private static BannerModel bannerModel(LinkedTreeMap params) {
        BannerModel model = new BannerModel();
        model.setStyle(String.valueOf(params.get("style")));
        model.setImgs((List) params.get("imgs"));
        List colors = new ArrayList();
        if (params.get("bgcolor") != null) {
            for (Object color : (List) params.get("bgcolor")) {
                colors.add(ColorUtil.formatColor(String.valueOf(color)));
            }
        }
        model.setBgcolor(colors);
        if (params.get("link") != null) {
            model.setLink((List) params.get("link"));
        }
        // Absent values fall back to 3000 ms and 0.
        model.setAutoTimes(toInt(params.get("autotimes"), 3000));
        model.setRoundcorners(toInt(params.get("roundcorners"), 0));
        return model;
    }

    /**
     * Returns absent only for a missing key. Otherwise the value's text must be a plain integer:
     * "2500" gives 2500, but "3.5" makes parseInt throw, and in createView that removes the
     * banner.
     */
    private static int toInt(Object value, int absent) {
        return value == null ? absent : Integer.parseInt(String.valueOf(value));
    }
}
