/*
 * Concrete binding for a LinearLayout that includes a button layout, and on the first pass sets
 * the button's text from the add_new_ledger string. It observes the child as its one local field,
 * forwards invalidation to it, reports pending work when either binding has any, and ends each
 * pass by executing the child's bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class RaboButtonHolderBinding extends BaseSingleFieldBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Two slots: the include is inside the root in slot 0 and its binding lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"rabo_button"}, new int[] {1}, new int[] {R.layout.rabo_button});
  }

  public RaboButtonHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  private RaboButtonHolderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (RaboButtonBinding) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // Mark this binding as the container of the included layout's binding.
    if (this.innerBinding != null) {
      this.innerBinding.mContainingBinding = this;
    }
    this.layoutContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the initial bind that sets the text; 0x1 is set only when the child reports a
        // change.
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

  private boolean onChangeInnerBinding(RaboButtonBinding InnerBinding, int fieldId) {
    // fieldId 0 is the whole-object change id, so only that marks this binding dirty; any other id
    // returns false.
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
        return onChangeInnerBinding((RaboButtonBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only on the initial bit, so child changes alone leave the text as it is.
      ViewTextBinder.bindStringResource(mRoot, R.string.add_new_ledger, this.innerBinding);
    }
    // Run the pending bindings of the included layout.
    executeBindingsOn(this.innerBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
