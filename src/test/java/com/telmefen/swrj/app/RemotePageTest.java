/*
 * Checks how AutoCreateActivity builds a page from StubServer's /autopage answer. It covers the
 * title text, the body sections, and where the body sits relative to the title for types 1 and 2.
 * It also covers the type 2 fade on scroll, type 3 banner colouring, an unknown page id, and a
 * screen closed before the answer arrives.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmefen.swrj.app.component.AutoCreateActivity;
import com.telmefen.swrj.app.component.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The remote page and its title bar. */
public class RemotePageTest extends AppTestBase {

    @Test
    public void homePageLoadsFromTheStartWithTitleAboveBody() throws Exception {
        AutoCreateActivity home = launch(null);
        // Polls until the title view is present, which marks the config as applied.
        waitFor(() -> home.findViewById(R.id.titleBar_title) != null);
        assertEquals("首页", text(home, R.id.titleBar_title));
        ViewGroup body = home.findViewById(R.id.auto_view_root_layout);
        // Home must end with exactly two sections, the first a BannerView.
        waitFor(() -> body.getChildCount() == 2);
        assertTrue(body.getChildAt(0) instanceof BannerView);
        // type 1: the body sits below the title
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home.findViewById(R.id.nestedscrollview_layout).getLayoutParams();
        // getRules holds the anchor id for each rule; for BELOW it is the title layout.
        assertEquals(R.id.auto_title_layout, params.getRules()[RelativeLayout.BELOW]);
        click(home.findViewById(R.id.titleBar_back));
        assertTrue(home.isFinishing());
    }

    @Test
    public void type2FadesTitleInOnScrollAndMoveBackClosesTheScreen() throws Exception {
        AutoCreateActivity page = launch("second");
        waitFor(() -> page.findViewById(R.id.titleBar_title) != null);
        assertEquals("活动", text(page, R.id.titleBar_title));
        // A rule value of 0 means no BELOW anchor, so in type 2 the body starts at the top of its
        // parent instead of below the title.
        assertEquals(0, ((RelativeLayout.LayoutParams) page.findViewById(R.id.nestedscrollview_layout).getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        NestedScrollView scroll = page.findViewById(R.id.nestedscrollview_layout);
        // Waits until the content is well taller than the viewport; NestedScrollView clamps
        // scrollTo to the scrollable range, so a short page would not reach the offsets used
        // below.
        waitFor(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight() + 200);
        scroll.scrollTo(0, 100);
        // At a 100 px offset the title text is half opaque, alpha 127 of 255.
        assertEquals(127, Color.alpha(((TextView) page.findViewById(R.id.titleBar_title)).getCurrentTextColor()));
        scroll.scrollTo(0, 400);
        // At a 400 px offset the title bar background is fully opaque.
        assertEquals(255, ((ColorDrawable) page.findViewById(R.id.titlebar_layout).getBackground()).getAlpha());
        // The moveback control is found by its tag, since it has no id to look it up by.
        View moveBack = page.findViewById(android.R.id.content).findViewWithTag("moveback");
        click(moveBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void type3ShowsTitleAndBannerColoursOnlyItself() throws Exception {
        AutoCreateActivity page = launch("third");
        waitFor(() -> page.findViewById(R.id.banner_layout_out) != null);
        View title = page.findViewById(R.id.auto_title_layout);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(0xFF000080, ((ColorDrawable) page.findViewById(R.id.banner_layout_out).getBackground()).getColor());
        // Type 3 colours only the banner's outer layout and leaves the title without a background;
        // on home, by contrast, the title layout takes the banner colour.
        assertNull(title.getBackground());
    }

    @Test
    public void unknownPageStaysEmpty() throws Exception {
        AutoCreateActivity page = launch("nope");
        // An unknown id gets code 1 with "页面不存在" from StubServer, which gives nothing to wait for,
        // so a fixed pause and idle let any answer arrive before checking that neither container
        // got children.
        Thread.sleep(300);
        idle();
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.auto_view_root_layout)).getChildCount());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.auto_title_layout)).getChildCount());
    }

    @Test
    public void leavingBeforeTheConfigArrivesBuildsNothing() throws Exception {
        ViewGroup body;
        // the stand-in answers only once it is let go, after the screen is gone
        synchronized (server) {
            ActivityController<AutoCreateActivity> page = Robolectric.buildActivity(AutoCreateActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            body = page.get().findViewById(R.id.auto_view_root_layout);
            page.pause().stop().destroy();
        }
        // After the lock is released the reply can go out; the sleep and idle deliver any
        // callback, and the body must still be empty.
        Thread.sleep(300);
        idle();
        assertEquals(0, body.getChildCount());
    }
}
