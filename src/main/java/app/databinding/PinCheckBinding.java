/*
 * Abstract binding base that keeps final references to an included header binding, a container
 * layout and a toolbar. It also declares setters for a presenter and a view model, which a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.StateListener;

import com.mividex.pinbox.mpos.ui.check_pin.PinViewModel;

public abstract class PinCheckBinding extends ViewDataBinding {
    
        /**
         * Hold the values for the setters declared below; nothing in this class assigns them.
         */
        public StateListener mPresenter;
        public PinViewModel mCheckPinViewModel;
        public final ContainerBinding4 header;
        public final LinearLayout container;
        public final Toolbar toolbar;
    public PinCheckBinding(Object bindingComponent, View root, int localFieldCount
        , ContainerBinding4 header
        , LinearLayout container
        , TextView label
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.container = container;
        this.toolbar = toolbar;
    }
    public abstract void setPresenter(StateListener presenter);
    public abstract void setCheckPinViewModel(PinViewModel checkPinViewModel);
}
