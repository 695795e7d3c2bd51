/*
 * Abstract binding for a web page screen with a collapsing app bar. It exposes the header image,
 * the toolbar, the title and subtitle text views and the web view as final fields, with
 * DEFAULT_VARIANT set to 0 when the class loads.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class WebPageBinding extends ViewDataBinding {
    public WebPageBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView headerImage
        , Toolbar toolbar, TextView titleView, TextView subtitleView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.webView = webView;
    }

    public final ImageView headerImage;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final WebView webView;

    static {
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;
}
