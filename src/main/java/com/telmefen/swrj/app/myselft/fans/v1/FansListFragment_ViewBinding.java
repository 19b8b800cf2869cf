/*
 * Binds the fans-list screen's views to a FansListFragment and later releases them. The
 * constructor looks up each required view in the inflated layout and stores it in the fragment's
 * fields. It attaches debounced click listeners that forward to the fragment's onTypeChanged for
 * the seven type buttons and copyClick for the two contact rows. It keeps the nine clickable views
 * so that unbind can detach their listeners and null every field, after which the fragment holds
 * no references into the discarded view tree.
 */
package com.telmefen.swrj.app.myselft.fans.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmefen.swrj.app.R;

public class FansListFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses null here as its marker that the
   * bindings have already been cleared.
   */
  private FansListFragment target;

  /**
   * These nine views are held only so unbind can remove their listeners. The two copy rows have no
   * matching fragment field, so these references are the only way to reach them.
   */
  private View jinriClickView;
  private View zuitianClickView;
  private View zhidaiClickView;
  private View zhidaiXiajiClickView;
  private View zongrenshuClickView;
  private View zhijiedailiClickView;
  private View liebianrenshuClickView;
  private View phoneNumLayoutClickView;
  private View weixinLayoutClickView;

  @UiThread
  public FansListFragment_ViewBinding(final FansListFragment target, View source) {
    this.target = target;

    // This is scratch storage reused for each clickable view. Its value is copied into a dedicated
    // field right after each lookup because it is overwritten on the next one.
    View view;
    // This does the lookup and the cast in one step. These views get no listener, so unbind only
    // has to null the field.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.edit_content_del = Utils.findRequiredViewAsType(source, R.id.edit_content_del, "field 'edit_content_del'", LinearLayout.class);
    target.search_quxiao_btn = Utils.findRequiredViewAsType(source, R.id.search_quxiao_btn, "field 'search_quxiao_btn'", LinearLayout.class);
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    target.search_submit_text = Utils.findRequiredViewAsType(source, R.id.search_submit_text, "field 'search_submit_text'", TextView.class);
    // All seven radio buttons route to the same handler, so onTypeChanged must tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.fans_jinri, "field 'fans_jinri' and method 'onTypeChanged'");
    // The cast result goes to the fragment, while the uncast view is kept as the listener holder.
    // Both refer to the same object.
    target.fans_jinri = Utils.castView(view, R.id.fans_jinri, "field 'fans_jinri'", RadioButton.class);
    jinriClickView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled. A quick double tap on this button therefore calls onTypeChanged once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This captures the final target, not the field. The listener can still reach the fragment
        // until unbind removes it, which is why the listener has to be detached there.
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zuitian, "field 'fans_zuitian' and method 'onTypeChanged'");
    target.fans_zuitian = Utils.castView(view, R.id.fans_zuitian, "field 'fans_zuitian'", RadioButton.class);
    zuitianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zhidai, "field 'fans_zhidai' and method 'onTypeChanged'");
    target.fans_zhidai = Utils.castView(view, R.id.fans_zhidai, "field 'fans_zhidai'", RadioButton.class);
    zhidaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_zhidai_xiaji, "field 'fans_zhidai_xiaji' and method 'onTypeChanged'");
    target.fans_zhidai_xiaji = Utils.castView(view, R.id.fans_zhidai_xiaji, "field 'fans_zhidai_xiaji'", RadioButton.class);
    zhidaiXiajiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zongrenshu, "field 'zongrenshu' and method 'onTypeChanged'");
    target.zongrenshu = Utils.castView(view, R.id.zongrenshu, "field 'zongrenshu'", RadioButton.class);
    zongrenshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhijiedaili, "field 'zhijiedaili' and method 'onTypeChanged'");
    target.zhijiedaili = Utils.castView(view, R.id.zhijiedaili, "field 'zhijiedaili'", RadioButton.class);
    zhijiedailiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liebianrenshu, "field 'liebianrenshu' and method 'onTypeChanged'");
    target.liebianrenshu = Utils.castView(view, R.id.liebianrenshu, "field 'liebianrenshu'", RadioButton.class);
    liebianrenshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeChanged(v);
      }
    });
    // These header, empty-state and list views are plain lookups with no listener attached.
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    target.user_yqm = Utils.findRequiredViewAsType(source, R.id.user_yqm, "field 'user_yqm'", TextView.class);
    target.tjy_lv = Utils.findRequiredViewAsType(source, R.id.tjy_lv, "field 'tjy_lv'", TextView.class);
    target.rl_tjr = Utils.findRequiredViewAsType(source, R.id.rl_tjr, "field 'rl_tjr'", RelativeLayout.class);
    target.tjr_weixin = Utils.findRequiredViewAsType(source, R.id.tjr_weixin, "field 'tjr_weixin'", TextView.class);
    target.tjr_phone = Utils.findRequiredViewAsType(source, R.id.tjr_phone, "field 'tjr_phone'", TextView.class);
    target.nomessage_layout = Utils.findRequiredViewAsType(source, R.id.nomessage_layout, "field 'nomessage_layout'", LinearLayout.class);
    target.nomessage_txt = Utils.findRequiredViewAsType(source, R.id.nomessage_txt, "field 'nomessage_txt'", TextView.class);
    target.nomessage_logo = Utils.findRequiredViewAsType(source, R.id.nomessage_logo, "field 'nomessage_logo'", ImageView.class);
    target.fans_list = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'fans_list'", RecyclerView.class);
    // These layouts are bound only for their click handler. Both share copyClick, which has to
    // branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.phoneNum_layout, "method 'copyClick'");
    // There is no fragment field for this row. Keeping the view here is what lets unbind reach it
    // again.
    phoneNumLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'copyClick'");
    weixinLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first while the fields below are still reached
    // through the old value.
    FansListFragment target = this.target;
    // A second call to unbind ends here with an exception instead of hitting null dereferences
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest makes unbind single-use. This holds even if a later step
    // throws.
    this.target = null;

    // Nulling these fields lets the fragment outlive its view without keeping the old hierarchy
    // reachable through them.
    target.search_edit = null;
    target.edit_content_del = null;
    target.search_quxiao_btn = null;
    target.titleBar_back = null;
    target.search_submit_text = null;
    target.fans_jinri = null;
    target.fans_zuitian = null;
    target.fans_zhidai = null;
    target.fans_zhidai_xiaji = null;
    target.zongrenshu = null;
    target.zhijiedaili = null;
    target.liebianrenshu = null;
    target.user_logo = null;
    target.user_yqm = null;
    target.tjy_lv = null;
    target.rl_tjr = null;
    target.tjr_weixin = null;
    target.tjr_phone = null;
    target.nomessage_layout = null;
    target.nomessage_txt = null;
    target.nomessage_logo = null;
    target.fans_list = null;

    // All nine holders were set in the constructor and are cleared only after this guard passes,
    // so none of them can be null here. Removing each listener drops the inner class's captured
    // reference to the fragment.
    jinriClickView.setOnClickListener(null);
    jinriClickView = null;
    zuitianClickView.setOnClickListener(null);
    zuitianClickView = null;
    zhidaiClickView.setOnClickListener(null);
    zhidaiClickView = null;
    zhidaiXiajiClickView.setOnClickListener(null);
    zhidaiXiajiClickView = null;
    zongrenshuClickView.setOnClickListener(null);
    zongrenshuClickView = null;
    zhijiedailiClickView.setOnClickListener(null);
    zhijiedailiClickView = null;
    liebianrenshuClickView.setOnClickListener(null);
    liebianrenshuClickView = null;
    // The two copy rows are detached the same way, even though the fragment never held them in
    // fields.
    phoneNumLayoutClickView.setOnClickListener(null);
    phoneNumLayoutClickView = null;
    weixinLayoutClickView.setOnClickListener(null);
    weixinLayoutClickView = null;
  }
}
