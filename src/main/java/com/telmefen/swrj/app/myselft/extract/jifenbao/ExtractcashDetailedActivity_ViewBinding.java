/*
 * Binds the tab strip and ViewPager of the detail activity with ButterKnife and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the search
 * root. The two-argument constructor accepts any root that holds both ids.
 */
package com.telmefen.swrj.app.myselft.extract.jifenbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmefen.swrj.app.R;
import com.telmefen.swrj.app.base.tablayout.SlidingTabLayout;

public class ExtractcashDetailedActivity_ViewBinding implements Unbinder {
  private ExtractcashDetailedActivity target;

  @UiThread
  public ExtractcashDetailedActivity_ViewBinding(ExtractcashDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractcashDetailedActivity_ViewBinding(ExtractcashDetailedActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the found view is not of the given class, and the
    // message names the field.
    target.extract_detailed_tablayout = Utils.findRequiredViewAsType(source, R.id.extract_detailed_tablayout, "field 'extract_detailed_tablayout'", SlidingTabLayout.class);
    target.extract_detailed_viewpager = Utils.findRequiredViewAsType(source, R.id.extract_detailed_viewpager, "field 'extract_detailed_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractcashDetailedActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extract_detailed_tablayout = null;
    target.extract_detailed_viewpager = null;
  }
}
