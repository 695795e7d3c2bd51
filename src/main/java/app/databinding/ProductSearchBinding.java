/*
 * Binds a product search screen. The constructor maps a 7-slot view array, with the root
 * LinearLayout in slot 0 and the toolbar, search button, search field, clear button, grid and
 * loading indicator, located by id, in slots 1 to 6, and passes them to the parent class. There
 * are no variables or observed fields, so the dirty flags only mark a pending first pass, and
 * executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class ProductSearchBinding extends GridSearchBinding  {

  public static final SparseIntArray sparseIds;
  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.toolbar, 1);
    sparseIds.put(R.id.btn_search, 2);
    sparseIds.put(R.id.etxt_search, 3);
    sparseIds.put(R.id.btn_clear, 4);
    sparseIds.put(R.id.gridview, 5);
    sparseIds.put(R.id.loading_indicator, 6);
  }
  public long mDirtyFlags = -1L;

  public ProductSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sparseIds));
  }

  private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the clear button (slot 4) before the search button (slot 2), so the
    // argument order differs from the slot order.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2],
        (EditText) bindings[3], (GridView) bindings[5], (ProgressBar) bindings[6],
        (Toolbar) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Reset the flags
      mDirtyFlags = 0;
    }
  }
}
