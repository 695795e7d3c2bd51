/*
 * Abstract binding that holds a feature highlight card, a RecyclerView and a Toolbar. A subclass
 * passes the three views it found in the layout to the constructor, which keeps them in final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;

public abstract class FeatureHighlightBinding extends ViewDataBinding {
    public final FeatureHighlightCard featureCard;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public FeatureHighlightBinding(final Object o, final View view, final int n,final FeatureHighlightCard featureCard, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(o, view, n);
        this.featureCard = featureCard;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
