/*
 * Abstract binding for a collapsible details block: it keeps the custom collapse view and the
 * binding of an included summary row, and exposes title, subtitle, price, note, an expanded flag
 * and a click listener as bindable variables. The setters are abstract and left to a subclass,
 * while the getters read the public m-fields directly, so before anything is assigned they return
 * null, or false for expanded.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

import app.base.ClickListener;

public abstract class DetailsCollapseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public String mTitle;

  public String mSubtitle;

  public String mPrice;

  public String mNote;

  public boolean mExpanded;

  public ClickListener mDetails;

  @NonNull
  public final DetailsCollapse collapse;

  @NonNull
  public final ListItemBinding summary;

  /**
   * Views arrive already resolved from the layout; both are stored once and never reassigned.
   */
  public DetailsCollapseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailsCollapse collapse, ListItemBinding summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapse = collapse;
    this.summary = summary;
  }

  public abstract void setDetails(@Nullable ClickListener details);

  public abstract void setExpanded(boolean expanded);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPrice(@Nullable String price);

  public abstract void setNote(@Nullable String note);

  /** Inflates the rabo_header_ledger layout and builds its binding. */
  public static DetailsCollapseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_header_ledger, root, attachToRoot);
  }

  public static DetailsCollapseBinding inflate(android.view.LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }

  public ClickListener getDetails() {
    return mDetails;
  }

  public String getNote() {
    return mNote;
  }

  public String getPrice() {
    return mPrice;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public String getTitle() {
    return mTitle;
  }

  public boolean getExpanded() {
    return mExpanded;
  }
}
