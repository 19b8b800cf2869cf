/*
 * Holds the values of one edit-slide entry: image URLs, one colour and one link per image, the
 * auto-advance time and the corner radius. The lists start empty, so getters never return null
 * unless a setter was given null.
 */
package com.telmefen.swrj.app.component.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit-slide entry of a page config.
 */
public class BannerModel {

    private String style;
    /**
     * Image URLs in page order; bgcolor and link are read at the same indexes.
     */
    private List imgs = new ArrayList();
    /** Integer colours, one per image. */
    private List bgcolor = new ArrayList();
    /** LinkedTreeMap links, one per image. */
    private List link = new ArrayList();
    /**
     * Milliseconds between pages. The config builder uses 3000 when the entry gives none.
     */
    private int autoTimes;
    /**
     * Corner radius. The config builder uses 0, meaning square corners, when the entry gives none.
     */
    private int roundcorners;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List getImgs() {
        return imgs;
    }

    public void setImgs(List imgs) {
        this.imgs = imgs;
    }

    public List getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(List bgcolor) {
        this.bgcolor = bgcolor;
    }

    public List getLink() {
        return link;
    }

    public void setLink(List link) {
        this.link = link;
    }

    public int getAutoTimes() {
        return autoTimes;
    }

    public void setAutoTimes(int autoTimes) {
        this.autoTimes = autoTimes;
    }

    public int getRoundcorners() {
        return roundcorners;
    }

    public void setRoundcorners(int roundcorners) {
        this.roundcorners = roundcorners;
    }
}
