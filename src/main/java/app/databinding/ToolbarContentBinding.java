/*
 * Binds a layout that holds a toolbar and a content text view and has no variables, so its binding
 * state is a single pending flag. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it. hasPendingBindings reports whether the flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ToolbarContentBinding extends ToolbarTitleBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1;

  public ToolbarContentBinding(DataBindingComponent bindingComponent, View view) {
    // Three slots: 0 is the container, 1 the toolbar and 2 the content text; the last two are
    // found by id through the table below.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
  }

  private ToolbarContentBinding(DataBindingComponent bindingComponent, View view, Object[] data) {
    super(bindingComponent, view, 0, (TextView) data[2], (Toolbar) data[1]);
    LinearLayout container = (LinearLayout) data[0];
    // Clears the container's mapping tag once it has been read.
    container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The only test on this value is hasPendingBindings(), which checks it against zero, so the specific nonzero
      // value carries no meaning.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(com.karumi.dexter.R.id.content, 2);
  }
}
