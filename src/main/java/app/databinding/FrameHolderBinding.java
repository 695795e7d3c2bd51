/*
 * Concrete binding for a layout that is just a FrameLayout with no variables: it maps the view
 * tree, hands the frame to its superclass, registers itself on the root and asks for a first pass.
 * A single dirty bit, 0x1, is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class FrameHolderBinding extends FrameContainerBinding {

  public FrameHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: slot 0 is the root frame, as there are no includes or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private FrameHolderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , 0
        );
    this.frameContainer.setTag(null);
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
