/*
 * Concrete binding for a help menu layout with a toolbar, a search bar, three menu items and a
 * help container, none of them driven by variables. The static id table tells mapBindings which
 * slot each view with an id goes to, and the private constructor casts those slots into the
 * superclass fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public class MenuGridBinding extends SearchToolbarBinding {
  /**
   * Maps view ids to slots in the bindings array; slot 0 is left for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.karumi.dexter.R.id.search_bar, 2);
    sViewsWithIds.put(R.id.btn_call, 3);
    sViewsWithIds.put(R.id.btn_mail, 4);
    sViewsWithIds.put(R.id.container_help, 5);
    sViewsWithIds.put(R.id.btn_show_all, 6);
  }

  public MenuGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private MenuGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order: slots 3, 4, 6, 5, 2 and 1 give the
    // three menu items, the container, the search bar and the toolbar.
    super(bindingComponent, root, 0
        , (RaboMenuItem) bindings[3]
        , (RaboMenuItem) bindings[4]
        , (RaboMenuItem) bindings[6]
        , (LinearLayout) bindings[5]
        , (SearchBar) bindings[2]
        , (Toolbar) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
