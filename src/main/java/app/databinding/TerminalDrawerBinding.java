package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class TerminalDrawerBinding extends ToolbarBinding6  {

    /**
     * Eight slots: the root, six included layouts and the toolbar.
     */
    public static final ViewDataBinding.e_2 sIncludes = new ViewDataBinding.e_2(8);
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags = -1L;
    public final HeaderRowBinding terminalCard;

    static {
        // Includes go into slots 1 to 6 of the root's children; names, slot indices and layout ids
        // must line up one for one.
        sIncludes.a(0
                , new String[] {"view_terminal", "rabo_menu_item", "rabo_header", "rabo_menu_item", "rabo_menu_item", "rabo_menu_item"}
                , new int[] {1, 2, 3, 4, 5, 6}
                , new int[] {R.layout.view_terminal, R.layout.rabo_menu_item, R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_menu_item, R.layout.rabo_menu_item});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 7);
    }

    public TerminalDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 8, sIncludes, VIEW_ID_MAP));
    }

    // Delegating constructor so the mapped views can be passed to the superclass
    private TerminalDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields watch the included bindings; their ids 0 to 4 match the cases in q().
        super(bindingComponent, root, 5
                , (MenuItemBinding) bindings[2]
                , (MenuItemBinding) bindings[5]
                , (MenuItemBinding) bindings[4]
                , (MenuItemBinding) bindings[6]
                , (TerminalViewBinding) bindings[1]
                , (Toolbar) bindings[7]
        );
        // Links each included binding back to this one so its changes reach this binding.
        if (this.backButton != null) {
            this.backButton.k = this;
        }
        if (this.nextButton != null) {
            this.nextButton.k = this;
        }
        if (this.closeButton != null) {
            this.closeButton.k = this;
        }
        if (this.helpButton != null) {
            this.helpButton.k = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // This included binding has no local field id, so q() never handles its changes.
        this.terminalCard = (HeaderRowBinding) bindings[3];
        if (this.terminalCard != null) {
            this.terminalCard.k = this;
        }
        if (this.headerView != null) {
            this.headerView.k = this;
        }
        root.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x20 is the full-refresh bit set in m(); texts are assigned only on that pass.
        if ((dirtyFlags & 0x20L) != 0) {
            ResourceTextBinder.setTextFromResource(e, R.string.check_for_updates, this.backButton);
            ResourceTextBinder.setTextFromResource(e, R.string.connect_other_terminal, this.nextButton);
            ResourceTextBinder.setTextFromResource(e, R.string.screen_settings_connect_terminal, this.closeButton);
            ResourceTextBinder.setTextFromResource(e, R.string.test_connection, this.helpButton);
            ViewTextBinder2.setTextFromResource(e, R.string.terminal_drawer_connection, this.terminalCard);
        }
        // Included bindings run their own pending updates after this one's.
        headerView.h();
        backButton.h();
        terminalCard.h();
        closeButton.h();
        nextButton.h();
        helpButton.h();
    }

    @Override
    public boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in any included binding count as pending here too.
        if (headerView.k()) {
            return true;
        }
        if (backButton.k()) {
            return true;
        }
        if (terminalCard.k()) {
            return true;
        }
        if (closeButton.k()) {
            return true;
        }
        if (nextButton.k()) {
            return true;
        }
        if (helpButton.k()) {
            return true;
        }
        return false;
    }

    @Override
    public void m() {
        synchronized(this) {
                // Full refresh also resets every included binding so they rebind as well.
                mDirtyFlags = 0x20L;
        }
        headerView.m();
        backButton.m();
        terminalCard.m();
        closeButton.m();
        nextButton.m();
        helpButton.m();
        w();
    }

    @Override
    public boolean q(int localFieldId, Object variable, int variableId) {
        // localFieldId picks which included binding changed; bits 0x1 to 0x10 follow ids 0 to 4.
        switch (localFieldId) {
            case 0 :
                return backButton((MenuItemBinding) variable, variableId);
            case 1 :
                return nextButton((MenuItemBinding) variable, variableId);
            case 2 :
                return closeButton((MenuItemBinding) variable, variableId);
            case 3 :
                return helpButton((MenuItemBinding) variable, variableId);
            case 4 :
                return headerView((TerminalViewBinding) variable, variableId);
        }
        return false;
    }

    private boolean backButton(MenuItemBinding backButtonBinding, int fieldId) {
        // Only field id 0 of the included binding is treated as a change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean nextButton(MenuItemBinding nextButtonBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean closeButton(MenuItemBinding closeButtonBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean helpButton(MenuItemBinding helpButtonBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean headerView(TerminalViewBinding headerViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
