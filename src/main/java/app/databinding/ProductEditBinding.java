/*
 * Binds a product edit screen. It maps 22 view slots, including four included layouts inside the
 * low stock container, and drives visibility from the stock and unit flags. It also loads the
 * product image from the view model. Setters set one bit in dirtyFlags2 under the lock and request
 * a rebind. executeBindings takes and clears the bits, applies only the updates whose masks match
 * and then flushes the four included bindings. invalidateAll sets bit 64, which every mask
 * includes, so the first pass applies everything, including the static texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.image.ImageViewTransformation;
import app.product.edit.ProductViewModel;
import app.model.Image;
import app.model.Product;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldUnit;
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

public class ProductEditBinding extends ReceiptFilterBinding {
    /**
     * Two stock item layouts, a header and a menu item are included inside slot 6, and their
     * bindings fill slots 7 to 10.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES2 = new ViewDataBinding.IncludedLayouts(22);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES2.setIncludes(6, new String[]{"rabo_product_stock_item", "rabo_product_stock_item", "rabo_header", "rabo_menu_item"}, new int[]{7, 8, 9, 10}, new int[]{R.layout.rabo_product_stock_item, R.layout.rabo_product_stock_item, R.layout.rabo_header, R.layout.rabo_menu_item});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 11);
        VIEW_IDS.put(R.id.scroll_view, 12);
        VIEW_IDS.put(R.id.btn_edit_image, 13);
        VIEW_IDS.put(R.id.etxt_name, 14);
        VIEW_IDS.put(R.id.selecter_unit, 15);
        VIEW_IDS.put(R.id.etxt_unit, 16);
        VIEW_IDS.put(R.id.etxt_price, 17);
        VIEW_IDS.put(R.id.selector_vat, 18);
        VIEW_IDS.put(R.id.etxt_barcode, 19);
        VIEW_IDS.put(R.id.optn_category, 20);
        VIEW_IDS.put(R.id.btn_delete, 21);
    }

    public final LinearLayout lowStockContainer;
    public final LinearLayout stockContainer;
    public final DetailBinding header;
    /**
     * Bits 1, 2 and 4 mark included binding changes, 8 the stock flag, 16 the unit mode, 32 the
     * view model and 64 a full invalidation.
     */
    public long dirtyFlags2;

    public ProductEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES2, VIEW_IDS));
    }

    private ProductEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3, (RaboButton) bindings[21], (RelativeLayout) bindings[13], (LinearLayout) bindings[2], (RaboTextfield) bindings[19], (RaboTextfield) bindings[14], (RaboTextfieldCurrency) bindings[17], (RaboTextfieldUnit) bindings[16], (RaboTextfield) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[0], (RaboMenuItem) bindings[20], (MenuItemBinding) bindings[10], (ProductStockItemBinding) bindings[7], (ProductStockItemBinding) bindings[8], (ScrollView) bindings[12], (RaboOptionSelector) bindings[15], (RaboOptionSelector) bindings[18], (LinearLayout) bindings[4], (Toolbar) bindings[11]);
        // All bits stay set until invalidateAll at the end of the constructor replaces them with
        // 64.
        this.dirtyFlags2 = -1L;
        this.filterLayout.setTag(null);
        this.unitBaseField.setTag(null);
        this.image.setTag(null);
        this.optionsLayout.setTag(null);
        // These three fields are set here from their slots, not by the superclass.
        stockContainer = (LinearLayout) bindings[5];
        this.stockContainer.setTag(null);
        lowStockContainer = (LinearLayout) bindings[6];
        this.lowStockContainer.setTag(null);
        header = (DetailBinding) bindings[9];
        if (this.header != null) {
            // Linking each included binding to this one routes its rebind requests through this
            // binding.
            this.header.mContainingBinding = this;
        }
        if (this.summaryItem != null) {
            this.summaryItem.mContainingBinding = this;
        }
        if (this.optnQuantitySelector != null) {
            this.optnQuantitySelector.mContainingBinding = this;
        }
        if (this.optnStockIndicator != null) {
            this.optnStockIndicator.mContainingBinding = this;
        }
        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setStockEnabled(Boolean value) {
        // executeBindings reads this field as the apply value that shows the footer.
        this.mStockEnabled = value;
        synchronized (this) {
            // Property id 90 goes out with the change; mask 72 in executeBindings picks up bit 8.
            this.dirtyFlags2 |= 8;
        }
        notifyPropertyChanged(90);
        requestRebind();
    }

    @Override
    public void setUnitMode(Boolean value) {
        this.mUnitMode = value;
        synchronized (this) {
            // Property id 128 goes out with the change; mask 80 picks up bit 16.
            this.dirtyFlags2 |= 16;
        }
        notifyPropertyChanged(128);
        requestRebind();
    }

    @Override
    public void setViewModel(ProductViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            // Property id 137 goes out with the change; mask 96 picks up bit 32 and reloads the
            // image.
            this.dirtyFlags2 |= 32;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags2;
            // Bits are read and cleared under the lock, so a setter call made during binding is
            // kept for the next pass.
            this.dirtyFlags2 = 0;
        }
        Boolean applyEnabled = this.mStockEnabled;
        Boolean resetEnabled = this.mUnitMode;
        ProductViewModel selectedOption = this.mViewModel;
        // Mask 72 is bit 8 plus bit 64. After only setStockEnabled(true) the flags are 8, so only
        // the footer is updated and the unit and image branches are skipped.
        long dirtyApplyEnabled = dirtyFlags & (72);
        // The default GONE stays in effect when unit mode is on. That keeps the low stock
        // container hidden while the other three views show.
        int resetEnabledViewGONEViewVISIBLE = View.GONE;
        int applyEnabledViewVISIBLEViewGONE;
        if (dirtyApplyEnabled != 0) {
            // safeUnbox turns a null Boolean into false, so a null stock flag hides the footer.
            boolean applyEnabledUnboxed = ViewDataBinding.safeUnbox(applyEnabled);
            if (dirtyApplyEnabled != 0) {
                dirtyFlags |= applyEnabledUnboxed ? (256) : (128);
            }
            applyEnabledViewVISIBLEViewGONE = applyEnabledUnboxed ? View.VISIBLE : View.GONE;
        } else {
            applyEnabledViewVISIBLEViewGONE = 0;
        }
        long dirtyResetEnabled = dirtyFlags & (80);
        int resetEnabledViewVISIBLEViewGONE;
        if (dirtyResetEnabled != 0) {
            boolean resetEnabledUnboxed = ViewDataBinding.safeUnbox(resetEnabled);
            if (dirtyResetEnabled != 0) {
                dirtyFlags |= resetEnabledUnboxed ? (4096) : (2048);
            }
            boolean resetDisabled = !resetEnabledUnboxed;
            // With unit mode true, the filter layout, unit field and stock container become
            // VISIBLE and the low stock container GONE; false or null swaps them.
            resetEnabledViewVISIBLEViewGONE = resetEnabledUnboxed ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & (80)) != 0) {
                dirtyFlags |= (resetDisabled) ? (1024) : (512);
            }
            if (resetDisabled) {
                resetEnabledViewGONEViewVISIBLE = View.VISIBLE;
            }
        } else {
            resetEnabledViewVISIBLEViewGONE = 0;
            resetEnabledViewGONEViewVISIBLE = 0;
        }
        long dirtySelectedOption = dirtyFlags & (96);
        String selectedOptionProductImage = null;
        if (dirtySelectedOption != 0) {
            Product selectedOptionProduct = null;
            // Each step of the view model, product and image chain guards against null. A null at
            // any link leaves the path null.
            if (selectedOption != null) {
                selectedOptionProduct = selectedOption.getProduct();
            }
            Image selectedOptionProductImageObject = null;
            if (selectedOptionProduct != null) {
                selectedOptionProductImageObject = selectedOptionProduct.getImage();
            }
            if (selectedOptionProductImageObject != null) {
                selectedOptionProductImage = selectedOptionProductImageObject.getImage();
            }
        }
        if ((dirtyFlags & (80)) != 0) {
            this.filterLayout.setVisibility(resetEnabledViewVISIBLEViewGONE);
            this.unitBaseField.setVisibility(resetEnabledViewVISIBLEViewGONE);
            this.stockContainer.setVisibility(resetEnabledViewVISIBLEViewGONE);
            this.lowStockContainer.setVisibility(resetEnabledViewGONEViewVISIBLE);
        }
        if (dirtySelectedOption != 0) {
            ImageView view = this.image;
            // A null or empty path clears the image. Otherwise Picasso loads it with a
            // placeholder, fits and center-crops it to the view's size, applies the transformation
            // and gives no callback.
            if (!(selectedOptionProductImage == null || selectedOptionProductImage.length() == 0)) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(selectedOptionProductImage);
                request.placeholder(R.drawable.placeholder_favorite);
                request.fit();
                request.centerCrop();
                request.transform(new ImageViewTransformation(view));
                request.into(view, null);
            } else {
                view.setImageBitmap(null);
            }
        }
        if ((dirtyFlags & (64)) != 0) {
            // These texts and states never change, so they are set only on a full invalidation.
            ViewTextBinder2.setTextFromResource(this.mRoot, R.string.product_details_visibility_title, this.header);
            ResourceTextBinder.setTextFromResource(this.mRoot, R.string.product_details_visibility_description, this.summaryItem);
            this.summaryItem.setEnabled(true);
            this.optnQuantitySelector.setDescription(this.mRoot.getResources().getString(R.string.current_stock));
            this.optnQuantitySelector.setSelected(true);
            this.optnStockIndicator.setDescription(this.mRoot.getResources().getString(R.string.low_stock_indication));
            this.optnStockIndicator.setSelected(true);
        }
        if (dirtyApplyEnabled != 0) {
            // The footer is updated only when the stock flag or a full invalidation is pending.
            this.footerLayout.setVisibility(applyEnabledViewVISIBLEViewGONE);
        }
        // The included bindings are flushed after this binding's own updates.
        optnQuantitySelector.executePendingBindings();
        optnStockIndicator.executePendingBindings();
        header.executePendingBindings();
        summaryItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in any of the four included bindings counts.
        synchronized (this) {
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        if (optnQuantitySelector.hasPendingBindings()) {
            return true;
        }
        if (optnStockIndicator.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (summaryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, since bit 64 covers every update. The
            // included bindings are invalidated too.
            this.dirtyFlags2 = 64;
        }
        optnQuantitySelector.invalidateAll();
        optnStockIndicator.invalidateAll();
        header.invalidateAll();
        summaryItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                // A true result makes the framework request a rebind.
                return onChangeFirstSwitch((ProductStockItemBinding) object, fieldId);
            case 1:
                return onChangeSummaryBinding((MenuItemBinding) object, fieldId);
            case 2:
                return onChangeSecondSwitch((ProductStockItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstSwitch(ProductStockItemBinding FirstSwitchBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts. The bit keeps hasPendingBindings true until the next
            // executeBindings clears it.
            case 0:
                synchronized (this) {
                    this.dirtyFlags2 |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSecondSwitch(ProductStockItemBinding SecondSwitchBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags2 |= 4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSummaryBinding(MenuItemBinding SummaryBindingBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags2 |= 2L;
                }
                return true;
        }
        return false;
    }
}
