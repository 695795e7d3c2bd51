/*
 * Abstract binding for a row layout with a LinearLayout root, an ImageView icon and three
 * TextViews, each held in a public final field that the constructor assigns once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public static final int STATE_NONE = 0;

    /**
     * obj and i go to ViewDataBinding. The five views are stored by position, so callers have to
     * pass them in this exact order.
     */
    public InfoRowBinding(Object obj, View root, int i, LinearLayout rootLoaded, ImageView iconViewLoad, TextView firstLabelLoad, TextView secondLabelLoad, TextView thirdLabelLoad) {
        super(obj, root, i);
        this.rootLayout = rootLoaded;
        this.iconView = iconViewLoad;
        this.firstLabel = firstLabelLoad;
        this.secondLabel = secondLabelLoad;
        this.thirdLabel = thirdLabelLoad;
    }

}
