/*
 * Abstract binding base that holds a background Drawable and leaves the setBackground
 * implementation to subclasses.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DrawableBinding extends ViewDataBinding {

    public DrawableBinding(Object component, View view, int bindingId) {
        super(component, view, bindingId);
    }

    public Drawable background;

    public abstract void setBackground(Drawable background);
}
