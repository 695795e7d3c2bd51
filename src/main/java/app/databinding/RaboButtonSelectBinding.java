/*
 * Abstract binding for a selectable two-option button layout. It keeps the two option containers
 * and the label in final fields, and holds title, subtitle, model and selected state in public
 * fields. Writing those values is left to the abstract setters, and getters return the subtitle,
 * model and selected state. The static inflate method builds the binding for the
 * rabo_button_select layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;

public abstract class RaboButtonSelectBinding extends ViewDataBinding {
    public final LinearLayout firstOption;

    public String mTitle;
    public String mSubtitle;
    public ClickListener mModel;
    public boolean mSelected;

    public RaboButtonSelectBinding(Object bindingComponentObj, View root, int localFieldCount, LinearLayout firstOption, LinearLayout secondOption, TextView label) {
        super(bindingComponentObj, root, localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.label = label;
    }

    /**
     * The model must be non-null, while the title and subtitle may be null.
     */
    public abstract void setTitle(@Nullable String title);public abstract void setSubtitle(@Nullable String subtitle);public abstract void setModel(@NonNull ClickListener model);public abstract void setSelected(boolean selected);

    /**
     * The getters return whatever the fields currently hold. They do not read the views. There is
     * no getter for the title.
     */
    public String getSubtitle() {
        return mSubtitle;
    }

    public ClickListener getModel() {
        return mModel;
    }

    public boolean getSelected() {
        return mSelected;
    }

public final LinearLayout secondOption;
    public final TextView label;
    @NonNull
    public static RaboButtonSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The layout is inflated with a null binding component, and the result is cast to this
        // abstract type.
        return (RaboButtonSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rabo_button_select, root, attachToRoot, null);
    }

}
