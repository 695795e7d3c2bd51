/*
 * Concrete binding for a layout that includes an outlined button beside a content frame and a
 * loading indicator. On the first pass it sets the button's title from a string resource, and
 * every pass then runs the button's own pending bindings. Bit 0x2 means initial bind and bit 0x1
 * means the included binding changed; the child is observed as local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ProgressOutlineBinding extends ProgressFrameBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the include sits inside the view in slot 1 and its binding goes to slot 2, while
    // the two id-only views take slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"rabo_button_outline"}, new int[] {2}, new int[] {R.layout.rabo_button_outline});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.karumi.dexter.R.id.content, 3);
    sViewsWithIds.put(R.id.loading_indicator, 4);
  }

  public ProgressOutlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProgressOutlineBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ButtonBinding) bindings[2]
        , (FrameLayout) bindings[3]
        , (ProgressBar) bindings[4]
        );
    // Mark this binding as the container of the included layout's binding.
    if (this.innerBinding != null) {
      this.innerBinding.mContainingBinding = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    innerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (innerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  private boolean onChangeInnerBinding(ButtonBinding InnerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInnerBinding((ButtonBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    // Example: right after construction the flags are 0x2, so the title is set; a later child
    // change sets only 0x1, which skips this step and just runs the child.
    if ((dirtyFlags & 0x2L) != 0) {
        this.innerBinding.setTitle(mRoot.getResources().getString(R.string.save_stock));
    }
    // Run the pending bindings of the included layout.
    executeBindingsOn(this.innerBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
