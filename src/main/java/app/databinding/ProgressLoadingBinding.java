/*
 * Abstract binding for a menu row that holds a progress bar and a content panel, with bindable
 * message, loading, visible and refreshing flags and a click listener. The setters are abstract;
 * only refreshing, loading and item have getters, which read the public m-fields, so they return
 * false or null until something sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class ProgressLoadingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public String mMessage;

  public boolean mLoading;

  public boolean mVisible;

  public boolean mRefreshing;

  public ClickListener mItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentPanel;

  public ProgressLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, LinearLayout contentPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.contentPanel = contentPanel;
  }

  public abstract void setItem(@Nullable ClickListener item);

  public abstract void setLoading(boolean loading);

  /**
   * Named for content visibility, while the matching field is mVisible.
   */
  public abstract void setContentVisible(boolean visible);

  public abstract void setRefreshing(boolean refreshing);

  public boolean getRefreshing() { return mRefreshing; }

  public boolean getLoading() { return mLoading; }

  @Nullable public ClickListener getItem() { return mItem; }

  public abstract void setMessage(@Nullable String message);

  /** Inflates the rabo_menu_item_terminal_connect layout and builds its binding. */
  public static ProgressLoadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding it builds; root may be null when
    // attachToRoot is false.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_menu_item_terminal_connect, root, attachToRoot);
  }

  public static ProgressLoadingBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
