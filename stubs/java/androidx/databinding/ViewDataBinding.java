// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: what
// the app's binding classes extend and call. It gathers a layout's views into slots (by their
// "layout/name_N" and "binding_N" tags, by id, and by building the bindings of included layouts),
// marks the root with its binding, runs the binding's dirty work on its own thread once per batch
// of changes, and hands changes of watched Observable and LiveData values back to the binding.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Unlike the library's ViewDataBinding, this stub has no unbind or rebind callbacks. It schedules
 * every pass with a Handler post on the creating thread, where the library uses Choreographer
 * frame callbacks from API 16 on.
 */
public abstract class ViewDataBinding extends BaseObservable {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private static final int ROOT_TAG_KEY = com.mividex.pinbox.mpos.R.id.dataBinding;

    protected final View mRoot;
    /** The binding whose layout includes this one: it runs this one's work in its own pass. */
    public ViewDataBinding mContainingBinding;

    private final Watch[] watches;
    private final Handler thread;
    private boolean posted;
    private boolean running;
    private boolean registeringLiveData;
    private LifecycleOwner owner;
    private LifecycleEventObserver startWatch;

    private final Runnable postedPass = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                posted = false;
            }
            if (mRoot.isAttachedToWindow()) {
                executePendingBindings();
            } else {
                mRoot.removeOnAttachStateChangeListener(whenAttached);
                mRoot.addOnAttachStateChangeListener(whenAttached);
            }
        }
    };

    /** Runs the pass that waited for a detached root, once the root is attached. */
    private final View.OnAttachStateChangeListener whenAttached = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            postedPass.run();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    /** component: unused here (mapBindings takes it); watchedCount: how many values the binding watches. */
    protected ViewDataBinding(Object component, View root, int watchedCount) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("bindings need a thread with a looper");
        }
        thread = new Handler(looper);
        mRoot = root;
        watches = new Watch[watchedCount];
    }

    /** Writes the dirty values to the views. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks everything dirty and asks for a pass. */
    public abstract void invalidateAll();

    /** Watched value number slot changed (property: a BR id); true when that needs a pass. */
    protected abstract boolean onFieldChange(int slot, Object value, int property);

    /**
     * The library declares setVariable abstract; here a binding that does not override it takes no
     * variable and always answers false.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View root) {
        root.setTag(ROOT_TAG_KEY, this);
    }

    static ViewDataBinding boundTo(View view) {
        Object tag = view == null ? null : view.getTag(ROOT_TAG_KEY);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Posts one pass for any number of changes. An included binding asks its container; while the
     * lifecycle owner is not started, nothing is posted: the start runs the pass.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (posted) {
                return;
            }
            posted = true;
        }
        thread.post(postedPass);
    }

    /** Runs the pass now; an included binding runs its container's pass, which covers it. */
    public void executePendingBindings() {
        // The library always hands an included binding's call to its container, which only asks
        // for a later pass while it is running; this stub instead runs the included binding's own
        // pass at once in that case.
        if (mContainingBinding != null && !mContainingBinding.running) {
            mContainingBinding.executePendingBindings();
        } else {
            runPass();
        }
    }

    private void runPass() {
        if (running) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        running = true;
        try {
            executeBindings();
        } finally {
            running = false;
        }
    }

    /** A container's pass runs that of each binding it includes through this. */
    protected static void executeBindingsOn(ViewDataBinding included) {
        if (included != null) {
            included.runPass();
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /** Watched LiveData values are observed for this owner, and passes wait until it is started. */
    public void setLifecycleOwner(LifecycleOwner next) {
        if (next == owner) {
            return;
        }
        if (owner != null && startWatch != null) {
            owner.getLifecycle().removeObserver(startWatch);
        }
        owner = next;
        if (next != null) {
            if (startWatch == null) {
                startWatch = new StartWatch(this);
            }
            next.getLifecycle().addObserver(startWatch);
        }
        for (Watch watch : watches) {
            if (watch != null) {
                watch.useOwner(next);
            }
        }
    }

    /** Holds the binding weakly, so that a long-lived owner does not keep it. */
    private static final class StartWatch implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> ref;

        StartWatch(ViewDataBinding binding) {
            ref = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding binding = ref.get();
            if (binding != null && event == Lifecycle.Event.ON_START) {
                binding.executePendingBindings();
            }
        }
    }

    /** Watches value as number slot (null stops watching); true when what is watched there changed. */
    protected boolean updateRegistration(int slot, Observable value) {
        return watch(slot, value);
    }

    protected boolean updateLiveDataRegistration(int slot, LiveData<?> value) {
        // Observing hands over the current value at once: that is no change.
        registeringLiveData = true;
        try {
            return watch(slot, value);
        } finally {
            registeringLiveData = false;
        }
    }

    private boolean watch(int slot, Object value) {
        Watch watch = watches[slot];
        if (value == null) {
            if (watch == null) {
                return false;
            }
            // The library answers false when the slot already watches nothing; this stub answers
            // true whenever a Watch exists for the slot, even one already following null.
            watch.follow(null);
            return true;
        }
        if (watch == null) {
            watch = new Watch(this, slot);
            watch.useOwner(owner);
            watches[slot] = watch;
        } else if (watch.value == value) {
            return false;
        }
        watch.follow(value);
        return true;
    }

    private void changed(int slot, Object value, int property) {
        if (!registeringLiveData && onFieldChange(slot, value, property)) {
            requestRebind();
        }
    }

    /** Follows the value in one slot, an Observable or a LiveData, for a binding held weakly. */
    private static final class Watch extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> ref;
        private final int slot;
        Object value;
        private LifecycleOwner owner;

        Watch(ViewDataBinding binding, int slot) {
            ref = new WeakReference<>(binding);
            this.slot = slot;
        }

        void follow(Object next) {
            stop();
            value = next;
            if (next instanceof Observable) {
                ((Observable) next).addOnPropertyChangedCallback(this);
            } else {
                observe();
            }
        }

        void useOwner(LifecycleOwner next) {
            if (next == owner) {
                return;
            }
            if (value instanceof LiveData) {
                ((LiveData<?>) value).removeObserver(this);
            }
            owner = next;
            observe();
        }

        @SuppressWarnings("unchecked")
        private void observe() {
            if (value instanceof LiveData && owner != null) {
                ((LiveData<Object>) value).observe(owner, this);
            }
        }

        private void stop() {
            if (value instanceof Observable) {
                ((Observable) value).removeOnPropertyChangedCallback(this);
            } else if (value instanceof LiveData) {
                ((LiveData<?>) value).removeObserver(this);
            }
        }

        /** The binding, or null once it is gone (then this stops following). */
        private ViewDataBinding binding() {
            ViewDataBinding binding = ref.get();
            if (binding == null) {
                follow(null);
            }
            return binding;
        }

        @Override
        public void onPropertyChanged(Observable sender, int property) {
            ViewDataBinding binding = binding();
            if (binding != null && sender == value) {
                binding.changed(slot, sender, property);
            }
        }

        @Override
        public void onChanged(Object ignored) {
            ViewDataBinding binding = binding();
            if (binding != null) {
                binding.changed(slot, value, 0);
            }
        }
    }

    /** Two-way text of an included binding: onChange runs when it reports the property (or all). */
    public abstract static class PropertyChangedInverseListener extends Observable.OnPropertyChangedCallback
            implements InverseBindingListener {
        private final int property;

        public PropertyChangedInverseListener(int property) {
            this.property = property;
        }

        @Override
        public void onPropertyChanged(Observable sender, int changed) {
            if (changed == property || changed == 0) {
                onChange();
            }
        }
    }

    /** Moves included's two-way listener from before to now. */
    protected static void setBindingInverseListener(ViewDataBinding included, InverseBindingListener before,
            PropertyChangedInverseListener now) {
        if (before == now) {
            return;
        }
        if (before != null) {
            included.removeOnPropertyChangedCallback((PropertyChangedInverseListener) before);
        }
        if (now != null) {
            included.addOnPropertyChangedCallback(now);
        }
    }

    protected static int getBuildSdkInt() {
        return SDK_INT;
    }

    protected static int getColorFromResource(View view, int colorId) {
        // The library falls back to Resources.getColor below API 23; this stub always calls
        // Context.getColor, which exists only from API 23.
        return view.getContext().getColor(colorId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object component) {
        // The library turns a component that is not a DataBindingComponent into an
        // IllegalArgumentException; here the cast throws ClassCastException instead.
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) component);
    }

    /** Per slot of a layout: the layouts its view includes, in order, the slots they fill and their ids. */
    public static class IncludedLayouts {
        final String[][] names;
        final int[][] slots;
        final int[][] layoutIds;

        public IncludedLayouts(int slotCount) {
            names = new String[slotCount][];
            slots = new int[slotCount][];
            layoutIds = new int[slotCount][];
        }

        public void setIncludes(int slot, String[] names, int[] slots, int[] layoutIds) {
            this.names[slot] = names;
            this.slots[slot] = slots;
            this.layoutIds[slot] = layoutIds;
        }
    }

    /**
     * The views of the layout inflated at root, by slot: the root and views by the number that
     * ends their tag, other views by idSlots, and an included layout's root by the binding built on it.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int slotCount,
            IncludedLayouts includes, SparseIntArray idSlots) {
        Object[] found = new Object[slotCount];
        gather(component, root, true, found, includes, idSlots);
        return found;
    }

    private static void gather(DataBindingComponent component, View view, boolean isRoot, Object[] found,
            IncludedLayouts includes, SparseIntArray idSlots) {
        if (boundTo(view) != null) {
            return;
        }
        int slot = tagSlot(view.getTag(), isRoot);
        if (slot >= 0) {
            if (found[slot] == null) {
                found[slot] = view;
            }
        } else if (idSlots != null && view.getId() > 0) {
            int byId = idSlots.get(view.getId(), -1);
            if (byId >= 0 && found[byId] == null) {
                found[byId] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = slot >= 0 && includes != null ? includes.names[slot] : null;
        int from = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int which = included == null ? -1 : includedAt(child.getTag(), included, from);
            if (which < 0) {
                gather(component, child, false, found, includes, idSlots);
            } else {
                // Included layouts stand in the order that the list gives them.
                from = which + 1;
                // The library gathers a merge-rooted include's run of sibling views, tagged
                // name_0, name_1 and on, into one View[] binding; this stub binds only the child
                // tagged _0 and walks the rest as plain views.
                found[includes.slots[slot][which]] =
                        DataBindingUtil.bindRoot(component, child, includes.layoutIds[slot][which]);
            }
        }
    }

    /** The slot a tag gives: "binding_N" anywhere, "layout/name_N" on the root only; else -1. */
    private static int tagSlot(Object tag, boolean isRoot) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (isRoot && text.startsWith("layout")) {
            String number = text.substring(text.lastIndexOf('_') + 1);
            return !number.isEmpty() && number.chars().allMatch(Character::isDigit) ? Integer.parseInt(number) : -1;
        }
        return text.startsWith("binding_") ? Integer.parseInt(text.substring("binding_".length())) : -1;
    }

    /** Which of names, from index from on, the root tag "layout/name_0" names; else -1. */
    private static int includedAt(Object tag, String[] names, int from) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        if (!text.startsWith("layout") || slash < 0 || !text.endsWith("_0")) {
            return -1;
        }
        String name = text.substring(slash + 1, text.length() - 2);
        for (int i = from; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }
}
