/*
 * Drives the points screen against StubServer's /user/extract: the account shown, switching the
 * payout type, submitting amounts and the two record tabs. Each accepted withdrawal moves the
 * amount from ketixian to tixianzhong on the server. It also adds one entry at the front of each
 * of the two record lists, so later screens see the change. The last test holds the server's lock
 * to delay the answer until the screen is destroyed.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telmefen.swrj.app.myselft.extract.jifenbao.ExtractcashDetailedActivity;
import com.telmefen.swrj.app.myselft.extract.jifenbao.MyIntegralActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Points and withdrawal, and the account details. */
public class ExtractTest extends AppTestBase {

    private Activity openPoints() throws Exception {
        // Home banner 0, page 1 links to the points screen.
        Activity points = openFromHome(0, 1);
        // The null check covers the moment before the view is present; a non-empty withdrawable
        // text means the account answer has been applied.
        waitFor(() -> points.findViewById(R.id.ketixian) != null && text(points, R.id.ketixian).length() > 0);
        return points;
    }

    private static void submit(Activity points, String amount) throws InterruptedException {
        ((EditText) points.findViewById(R.id.tixian_edt)).setText(amount);
        // Resetting first means the wait below sees only the toast from this submit.
        ShadowToast.reset();
        click(points.findViewById(R.id.submit));
        // Both refusal and success end in a toast, so each submit is awaited the same way.
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void withdrawAllFromTheStartThenSeeItInBothTabs() throws Exception {
        Activity points = openPoints();
        assertEquals("1000.00", text(points, R.id.jifenbaoNum));
        assertEquals("支付宝", text(points, R.id.zhifuName));
        // This control fills the amount field with the whole withdrawable sum, 300.00 on a fresh
        // server, which is then submitted unchanged.
        click(points.findViewById(R.id.tiquAll_layout));
        submit(points, text(points, R.id.tixian_edt));
        // On the server, ketixian becomes 300 - 300 = 0 and tixianzhong becomes 0 + 300 = 300,
        // both formatted with two decimals.
        assertEquals("0.00", text(points, R.id.ketixian));
        assertEquals("300.00", text(points, R.id.tixianzhong));

        click(points.findViewById(R.id.right_text_layout));
        ExtractcashDetailedActivity details = next(points);
        ViewGroup tabs = details.findViewById(R.id.extract_detailed_tablayout);
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        // The first tab's list must reach 2 entries and the second tab's 1; these counts include
        // the records the withdrawal above added.
        waitFor(() -> details.findViewById(R.id.record_list) != null && ((RecyclerView) details.findViewById(R.id.record_list)).getAdapter().getItemCount() == 2);
        click(tabs.getChildAt(1));
        assertTrue(tabs.getChildAt(1).isSelected());
        ViewGroup pager = details.findViewById(R.id.extract_detailed_viewpager);
        waitFor(() -> ((RecyclerView) pager.getChildAt(1).findViewById(R.id.record_list)).getAdapter().getItemCount() == 1);
        // A non-empty list hides the empty-state view.
        assertEquals(View.GONE, pager.getChildAt(1).findViewById(R.id.record_empty).getVisibility());
    }

    @Test
    public void switchingChangesTheAccountShown() throws Exception {
        Activity points = openPoints();
        click(points.findViewById(R.id.changedZhiFuType));
        assertEquals("微信", text(points, R.id.zhifuName));
        assertEquals("wx_user01", text(points, R.id.zhanghao));
        click(points.findViewById(R.id.zhifu_layout));
        assertEquals("支付宝", text(points, R.id.zhifuName));
    }

    @Test
    public void refusesEmptyAmountAndMoreThanWithdrawable() throws Exception {
        Activity points = openPoints();
        submit(points, "");
        // StubServer answers an unparsable amount with a different message, so this text comes
        // from the app's own check on empty input.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit(points, "500");
        // 500 exceeds the 300 withdrawable, and StubServer throws before changing any value, so
        // ketixian stays 300.00.
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("300.00", text(points, R.id.ketixian));
    }

    @Test
    public void leavingBeforeTheWithdrawalIsAnsweredShowsNothing() throws Exception {
        // Built directly rather than from home, so only this screen's own requests are involved.
        ActivityController<MyIntegralActivity> screen = Robolectric.buildActivity(MyIntegralActivity.class).setup();
        Activity points = screen.get();
        waitFor(() -> text(points, R.id.ketixian).length() > 0);
        ((EditText) points.findViewById(R.id.tixian_edt)).setText("100");
        ShadowToast.reset();
        // the stand-in answers only once it is let go, after the screen is gone
        synchronized (server) {
            click(points.findViewById(R.id.submit));
            screen.pause().stop().destroy();
        }
        // Once the lock is released the answer goes out; the sleep gives it time to be posted,
        // idle runs it, and a destroyed screen must show no toast.
        Thread.sleep(300);
        idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
