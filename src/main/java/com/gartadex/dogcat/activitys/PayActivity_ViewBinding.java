/*
 * Sets PayActivity's eleven TextView fields from the views with matching ids and attaches click
 * listeners to six views, each of which calls onViewClicked with the clicked view. unbind clears
 * the fields, detaches those six listeners and drops its reference to the activity, after which
 * the binding cannot be used again. Each clicked view is kept in its own field solely so unbind
 * can remove its listener.
 */
package com.gartadex.dogcat.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartadex.dogcat.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  private PayActivity target;

  private View view7f08008a;

  private View view7f0802e6;

  private View view7f0802ef;

  private View view7f0801c8;

  private View view7f080274;

  private View view7f0803de;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is also copied to its own field right after
    // the lookup.
    View view;
    // The text argument names the field in the error raised when the id is missing from the layout
    // or is not a TextView.
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
    target.monthDayTv = Utils.findRequiredViewAsType(source, R.id.monthDayTv, "field 'monthDayTv'", TextView.class);
    target.monthPriceTv = Utils.findRequiredViewAsType(source, R.id.monthPriceTv, "field 'monthPriceTv'", TextView.class);
    target.seasonTv = Utils.findRequiredViewAsType(source, R.id.seasonTv, "field 'seasonTv'", TextView.class);
    target.seasonDayTv = Utils.findRequiredViewAsType(source, R.id.seasonDayTv, "field 'seasonDayTv'", TextView.class);
    target.seasonPriceTv = Utils.findRequiredViewAsType(source, R.id.seasonPriceTv, "field 'seasonPriceTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.yearTv, "field 'yearTv'", TextView.class);
    target.yearDayTv = Utils.findRequiredViewAsType(source, R.id.yearDayTv, "field 'yearDayTv'", TextView.class);
    target.yearPriceTv = Utils.findRequiredViewAsType(source, R.id.yearPriceTv, "field 'yearPriceTv'", TextView.class);
    target.seasonPreferential = Utils.findRequiredViewAsType(source, R.id.seasonPreferential, "field 'seasonPreferential'", TextView.class);
    target.yearPreferential = Utils.findRequiredViewAsType(source, R.id.yearPreferential, "field 'yearPreferential'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_click, "method 'onViewClicked'");
    view7f08008a = view;
    // All six listeners use the debouncing base class, which filters quick repeat clicks before
    // doClick passes the view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the back button: look up the view, keep it for unbind, then attach a
    // listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.to_pay_click, "method 'onViewClicked'");
    view7f0802e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topay_click, "method 'onViewClicked'");
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tier rows are wired the same way; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.monthClick, "method 'onViewClicked'");
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seasonClick, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yearClick, "method 'onViewClicked'");
    view7f0803de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Throws on a second call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views once the binding is released.
    target.monthTv = null;
    target.monthDayTv = null;
    target.monthPriceTv = null;
    target.seasonTv = null;
    target.seasonDayTv = null;
    target.seasonPriceTv = null;
    target.yearTv = null;
    target.yearDayTv = null;
    target.yearPriceTv = null;
    target.seasonPreferential = null;
    target.yearPreferential = null;

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // activity.
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f0802e6.setOnClickListener(null);
    view7f0802e6 = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f0803de.setOnClickListener(null);
    view7f0803de = null;
  }
}
