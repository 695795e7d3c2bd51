/*
 * Binds a settings screen whose labels all come from string resources. It holds three included
 * rabo_header bindings itself and passes two rabo_menu_item bindings to the superclass. All text
 * is pushed only on a full refresh (bit 0x8); later passes just let each included binding run its
 * own pending work. Changes reported by headerSection and footerSection set bits 0x1 and 0x2,
 * which keep hasPendingBindings true until the next pass clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mividex.pinbox.mpos.R;

public class PrinterSettingsBinding extends SiteListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: the root is at 0, the five includes are at 1 to 5 in layout order, and five
    // id-matched views are at 6 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"rabo_header","rabo_menu_item","rabo_header","rabo_menu_item","rabo_header"},
        new int[] {1,2,3,4,5},
        new int[] {R.layout.rabo_header,R.layout.rabo_menu_item,R.layout.rabo_header,R.layout.rabo_menu_item,R.layout.rabo_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.layout_no_printer_found, 7);
    sViewsWithIds.put(R.id.swipe_refresh, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
    sViewsWithIds.put(R.id.txt_help, 10);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  public long dirtyFlags = -1;

  public final DetailBinding mboundView01;

  public final DetailBinding mboundView02;

  public final DetailBinding mboundView03;

  public PrinterSettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PrinterSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 matches the two menu item bindings tracked by onFieldChange. Each slot
    // is cast to the type the superclass constructor expects at that position.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[7]
        , (MenuItemBinding) bindings[2]
        , (RecyclerView) bindings[9]
        , (MenuItemBinding) bindings[4]
        , (SwipeRefreshLayout) bindings[8]
        , (Toolbar) bindings[6]
        , (TextView) bindings[10]
        );
    // Slots 1, 3 and 5 are the rabo_header includes kept in this class.
    this.mboundView01 = (DetailBinding) bindings[1];
    setContainedBinding(mboundView01);

    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView02 = (DetailBinding) bindings[3];
    setContainedBinding(mboundView02);

    this.mboundView03 = (DetailBinding) bindings[5];
    setContainedBinding(mboundView03);

    setContainedBinding(headerSection);

    setContainedBinding(footerSection);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Bit 0x8 comes only from invalidateAll, so these resource texts and the header switch are set
    // once per full refresh. Header and footer changes (0x1, 0x2) are cleared without reapplying
    // them.
    if ((dirtyFlags & 0x8L) != 0L) {
      ViewTextBinder2.setTextFromResource(getRoot(), R.string.auto_print_after_transactions_title, mboundView01);
      ViewTextBinder2.setTextFromResource(getRoot(), R.string.selected_printer, mboundView02);
      ViewTextBinder2.setTextFromResource(getRoot(), R.string.found_printers, mboundView03);
      ResourceTextBinder.setTextFromResource(getRoot(), R.string.auto_print_after_transactions_description, headerSection);
      headerSection.setShowSwitch(true);
    }
    // The children run after their values are set above, so they show the new text in this same
    // pass.
    executeBindingsOn(mboundView01);
    executeBindingsOn(headerSection);
    executeBindingsOn(mboundView02);
    executeBindingsOn(footerSection);
    executeBindingsOn(mboundView03);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // Each child is invalidated too, so a full refresh reaches every included layout, not just
    // this one.
    mboundView01.invalidateAll();
    headerSection.invalidateAll();
    mboundView02.invalidateAll();
    footerSection.invalidateAll();
    mboundView03.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // Any included binding with pending work keeps this binding pending, and the first one found
    // ends the checks.
    if(mboundView01.hasPendingBindings()){
      return true;
    }
    if(headerSection.hasPendingBindings()){
      return true;
    }
    if(mboundView02.hasPendingBindings()){
      return true;
    }
    if(footerSection.hasPendingBindings()){
      return true;
    }
    if(mboundView03.hasPendingBindings()){
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeHeader((MenuItemBinding) object, fieldId);
      case 1:
        return onChangeFooter((MenuItemBinding) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means any property of the included binding changed
  private boolean onChangeHeader(MenuItemBinding objectValue, int fieldId) {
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
  private boolean onChangeFooter(MenuItemBinding objectValue, int fieldId) {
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
}
