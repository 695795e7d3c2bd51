/*
 * Binds a search screen that has no expressions of its own. It maps twelve id-matched views and
 * one included filter bar binding into superclass fields, and it only passes binding passes on to
 * appBarContent. Bit 0x1 records a change reported by appBarContent and 0x2 a full refresh.
 * executeBindings clears both bits and runs the include's pending bindings.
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
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public class SearchLayoutBinding extends MainScreenBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Fourteen slots: the root is at 0, the view_filter_bar include at 1, and id-matched views at
    // 2 to 13; the constructor's casts depend on these indices.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, 
        new String[] {"view_filter_bar"},
        new int[] {1},
        new int[] {R.layout.view_filter_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_content, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(com.karumi.dexter.R.id.container, 4);
    sViewsWithIds.put(R.id.recycler_view_day, 5);
    sViewsWithIds.put(R.id.recyclerview_loading_indicator, 6);
    sViewsWithIds.put(R.id.search_content, 7);
    sViewsWithIds.put(R.id.loading_indicator, 8);
    sViewsWithIds.put(R.id.search_description, 9);
    sViewsWithIds.put(R.id.search_recycler_view, 10);
    sViewsWithIds.put(R.id.app_bar_layout, 11);
    sViewsWithIds.put(R.id.search_transaction, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x2.
   */
  public long dirtyFlags = -1;

  public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 covers the single observed included binding; the slot order passed here
    // must match the superclass constructor's parameter order.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[11]
        , (RelativeLayout) bindings[4]
        , (ProductFooterBase) bindings[1]
        , (ProgressBar) bindings[8]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (ProgressBar) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[10]
        , (SearchBar) bindings[12]
        , (SwipeRefreshLayout) bindings[3]
        , (Toolbar) bindings[13]
        );

    setContainedBinding(appBarContent);

    ((LinearLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No bits are read: with no expressions to evaluate, the pass only clears the flags before
      // handing off.
      dirtyFlags = 0L;
    }
    executeBindingsOn(appBarContent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // Invalidating the included binding as well makes its next pass rebind everything.
    appBarContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // Pending work in the include keeps this binding pending even when its own flags are 0.
    if(appBarContent.hasPendingBindings()){
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeAppBarContent((ProductFooterBase) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means any property of the included binding changed
  private boolean onChangeAppBarContent(ProductFooterBase objectValue, int fieldId) {
    // Any change of the included binding marks this one dirty, and hasPendingBindings reports that
    // until the next pass.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
