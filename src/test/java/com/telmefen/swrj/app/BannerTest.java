/*
 * Checks that the home banner has three pages and advances every 3000 ms, wrapping from the last
 * page to the first. It also checks that the title area takes the current page's colour. Tapping a
 * page must start the linked screen with its extras, or start nothing when the target is unknown.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telmefen.swrj.app.base.gallery.views.BannerViewPager;
import com.telmefen.swrj.app.component.AutoCreateActivity;

import java.time.Duration;

import org.junit.Test;

/** The banner and its links. */
public class BannerTest extends AppTestBase {

    private static int colour(AutoCreateActivity page, int id) {
        // A background that is not a ColorDrawable throws ClassCastException, which fails the
        // test.
        return ((ColorDrawable) page.findViewById(id).getBackground()).getColor();
    }

    /** One auto-advance interval (3000 ms), with room for the frames that run past it. */
    private static void tick() {
        // idleFor moves Robolectric's clock forward and runs every task that falls due, so delayed
        // advances fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    @Test
    public void homeBannerAdvancesWrapsAndColoursTheTitle() throws Exception {
        AutoCreateActivity home = launch(null);
        BannerViewPager banner = banner(home, 0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The banner's second child holds one child per page, 3 to match the adapter count.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        // Page 0's colour is on the title layout before any advance, while the title bar
        // background stays fully transparent (alpha 0).
        assertEquals(0xFFE8453C, colour(home, R.id.auto_title_layout));
        assertEquals(0, home.findViewById(R.id.titlebar_layout).getBackground().getAlpha());
        tick();
        // After one tick the pager is on page 1, and both the title layout and the banner's outer
        // layout take page 1's colour.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF3CB371, colour(home, R.id.auto_title_layout));
        assertEquals(0xFF3CB371, colour(home, R.id.banner_layout_out));
        tick();
        assertEquals(2, pager.getCurrentItem());
        tick();
        // From the last page, index 2, the next advance wraps to 0 instead of stopping.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tapOpensTheLinkedPageWithItsExtras() throws Exception {
        AutoCreateActivity home = launch(null);
        tapPage(banner(home, 0), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AutoCreateActivity.class.getName(), intent.getComponent().getClassName());
        // Home banner page 0 opens AutoCreateActivity again, with "second" as its page id.
        assertEquals("second", intent.getStringExtra(AutoCreateActivity.AUTOACTIVITY_ID));
    }

    @Test
    public void linkToUnknownActivityOpensNothing() throws Exception {
        // On the "third" page, banner page 0 links to an activity the app does not know, so the
        // tap must start nothing.
        AutoCreateActivity page = launch("third");
        tapPage(banner(page, 0), 0);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
