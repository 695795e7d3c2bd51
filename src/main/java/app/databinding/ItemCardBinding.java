/*
 * Binds an item card. Setters store sku, name, label, description and three flags into fields of
 * ProductStockItemBinding, set one dirty bit each and request a rebind; executeBindings then
 * reapplies only the views whose mask overlaps the bits it took. The sku string is loaded as an
 * image through Picasso, and the label and description fill the title and subtitle, whose colour
 * depends on selection. Featured hides the info row and left spacer, and the name goes to the
 * included header binding, which is hidden when the name is empty. Clicks on the action row reach
 * onItemClick, which calls the current item.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageViewTransformation;
import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ItemCardBinding extends ProductStockItemBinding implements PositionClickListener.Callback{
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags = -1L;
    public final Space leftSpace;
    public final TextView titleText;
    public final Space rightSpace;
    public final TextView subtitleText;
    /**
     * Created once in the constructor and reattached to the action row whenever the availability
     * mask is rebound.
     */
    public final View.OnClickListener clickListener;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, (SparseIntArray)null));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields: only the included header
        // binding in slot 9, matching the one case in onFieldChange.
        super(bindingComponent, root, 1, (DetailBinding)bindings[9], (ImageView)bindings[3], (RelativeLayout)bindings[2], (LinearLayout)bindings[1], (QuantitySelector)bindings[8]);
        setContainedBinding(super.checkbox);
        super.image.setTag((Object)null);
        super.infoRow.setTag((Object)null);
        super.actionRow.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.leftSpace = (Space)bindings[4];
        this.leftSpace.setTag((Object)null);
        this.titleText = (TextView)bindings[5];
        this.titleText.setTag((Object)null);
        this.rightSpace = (Space)bindings[6];
        this.rightSpace.setTag((Object)null);
        this.subtitleText = (TextView)bindings[7];
        this.subtitleText.setTag((Object)null);
        super.quantitySelector.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String sku = this.mSku;
        boolean featured = this.mFeatured;
        boolean available = this.mAvailable;
        String description = this.mDescription;
        String name = this.mName;
        String label = this.mLabel;
        boolean selected = this.mSelected;
        int infoRowVisibility = 0;
        int quantitySelectorVisibility = 0;
        boolean actionRowClickable = false;
        float actionRowAlpha = 0.0F;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int descriptionEmptyVisibility = 0;
        int nameEmptyStringVisibility = 0;
        // The dirty bits are 2 sku, 4 featured, 8 available, 16 description, 32 name, 64 item, 128
        // label, 256 selected and 512 full invalidation, so each mask here pairs one setter's bit
        // with 512.
        long dirtyFlags5 = dirtyFlags & 0x204L;
        if (dirtyFlags5 != 0L) {
            if (dirtyFlags5 != 0L) {
                // The high bits ORed into the local copy in these blocks lie outside every mask
                // tested afterwards, so they do not change which views are updated.
                dirtyFlags |= featured ? 2048L : 1024L;
            }

            // For example, setFeatured(true) sets bit 4, mask 0x204 matches, and the info row and
            // left spacer both get 8 (View.GONE).
            infoRowVisibility = featured ? 8 : 0;
        }

        dirtyFlags5 = dirtyFlags & 0x208L;
        if (dirtyFlags5 != 0L) {
            if (dirtyFlags5 != 0L) {
                dirtyFlags |= available ? 2621440L : 1310720L;
            }

            actionRowClickable = !available;
            actionRowAlpha = available ? 0.32F : 1.0F;
            quantitySelectorVisibility = available ? 8 : 0;
        }

        dirtyFlags5 = dirtyFlags & 0x210L;
        if (dirtyFlags5 != 0L) {
            boolean descriptionEmpty = TextUtils.isEmpty(description);
            if (dirtyFlags5 != 0L) {
                dirtyFlags |= descriptionEmpty ? 131072L : 65536L;
            }

            descriptionEmptyVisibility = descriptionEmpty ? 8 : 0;
        }

        dirtyFlags5 = dirtyFlags & 0x220L;
        if (dirtyFlags5 != 0L) {
            boolean hasName = !TextUtils.isEmpty(name);
            if (dirtyFlags5 != 0L) {
                dirtyFlags |= hasName ? 8388608L : 4194304L;
            }

            // With name null or "" this is 8, which hides the whole included header; a non-empty
            // name shows it.
            nameEmptyStringVisibility = hasName ? 0 : 8;
        }

        dirtyFlags5 = dirtyFlags & 0x300L;
        if (dirtyFlags5 != 0L) {
            if (dirtyFlags5 != 0L) {
                dirtyFlags |= selected ? 40960L : 20480L;
            }

            // The colour is read from resources each time the selection bits are dirty, and
            // titleText and subtitleText use the same pair of colour resources.
            titleTextColor = selected ? ViewDataBinding.getColorFromResource(this.titleText, R.color.rabo_primary_darkest) : ViewDataBinding.getColorFromResource(this.titleText, R.color.iron);
            subtitleTextColor = selected ? ViewDataBinding.getColorFromResource(this.subtitleText, R.color.rabo_primary_darkest) : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.iron);
        }

        if ((dirtyFlags & 0x220L) != 0L) {
            // The name goes to the included header binding, and the executePendingBindings call at
            // the end of this method flushes that binding in the same pass.
            super.checkbox.setSiteName(name);
            super.checkbox.getRoot().setVisibility(nameEmptyStringVisibility);
        }

        // Mask 0x202 is bits 2 and 512, so the image reloads after setSku or a full rebind.
        if ((dirtyFlags & 0x202L) != 0L) {
            ImageView imageView = super.image;
            // Load the image with a placeholder, or clear it when there is no URL
            if (!(sku == null || sku.length() == 0)) {
                RequestCreator request = Picasso.get().load(sku);
                request.placeholder(R.drawable.placeholder_favorite);
                // fit and centerCrop together scale the image to fill the view's measured size,
                // cropping whatever overflows.
                request.fit();
                request.centerCrop();
                request.transform(new ImageViewTransformation(imageView));
                request.into(imageView, null);
            } else {
                // Clearing the bitmap stops a card whose sku becomes empty from keeping its
                // previous image.
                imageView.setImageBitmap(null);
            }
        }

        if ((dirtyFlags & 0x204L) != 0L) {
            super.infoRow.setVisibility(infoRowVisibility);
            this.leftSpace.setVisibility(infoRowVisibility);
        }

        if ((dirtyFlags & 0x208L) != 0L) {
            // View.setAlpha exists only from API level 11, hence the version check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                super.actionRow.setAlpha(actionRowAlpha);
            }

            // Clickability is set after the listener because setOnClickListener makes a view
            // clickable, so the reverse order would override setClickable.
            super.actionRow.setOnClickListener(this.clickListener);
            super.actionRow.setClickable(actionRowClickable);
            super.quantitySelector.setVisibility(quantitySelectorVisibility);
        }

        if ((dirtyFlags & 0x300L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }

        if ((dirtyFlags & 0x280L) != 0L) {
            // titleText shows the label.
            TextViewBindingAdapter.setText(this.titleText, label);
        }

        if ((dirtyFlags & 0x210L) != 0L) {
            this.rightSpace.setVisibility(descriptionEmptyVisibility);
            // subtitleText shows the description; the subtitle and right spacer hide together when
            // it is empty.
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.subtitleText.setVisibility(descriptionEmptyVisibility);
        }

        // Flushes the included header so the name set above is applied in this same pass.
        super.checkbox.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (super.checkbox.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                DetailBinding changedBinding = (DetailBinding)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 512 is set; it is part of every mask in executeBindings, so a full pass
            // rebinds every view.
            dirtyFlags = 512L;
        }

        super.checkbox.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setItem(ClickListener item) {
        super.mItem = item;
        synchronized(this) {
            // Bit 64 is in no mask of executeBindings; onItemClick reads mItem when a click
            // happens, so a new item takes effect without rebinding any view.
            dirtyFlags |= 64L;
        }

        super.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setAvailable(boolean available) {
        super.mAvailable = available;
        synchronized(this) {
            dirtyFlags |= 8L;
        }

        super.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        super.mName = name;
        synchronized(this) {
            dirtyFlags |= 32L;
        }

        super.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setFeatured(boolean featured) {
        super.mFeatured = featured;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        super.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSku(String sku) {
        super.mSku = sku;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        super.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLabel(String value) {
        super.mLabel = value;
        synchronized(this) {
            dirtyFlags |= 128L;
        }

        super.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setDescription(String value) {
        super.mDescription = value;
        synchronized(this) {
            dirtyFlags |= 16L;
        }

        super.notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        super.mSelected = selected;
        synchronized(this) {
            dirtyFlags |= 256L;
        }

        super.notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View anyView) {
        // The field is read into a local before the null check, so a concurrent setItem(null)
        // cannot cause a null call between the check and onClick.
        ClickListener item = this.mItem;
        if (item != null) {
            item.onClick();
        }

    }



    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The header layout is included inside the root at slot 0, and its binding is stored in
        // slot 9.
        INCLUDES.setIncludes(0, new String[]{"rabo_header"}, new int[]{9}, new int[]{R.layout.rabo_header});
    }
}
