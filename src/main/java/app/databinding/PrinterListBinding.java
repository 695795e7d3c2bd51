/*
 * Binds a list screen's included action button to a PrinterListViewModel: the loading flag
 * disables the button and the buttonVisible flag hides it. Setters and observable callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings later swaps the flags out under
 * the lock and reapplies only the views whose bits are set. Bit 0x1 marks a loading change, 0x2 a
 * button change, 0x4 a visibility change, 0x8 a new view model and 0x10 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

import viewmodel.PrinterListViewModel;

public class PrinterListBinding extends ListBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Three binding slots: the root layout is at 0, and the rabo_button include is at 1 inside it.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"rabo_button"},
        new int[] {1},
        new int[] {R.layout.rabo_button});
    sViewsWithIds = new SparseIntArray();
    // The recycler view is matched by its id rather than by a binding tag, and it lands in slot 2.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10 before the first
   * bind.
   */
  public long dirtyFlags = -1;

  public PrinterListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PrinterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (RaboButtonBinding) bindings[1]
        , (RecyclerView) bindings[2]
        );

    setContainedBinding(actionButton);
    ((ConstraintLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setListState(PrinterListViewModel listState) {
    this.listState = listState;
    synchronized(this) {
      // Marks a new view model, so both button expressions are reevaluated on the next pass.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(136);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PrinterListViewModel listState = this.listState;
    boolean buttonEnabled = false;
    // Defaults to View.VISIBLE (0), and stays that way when the view model or its flag is null.
    int buttonVisibility = 0;
    // Mask 0x1d is 0x1, 0x4, 0x8 and 0x10 combined, so nothing is read unless loading, visibility,
    // the view model or a full refresh changed.
    if ((dirtyFlags & 0x1dL) != 0L) {
      if ((dirtyFlags & 0x19L) != 0L) {
        ObservableBoolean loading = null;
        if (listState != null) {
          loading = (ObservableBoolean) listState.loading;
        }
        // Re-observes the current loading flag as local field 0, so its later changes reach
        // onChangeListStateLoading; a null view model registers null instead.
        updateRegistration(0, loading);
        // the button is enabled while not loading
        buttonEnabled = !(loading != null && loading.get());
      }
      // Mask 0x1c leaves out 0x1, so a loading change alone never touches visibility; for example,
      // flags 0x1 give 0x1 & 0x1c = 0.
      long visibilityFlags = dirtyFlags & 0x1cL;
      if (visibilityFlags != 0L) {
        ObservableBoolean buttonVisible = null;
        if (listState != null) {
          buttonVisible = (ObservableBoolean) listState.buttonVisible;
        }
        updateRegistration(2, buttonVisible);
        boolean visible = buttonVisible != null && buttonVisible.get();
        if (visibilityFlags != 0L) {
          dirtyFlags |= visible ? 0x40L : 0x20L;
        }
        if (!visible) {
          buttonVisibility = View.GONE;
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      actionButton.setDisabled(!buttonEnabled);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
      actionButton.getRoot().setVisibility(buttonVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0L) {
      // Only a full refresh sets 0x10, so the button label is bound once and not on later changes.
      ViewTextBinder.bindStringResource(getRoot(), R.string.add_to_order, actionButton);
    }
    // Runs the included button's own pending bindings after its properties have been set above.
    executeBindingsOn(actionButton);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    actionButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if(actionButton.hasPendingBindings()){
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeListStateLoading((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeActionButton((RaboButtonBinding) object, fieldId);
      case 2:
        return onChangeListStateButtonVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means any property of the observed object changed
  private boolean onChangeListStateLoading(ObservableBoolean objectValue, int fieldId) {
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
  private boolean onChangeActionButton(RaboButtonBinding objectValue, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeListStateButtonVisible(ObservableBoolean objectValue, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
}
