/*
 * A ConstraintLayout helper that applies its own visibility and elevation to the views it
 * references. init records which of the two attributes appear in the layout XML. On attach, each
 * referenced view takes the group's visibility, and a positive group elevation is added to each
 * view's translationZ. setVisibility and setElevation re-apply the features through the parent,
 * and applyLayoutFeaturesInConstraintSet does the same for a given container; all of this applies
 * only when the parent is a ConstraintLayout.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class ReferencedGroup extends androidx.constraintlayout.widget.ConstraintHelper {
    public boolean visibilityEnabled;
    public boolean elevationEnabled;


    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    protected ReferencedGroup() {
        super((Context) null);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Only the visibility and elevation attributes are read, and each turns a feature on;
            // nothing here turns one off again.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    visibilityEnabled = true;
                }

                if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    elevationEnabled = true;
                }
            }
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (visibilityEnabled || elevationEnabled) {
            ViewParent parent = this.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout)parent;
                int groupVisibility = this.getVisibility();
                float groupElevation = this.getElevation();

                // Walks the ids referenced by the helper; an id with no matching view in the
                // container is skipped.
                for (int i = 0; i < this.mCount; ++i) {
                    int id = this.mIds[i];
                    View view = container.getViewById(id);
                    if (view != null) {
                        if (visibilityEnabled) {
                            view.setVisibility(groupVisibility);
                        }

                        // The elevation is added, not set: a group elevation of 4 on a view with
                        // translationZ 2 gives 6, and an elevation of 0 or less leaves the view
                        // unchanged.
                        if (elevationEnabled && groupElevation > 0.0F) {
                            view.setTranslationZ(view.getTranslationZ() + groupElevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout container = (ConstraintLayout)parent;
            this.applyLayoutFeatures(container);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            ConstraintLayout container = (ConstraintLayout)parent;
            this.applyLayoutFeatures(container);
        }
    }
}
