/*
 * Binds the day list screen: nine mapped views, most handed to the parent, plus an empty-state
 * text whose visibility follows the loading flag. setLoading stores the value, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll resets the flags to 0x2. executeBindings snapshots
 * and clears the flags under the lock; if either bit is set, it unboxes the flag and shows the
 * text when true or sets it GONE otherwise. The static table maps layout ids to slots 2 to 8 of
 * the bindings array so mapBindings can find views that carry ids but no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;

public class DayListBinding extends ProductListBinding {
  /**
   * Maps view ids to indexes in the bindings array; slots 0 and 1 are found by their binding tags
   * instead.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public final TextView emptyStateText;

  public DayListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private DayListBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        ,  (AppBarLayout) bindings[7]
        ,  (RelativeLayout) bindings[4]
        ,  (LinearLayout) bindings[2]
        ,  (RecyclerView) bindings[5]
        ,  (ProgressBar) bindings[6]
        ,  (SwipeRefreshLayout) bindings[3]
        ,  (Toolbar) bindings[8]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Held here rather than by the parent; executeBindings writes its visibility.
    this.emptyStateText = (TextView) bindings[1];
    this.emptyStateText.setTag(null);
    // root
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setLoading(Boolean Loading) {
    // The field is written before the dirty bit is raised, so the rebind reads the new value.
    this.mLoading = Loading;
    synchronized(this) {
      // dirtyFlags
      dirtyFlags |= 0x1L;
    }

    notifyPropertyChanged(43);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _changedVariable, int type) {
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags_ = 0;
    synchronized(this) {
      dirtyFlags_ = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Boolean loading_ = mLoading;
    int visibility = 0;

    if ((dirtyFlags_ & 0x03L) != 0) {
        // safeUnbox turns a null Boolean into false, so a null loading value hides the text.
        boolean loadingValue = ViewDataBinding.safeUnbox(loading_);
        if ((dirtyFlags_ & 0x03L) != 0) {
            if (loadingValue) {
                dirtyFlags_ |= 0x8L;
            } else {
                dirtyFlags_ |= 0x4L;
            }
        }
      // Example: loading = true gives VISIBLE; false or null gives GONE.
      visibility = loadingValue ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags_ & 0x03L) != 0) {
      this.emptyStateText.setVisibility(visibility);
    }
  }
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_content, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(com.karumi.dexter.R.id.container, 4);
    sViewsWithIds.put(R.id.recycler_view_day, 5);
    sViewsWithIds.put(R.id.recyclerview_loading_indicator, 6);
    sViewsWithIds.put(R.id.app_bar_layout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

}
