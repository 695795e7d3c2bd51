/*
 * Abstract binding that holds a toolbar, an image view and a surface view. The constructor stores
 * them as final fields, as they are handed in by a concrete subclass, and the class adds no
 * binding logic of its own.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ImageSurfaceBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView imageView;
    public final SurfaceView surfaceView;

    public ImageSurfaceBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView, SurfaceView surfaceView, Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.surfaceView = surfaceView;
    }

}
