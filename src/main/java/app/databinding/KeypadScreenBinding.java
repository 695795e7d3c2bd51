/*
 * Declares the view fields of a keypad screen layout, plus an expanded flag whose setter each
 * concrete binding must supply. The constructor stores the icon, split button, keypad, content
 * layout, title, toolbar, subtitle, caption and warning banner it is given. It passes its first
 * three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.WarningBanner;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad;

public abstract class KeypadScreenBinding extends ViewDataBinding {

    public final ImageView icon;
    public final Button btnSplit;
    public final CustomKeypad keyPad;
    public final RelativeLayout contentLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView subtitle;
    public final TextView caption;
    public final WarningBanner banner;
    /**
     * Protected so that a subclass's setExpanded can store the value that getExpanded returns.
     */
    protected boolean expanded;
    public boolean getExpanded() { return expanded; }

    public abstract void setExpanded(final boolean expanded);

    public KeypadScreenBinding(final Object o, final View view, final int n, final ImageView icon, final Button btnSplit, final LinearLayout linearLayout, final CustomKeypad keyPad, final RelativeLayout relativeLayout, final RelativeLayout contentLayout, final ScrollView scrollView, final TextView title, final Toolbar toolbar, final TextView subtitle, final TextView caption, final WarningBanner banner) {
        super(o, view, n);
        this.icon = icon;
        this.btnSplit = btnSplit;
        this.keyPad = keyPad;
        this.contentLayout = contentLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.caption = caption;
        this.banner = banner;
    }
}
