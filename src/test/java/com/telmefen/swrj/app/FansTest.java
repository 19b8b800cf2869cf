/*
 * Exercises the fans screen against StubServer's /user/fans. The server counts each fan once for
 * every type it carries, and lists only fans of the requested type whose nickname or phone
 * contains the keyword. The tests switch types, search, clear the search and copy the referrer's
 * contact details to the clipboard, then leave through the back control.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

/** The fans list. */
public class FansTest extends AppTestBase {

    private static int fans(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.fans_list)).getAdapter().getItemCount();
    }

    private static void await(Activity screen, int count) throws InterruptedException {
        // Waits for the adapter count and the list visibility together, gone for zero and visible
        // otherwise; the empty-state view must then be visible exactly when the list is hidden.
        waitFor(() -> fans(screen) == count && screen.findViewById(R.id.fans_list).getVisibility() == (count == 0 ? View.GONE : View.VISIBLE));
        assertEquals(count == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.nomessage_layout).getVisibility());
    }

    private static String clipboard(Activity screen) {
        return ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void fansFromTheStartByTypeAndKeyword() throws Exception {
        Activity screen = openFromHome(0, 2);
        // One fan is listed at first, the same number as the today count asserted below.
        waitFor(() -> screen.findViewById(R.id.fans_list) != null && fans(screen) == 1);
        assertEquals("邀请码：SWRJ88", text(screen, R.id.user_yqm));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_tjr).getVisibility());
        assertEquals("今日 1", text(screen, R.id.fans_jinri));
        assertEquals("总人数 3", text(screen, R.id.zongrenshu));

        click(screen.findViewById(R.id.fans_zhidai));
        await(screen, 2);
        click(screen.findViewById(R.id.zongrenshu));
        await(screen, 3);
        EditText search = screen.findViewById(R.id.search_edit);
        // The keyword is matched as a substring of nickname or phone, so a full phone number finds
        // one fan and a single shared character finds two.
        search.setText("13800000013");
        click(screen.findViewById(R.id.search_submit_text));
        await(screen, 1);
        search.setText("小");
        click(screen.findViewById(R.id.search_submit_text));
        await(screen, 2);
        search.setText("nobody");
        click(screen.findViewById(R.id.search_submit_text));
        // No fan contains "nobody", so the list hides and the empty state shows.
        await(screen, 0);
        // Cancel empties the field and reloads without a keyword, back to all 3 fans.
        click(screen.findViewById(R.id.search_quxiao_btn));
        await(screen, 3);
        assertEquals("", search.getText().toString());
        search.setText("nobody");
        click(screen.findViewById(R.id.search_submit_text));
        await(screen, 0);
        // The clear control inside the field gives the same result as cancel, checked from a fresh
        // empty result.
        click(screen.findViewById(R.id.edit_content_del));
        await(screen, 3);
    }

    @Test
    public void copyControlsPutPhoneAndWeixinOnTheClipboard() throws Exception {
        Activity screen = openFromHome(0, 2);
        // The copy controls are tapped only after the referrer's phone has loaded; StubServer
        // sends tjr only when the data file has one.
        waitFor(() -> screen.findViewById(R.id.tjr_phone) != null && text(screen, R.id.tjr_phone).length() > 0);
        click(screen.findViewById(R.id.phoneNum_layout));
        assertEquals("13900000002", clipboard(screen));
        click(screen.findViewById(R.id.weixin_layout));
        assertEquals("tjr_wx01", clipboard(screen));
        click(screen.findViewById(R.id.titleBar_back));
        // The back control finishes the screen.
        assertEquals(true, screen.isFinishing());
    }
}
