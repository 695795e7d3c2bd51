/*
 * Touch handler for ProductListFragment.ProductAdapter that reports presses to the adapter's
 * listener, with kind choosing which calls are made. Kind 0 reports onLoadStarted on press down
 * and onLoadFinished on release; any other kind reports onLoadFinished on both. Every path returns
 * false, so the event is never consumed and the view's own touch handling still runs.
 */
package products;

import android.view.MotionEvent;
import android.view.View;

public final class ProductTouchListener implements View.OnTouchListener
{
    public final int kind;
    public final ProductListFragment.ProductAdapter owner;

    public ProductTouchListener(final ProductListFragment.ProductAdapter productAdapter, final int kind) {
        this.kind = kind;
        this.owner = productAdapter;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                final ProductListFragment.ProductAdapter adapter = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Other actions, such as
                // move or cancel, fall through to break and report nothing.
                if (motionEvent.getAction() == 0) {
                    adapter.getListener().onLoadFinished();
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    adapter.getListener().onLoadFinished();
                    return false;
                }
                break;
            }
            case 0: {
                final ProductListFragment.ProductAdapter adapter = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (motionEvent.getAction() == 0) {
                    adapter.getListener().onLoadStarted();
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    adapter.getListener().onLoadFinished();
                    return false;
                }
                break;
            }
        }
        return false;
    }
}
