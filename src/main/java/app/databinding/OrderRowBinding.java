/*
 * Binds a selectable row: an included header, four text views, an icon showing the selected state
 * and a clickable action container. Each setter stores its argument in a backing field, sets one
 * dirty bit and requests a rebind. executeBindings snapshots and clears the bits, derives
 * visibilities and the icon from the stored fields, writes only the affected views and then runs
 * the header's pending bindings. Several setters write a field of a different name, so which view
 * a setter reaches follows the backing field. Clicks on the action container pass through a
 * PositionClickListener to onItemClick, which calls the current model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;
import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;

public class OrderRowBinding extends DetailsSummaryBinding implements PositionClickListener.Callback {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Ten binding slots. The view at index 1 includes a header layout, whose binding lands in
        // slot 8 and becomes header.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1, 
            new String[] {"rabo_header"},
            new int[] {8},
            new int[] {R.layout.rabo_header});
    }
    public static final SparseIntArray viewIds;
    static {
        // The chevron is located by its id and fills slot 9, which is passed to the parent as an
        // ImageView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.order_row_chevron, 9);
    }
    
    /**
     * Dirty bits by setter: 0x1 enabled, 0x2 price, 0x4 headline, 0x8 code, 0x10 title, 0x20
     * model, 0x40 currency, 0x80 subtitle, 0x100 full rebind.
     */
    public long dirtyFlags = -1L;
    public final DetailBinding header;
    public final View.OnClickListener clickListener;
    
    public OrderRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private OrderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[9], (TextView) bindings[5]);
        this.container.setTag(null);
        this.actionContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        ((LinearLayout) bindings[0] ).setTag(null);
        this.header = (DetailBinding) bindings[8];
        setContainedBinding(this.header);
        this.iconView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // A single listener, attached to actionContainer whenever the model bit or a full rebind
        // is processed.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this assignment sets 0x100. Every apply mask in executeBindings includes
                // that bit, and header.setEditable(true) runs only under it.
                dirtyFlags = 0x100L;
        }
        header.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        // variable ids are the ones the setters report to notifyPropertyChanged
        switch(variableId) {
            case 8 : {
                setModel((ClickListener) variable);
                return true;
            }
            case 26 : {
                setPrice((java.lang.String) variable);
                return true;
            }
            case 46 : {
                setEnabled((java.lang.Boolean) variable);
                return true;
            }
            case 66 : {
                setSubtitle((java.lang.String) variable);
                return true;
            }
            case 91 : {
                setTitle((java.lang.String) variable);
                return true;
            }
            case 92 : {
                setHeadline((java.lang.String) variable);
                return true;
            }
            case 100 : {
                setCurrency((java.lang.String) variable);
                return true;
            }
            case 112 : {
                setCode((java.lang.String) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setModel(ClickListener model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    /**
     * Stored in mHeadline, which executeBindings uses for the container's visibility and the
     * header's site name.
     */
    @Override
    public void setPrice(String price) {
        this.mHeadline = price;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
    /**
     * A null Boolean is accepted. executeBindings unboxes it with safeUnbox, which gives false and
     * so the unselected icon.
     */
    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Stored in mTitle, which executeBindings writes to titleView.
        this.mTitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }
    /**
     * Stored in mSubtitle, which executeBindings passes to header.setDescription.
     */
    @Override
    public void setTitle(String title) {
        this.mSubtitle = title;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }
    /**
     * Stored in mCurrency, which executeBindings writes to subtitleView and uses for that view's
     * visibility.
     */
    @Override
    public void setHeadline(String headline) {
        this.mCurrency = headline;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }
    /**
     * Stored in mPrice, which executeBindings writes to priceView.
     */
    @Override
    public void setCurrency(String currency) {
        this.mPrice = currency;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }
    @Override
    public void setCode(String code) {
        this.mCode = code;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String currency = null;
        java.lang.String headline = null;
        java.lang.String code = null;
        java.lang.String subtitle = null;
        ClickListener model = null;
        java.lang.String price = null;
        java.lang.Boolean enabled = null;
        java.lang.String description = null;
        Drawable enabledBoolLjavaLangObjectNullDrawableIcSelectedCircleIcSelectCircle = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        enabled = this.mEnabled;
        headline = this.mHeadline;
        currency = this.mCurrency;
        code = this.mCode;
        subtitle = this.mSubtitle;
        model = this.mModel;
        price = this.mPrice;
        description = this.mTitle;

        if ((dirtyFlags & 0x101L) != 0) {
            // Example: enabled true picks ic_selected_circle, while false or null picks
            // ic_select_circle. The chosen drawable is set on iconView further down.
            boolean enabledUnbox = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x101L) != 0) {
                if(enabledUnbox) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            enabledBoolLjavaLangObjectNullDrawableIcSelectedCircleIcSelectCircle = enabledUnbox ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_selected_circle) : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_select_circle);
        }
        // empty texts hide their views (8 = GONE, 0 = VISIBLE)
        int headlineVisibility;
        // Example: setPrice("") leaves mHeadline empty, so headlineVisibility is 8 and the
        // container is hidden. A null value counts as empty too.
        if ((dirtyFlags & 0x102L) != 0) {
            boolean headlineEmpty = TextUtils.isEmpty(headline);
            if ((dirtyFlags & 0x102L) != 0) {
                if(headlineEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            headlineVisibility = headlineEmpty ? 8 : 0;
        } else {
            headlineVisibility = 0;
        }
        int currencyVisibility;
        // The same empty-text rule, here for mCurrency (the value from setHeadline), applied to
        // subtitleView.
        if ((dirtyFlags & 0x104L) != 0) {
            boolean currencyEmpty = TextUtils.isEmpty(currency);
            if ((dirtyFlags & 0x104L) != 0) {
                if(currencyEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            currencyVisibility = currencyEmpty ? 8 : 0;
        } else {
            currencyVisibility = 0;
        }
        boolean modelNotNull = (dirtyFlags & 0x120L) != 0 && model != null;

        if ((dirtyFlags & 0x102L) != 0) {
            this.container.setVisibility(headlineVisibility);
            this.header.setSiteName(headline);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // setOnClickListener makes a view clickable, so setClickable must come after it. With
            // no model set, the container is left unclickable.
            this.actionContainer.setOnClickListener(this.clickListener);
            this.actionContainer.setClickable(modelNotNull);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, description);
        }
        // subtitleView receives the text even when it is empty, and is then set to GONE.
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, currency);
            this.subtitleView.setVisibility(currencyVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, price);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.header.setDescription(subtitle);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.header.setEditable(true);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.iconView.setImageDrawable(enabledBoolLjavaLangObjectNullDrawableIcSelectedCircleIcSelectCircle);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, code);
        }
        // Runs on every pass, after the header setters above, so the header's pending work is
        // flushed together with this row.
        this.header.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ignores both position and view; with no model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        boolean modelJavaLangObjectNull = false;
        ClickListener model = this.mModel;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onClick();
        }
    }
}
