/*
 * Shared base for the Robolectric tests. Each test gets its own StubServer on a free port, with
 * BaseService pointed at it. Helpers launch AutoCreateActivity, take the intent a screen started
 * and build the next screen from it, tap banner pages, and poll until a condition holds. Work
 * posted to the main looper runs only when idle is called, so tests call idle, click or waitFor
 * after each action before asserting.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmefen.swrj.app.base.gallery.views.BannerViewPager;
import com.telmefen.swrj.app.component.AutoCreateActivity;
import com.telmefen.swrj.app.service.BaseService;
import com.telmefen.swrj.stub.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app against the stand-in server, from the launcher as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test reloads stubdata.json and starts an empty send queue, so
        // withdrawals and auto-sends from one test never reach another.
        server = new StubServer(0);
        BaseService.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        // Runs main-looper work that is still queued before the server goes away.
        idle();
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to five seconds, running main-looper tasks and sleeping 10 ms between
        // checks, so replies posted back to the main thread get delivered.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the deadline, so a timeout fails here instead
        // of at a later, less telling assertion.
        assertTrue(done.getAsBoolean());
    }

    protected static void click(View view) {
        view.performClick();
        // Runs whatever the click listener posted to the main looper, so the caller can assert
        // right after.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static AutoCreateActivity launch(String pageId) {
        // A null pageId still puts the extra, holding null.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(AutoCreateActivity.AUTOACTIVITY_ID, pageId);
        return Robolectric.buildActivity(AutoCreateActivity.class, intent).setup().get();
    }

    /** The screen the given one started last, brought up as the system would. */
    protected static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once; if nothing was started, the null intent throws
        // NullPointerException on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The cast is unchecked: if T does not match the class in the intent, the
        // ClassCastException appears at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed on so the new screen sees the extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home page's banner number index, once its pages are there. */
    protected static BannerViewPager banner(Activity home, int index) throws InterruptedException {
        ViewGroup body = home.findViewById(R.id.auto_view_root_layout);
        // Waits until the body has more than index children, because the page's sections are added
        // after its config arrives.
        waitFor(() -> body.getChildCount() > index);
        // Searching inside that one child picks its own banner even when several sections carry
        // R.id.banner.
        return body.getChildAt(index).findViewById(R.id.banner);
    }

    /** Shows a banner page and taps it. */
    protected static void tapPage(BannerViewPager banner, int position) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Passing false skips the smooth scroll, so after idle scrollX already sits at the chosen
        // page.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager lays pages side by side, and the page on screen has its left edge at the
            // scroll offset; for example, page 1 of a 480-wide pager has left 480 once scrollX is
            // 480.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
        // Reached when no laid-out child sits at the scroll offset, for example for a position
        // past the adapter's count.
        throw new AssertionError("no page " + position);
    }

    /** Opens the screen that a home banner page links to. */
    protected static <T extends Activity> T openFromHome(int bannerIndex, int position) throws Exception {
        AutoCreateActivity home = launch(null);
        tapPage(banner(home, bannerIndex), position);
        return next(home);
    }
}
