/*
 * Binds a settings menu made of a header, twelve menu items and one included outline button. The
 * constructor maps fifteen slots, using sIncludes for the button and sViewsWithIds for the rest,
 * links the button as a contained binding and schedules a full bind. On that pass, marked by bit
 * 0x2, the button gets the log-out string and a value resolved from R.color.danger. Changes
 * reported by the button set only bit 0x1, which does no work here but still flushes the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public class SettingsMenuBinding extends MenuBinding2 {

  /**
   * Declared with its initializer ahead of the static block, so it already exists when setIncludes
   * runs there.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(15);
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  public SettingsMenuBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 15, sIncludes,
            sViewsWithIds));
  }

  private SettingsMenuBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // The 1 is the count of observed local fields, the appBar binding handled as case 0 in
    // onFieldChange.
    super(paramDataBindingComponent, paramView, 1,
        (ButtonBinding) arrayOfObject[1],
        (RaboHeader) arrayOfObject[5],
        (RaboMenuItem) arrayOfObject[13],
        (RaboMenuItem) arrayOfObject[4],
        (RaboMenuItem) arrayOfObject[14],
        (RaboMenuItem) arrayOfObject[11],
        (RaboMenuItem) arrayOfObject[2],
        (RaboMenuItem) arrayOfObject[3],
        (RaboMenuItem) arrayOfObject[12],
        (RaboMenuItem) arrayOfObject[6],
        (RaboMenuItem) arrayOfObject[8],
        (RaboMenuItem) arrayOfObject[9],
        (RaboMenuItem) arrayOfObject[7],
        (RaboMenuItem) arrayOfObject[10]);
    setContainedBinding(this.appBar);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    boolean booleanVal = false;
    switch (paramInt1) {
      default:
        break;
      case 0: {
        ButtonBinding localAppBarBinding = (ButtonBinding) paramObject;
        // Only field id 0 counts as a change; it sets bit 0x1 and returns true so a rebind is
        // scheduled.
        if (paramInt2 == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x1L;
          }
          booleanVal = true;
        }
        break;
      }
    }

    return booleanVal;
  }

  @Override
  public void executeBindings() {
    long dirt_val = 0;
    synchronized (this) {
      dirt_val = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: right after invalidateAll the mask is 0x2, so the title and color are pushed; a
    // later child change leaves 0x1 and skips this block.
    if ((dirt_val & 0x2L) != 0) {
      this.appBar.setTitle(getRoot().getResources().getString(R.string.log_out));
      this.appBar.setCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.danger));
    }
    // Runs on every pass so the included button applies its own pending values.
    this.appBar.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.appBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    this.appBar.invalidateAll();
    requestRebind();
  }

  static {
    // The root's include of rabo_button_outline fills slot 1; slots 2 to 14 come from the id table
    // below.
    sIncludes.setIncludes(0, new String[]{"rabo_button_outline"}, new int[]{1},
        new int[]{R.layout.rabo_button_outline});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.optn_feedback, 2);
    sViewsWithIds.put(R.id.optn_help_and_contact, 3);
    sViewsWithIds.put(R.id.optn_contract, 4);
    sViewsWithIds.put(R.id.header_settings, 5);
    sViewsWithIds.put(R.id.optn_pay, 6);
    sViewsWithIds.put(R.id.optn_sites, 7);
    sViewsWithIds.put(R.id.optn_receipt, 8);
    sViewsWithIds.put(R.id.optn_receipt_printer, 9);
    sViewsWithIds.put(R.id.optn_users, 10);
    sViewsWithIds.put(R.id.optn_export, 11);
    sViewsWithIds.put(R.id.optn_language, 12);
    sViewsWithIds.put(R.id.optn_about, 13);
    sViewsWithIds.put(R.id.optn_developer, 14);
  }
}
