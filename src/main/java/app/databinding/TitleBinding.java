package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final LinearLayout container;
    public String title;
    public String subtitle;

    public TitleBinding(Object component, View root, int count, LinearLayout container) {
        super(component, root, count);
        this.container = container;
    }

    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);

}
