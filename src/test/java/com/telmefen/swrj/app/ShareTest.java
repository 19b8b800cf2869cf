/*
 * Tests the share screen reached from home banner 1. It covers image selection, the copied text
 * and its optional lines, and saving images. It checks the intents aimed at other apps once their
 * packages are installed, and the queue places StubServer returns for auto-send. Selection and
 * checkbox state stays on the screen, so each step depends on the clicks before it.
 */
package com.telmefen.swrj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmefen.swrj.app.shopinfo.ShareActivityV3_2;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing a product, and auto-send. */
public class ShareTest extends AppTestBase {

    private Activity openShare(int position) throws Exception {
        // Home banner 1, page 0 opens goods with a coupon; page 1 opens goods whose coupon layout
        // is gone.
        Activity share = openFromHome(1, position);
        // A non-empty selection count means the goods answer has been applied.
        waitFor(() -> share.findViewById(R.id.selectImg_txt) != null && text(share, R.id.selectImg_txt).length() > 0);
        return share;
    }

    private static String copied(Activity share, int button) {
        click(share.findViewById(button));
        // If the click copied nothing, getPrimaryClip gives null and the test fails with a
        // NullPointerException.
        return ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String toastAfter(Activity share, int button) throws InterruptedException {
        ShadowToast.reset();
        click(share.findViewById(button));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareFromTheStartPicksImagesAndShapesTheText() throws Exception {
        Activity share = openShare(0);
        assertEquals("保温杯 500ml", text(share, R.id.title));
        assertEquals("已选3张", text(share, R.id.selectImg_txt));
        assertEquals(View.VISIBLE, share.findViewById(R.id.top_coupon_money_layout).getVisibility());
        RecyclerView images = share.findViewById(R.id.listView);
        // All 3 images start selected; tapping the first one deselects it, taking the count from 3
        // to 2.
        click(images.getChildAt(0));
        assertEquals("已选2张", text(share, R.id.selectImg_txt));
        // The first tap on select-all selects all three and the second clears them all, so sharing
        // then refuses with a prompt.
        click(share.findViewById(R.id.quanxuan_box));
        assertEquals("已选3张", text(share, R.id.selectImg_txt));
        click(share.findViewById(R.id.quanxuan_box));
        assertEquals("已选0张", text(share, R.id.selectImg_txt));
        assertEquals("请选择图片", toastAfter(share, R.id.weinxin_layout));

        // The token button copies only the token, while the full text begins with the title,
        // original price and coupon price lines.
        assertEquals("￥AbCd1234￥", copied(share, R.id.cope_tkl));
        String full = copied(share, R.id.copy_wenan_button);
        assertTrue(full.startsWith("保温杯 500ml\n原价 ￥99.00\n券后价 ￥69.00"));
        int[] boxes = {R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box};
        String[] lines = {"再省：￥6.90", "下载地址：", "￥AbCd1234￥", "推荐语：真空双层"};
        // Each box stays unticked after its click, so the lines drop out one after another, and
        // each check looks only for its own line.
        for (int i = 0; i < boxes.length; i++) {
            assertTrue(full.contains(lines[i]));
            click(share.findViewById(boxes[i]));
            assertFalse(copied(share, R.id.copy_wenan_button).contains(lines[i]));
        }
    }

    @Test
    public void saveWritesPickedImagesAndAppsGetAimedIntents() throws Exception {
        Activity share = openShare(0);
        // Deselects the third image, leaving 2 picked, which is what the save toast and the
        // EXTRA_STREAM size below count.
        click(((RecyclerView) share.findViewById(R.id.listView)).getChildAt(2));
        assertEquals("已保存2张图片到相册", toastAfter(share, R.id.bc_layout));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saved files are named from the goods id and image index, and must be non-empty in the
        // public Pictures folder.
        assertTrue(new File(pictures, "goods_1001_1.png").length() > 0);
        assertEquals("未安装微信", toastAfter(share, R.id.weinxin_layout));
        assertEquals("未安装QQ空间", toastAfter(share, R.id.qqkongjian_layout));
        // With neither app installed, each entry shows a toast and starts nothing.
        assertNull(shadowOf(share).getNextStartedActivity());

        int[] entries = {R.id.weinxin_layout, R.id.pyq_layout, R.id.qq_layout};
        String[] targets = {"com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mobileqq.activity.JumpActivity"};
        // Registering both package names with the shadow package manager makes them count as
        // installed for the clicks that follow.
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(share.getPackageManager()).installPackage(info);
        }
        for (int i = 0; i < entries.length; i++) {
            click(share.findViewById(entries[i]));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take
            // it on the next line.
            waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
            Intent intent = shadowOf(share).getNextStartedActivity();
            assertEquals(targets[i], intent.getComponent().getClassName());
            // Each intent carries the two picked images and the share text.
            assertEquals(2, intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("保温杯 500ml"));
        }
    }

    @Test
    public void autoSendAnswersWithQueuePlaces() throws Exception {
        ShareActivityV3_2 share = (ShareActivityV3_2) openShare(1);
        assertEquals(View.GONE, share.findViewById(R.id.top_coupon_money_layout).getVisibility());
        // The queue lives in the test's server: paidui appends to an empty queue (place 1 of 1),
        // pyq appends (2 of 2), and chadui inserts at the front (1 of 3).
        assertEquals("已加入发送队列：第1位，共1条", toastAfter(share, R.id.auto_send_paidui_layout));
        assertEquals("已加入发送队列：第2位，共2条", toastAfter(share, R.id.auto_send_pyq_layout));
        assertEquals("已加入发送队列：第1位，共3条", toastAfter(share, R.id.auto_send_chadui_layout));
    }
}
