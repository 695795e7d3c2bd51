/*
 * Abstract binding base that keeps an icon, a title, a subtitle and a Toolbar from its constructor
 * arguments, and passes the binding component, root view and int on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding5 extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final Toolbar toolbar;

    public ToolbarBinding5(Object object, View view, int parentType, LinearLayout container, ImageView icon, TextView title, LinearLayout headerLayout, TextView subtitle, Toolbar toolbar) {
        super(object, view, parentType);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
}
