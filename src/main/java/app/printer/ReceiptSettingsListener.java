package app.printer;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mividex.pinbox.mpos.App;
import com.mividex.pinbox.mpos.R;

import java.util.List;

import app.databinding.MenuItemBinding;
import app.databinding.SiteListBinding;
import prefs.PreferencesHelper;
import app.receipt.printer.PrinterDevice;
import app.receipt.printer.PrinterPrinter;
import u6.e_2;

/**
 * Serves the printer settings screen: kind 1 handles a loaded printer list, any other kind handles
 * the selected PrinterDevice, and refresh starts a printer search.
 */
public final class ReceiptSettingsListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final int kind;
    public final PrinterSettingsFragment fragment;

    public ReceiptSettingsListener(PrinterSettingsFragment printerSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = printerSettingsFragment;
    }

    @Override
    public void onChanged(Object obj) {
        String string;
        String expression;
        String subtitle = null;
        switch (this.kind) {
            default:
                PrinterSettingsFragment owner = this.fragment;
                PrinterDevice device = (PrinterDevice) obj;
                int initialFlag = PrinterSettingsFragment.INITIAL_FLAG;
                e_2.s(owner, "this$0");
                SiteListBinding binding = owner.binding;
                if (binding != null) {
                    // Each binding read below is checked again because the view can be torn down
                    // between calls; a null binding always ends in a thrown error.
                    binding.footerSection.setChecked(false);
                    SiteListBinding descriptionBinding = owner.binding;
                    if (descriptionBinding != null) {
                        // The footer row shows the chosen device name, with the paper width as its
                        // label.
                        descriptionBinding.footerSection.setDescription(device.name);
                        SiteListBinding labelBinding = owner.binding;
                        if (labelBinding != null) {
                            MenuItemBinding sizeItem = labelBinding.footerSection;
                            Context context = owner.getContext();
                            // Stored paper width in dots
                            int paperSize = PreferencesHelper.getPreferences(App.getAppContext()).getInt("paper_size", -1);
                            // Stays "-" when the fragment has no context, so a label is always
                            // set.
                            String sizeLabel = "-";
                            if (context != null) {
                                if (paperSize == 384) {
                                    string = context.getString(R.string.receipt_size_two_inch);
                                    expression = "it.getString(R.string.receipt_size_two_inch)";
                                } else if (paperSize == 576) {
                                    string = context.getString(R.string.receipt_size_three_inch);
                                    expression = "it.getString(R.string.receipt_size_three_inch)";
                                } else if (paperSize == 832) {
                                    string = context.getString(R.string.receipt_size_four_inch);
                                    expression = "it.getString(R.string.receipt_size_four_inch)";
                                } else {
                                    // An unknown width shows "-" but still gets the change-width
                                    // subtitle, the same as the normal path below.
                                    sizeItem.setLabel(sizeLabel);
                                    SiteListBinding fallbackSubtitleBinding = owner.binding;
                                    if (fallbackSubtitleBinding != null) {
                                        MenuItemBinding fallbackSubtitleItem = fallbackSubtitleBinding.footerSection;
                                        Context fallbackContext = owner.getContext();
                                        if (fallbackContext != null) {
                                            // Without a context, subtitle stays null and the
                                            // subtitle is cleared.
                                            subtitle = fallbackContext.getString(R.string.change_width);
                                        }
                                        fallbackSubtitleItem.setSubtitle(subtitle);
                                        return;
                                    }
                                    e_2.B("binding");
                                    throw null;
                                }
                                // Checks that getString did not return null, naming the source
                                // expression in the error.
                                e_2.r(string, expression);
                                sizeLabel = string;
                            }
                            sizeItem.setLabel(sizeLabel);
                            SiteListBinding subtitleBinding = owner.binding;
                            if (subtitleBinding != null) {
                                MenuItemBinding subtitleItem = subtitleBinding.footerSection;
                                Context subtitleContext = owner.getContext();
                                if (subtitleContext != null) {
                                    subtitle = subtitleContext.getString(R.string.change_width);
                                }
                                subtitleItem.setSubtitle(subtitle);
                                return;
                            }
                            e_2.B("binding");
                            throw null;
                        }
                        e_2.B("binding");
                        throw null;
                    }
                    e_2.B("binding");
                    throw null;
                }
                e_2.B("binding");
                throw null;
            case 1:
                PrinterSettingsFragment listOwner = this.fragment;
                List printers = (List) obj;
                int listInitialFlag = PrinterSettingsFragment.INITIAL_FLAG;
                e_2.s(listOwner, "this$0");
                SiteListBinding refreshBinding = listOwner.binding;
                if (refreshBinding != null) {
                    // The spinner is stopped first so it ends whether or not any printers were
                    // found.
                    refreshBinding.refreshLayout.setRefreshing(false);
                    e_2.r(printers, "it");
                    if (!printers.isEmpty()) {
                        SiteListBinding emptyHideBinding = listOwner.binding;
                        if (emptyHideBinding != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE: with printers found, the
                            // empty-state layout is hidden and the list is shown.
                            emptyHideBinding.rootLayout.setVisibility(8);
                            SiteListBinding listShowBinding = listOwner.binding;
                            if (listShowBinding != null) {
                                listShowBinding.refreshLayout.setVisibility(0);
                                PrinterSettingsFragment.PrinterAdapter printerAdapter = listOwner.adapter;
                                if (printerAdapter != null) {
                                    // The adapter list is replaced, not appended to, so repeated
                                    // searches never duplicate entries.
                                    printerAdapter.printers.clear();
                                    printerAdapter.printers.addAll(printers);
                                    printerAdapter.a.b();
                                    return;
                                }
                                e_2.B("adapter");
                                throw null;
                            }
                            e_2.B("binding");
                            throw null;
                        }
                        e_2.B("binding");
                        throw null;
                    }
                    SiteListBinding emptyShowBinding = listOwner.binding;
                    if (emptyShowBinding != null) {
                        // An empty result shows the empty-state layout and hides the list; the
                        // adapter keeps its old contents.
                        emptyShowBinding.rootLayout.setVisibility(0);
                        SiteListBinding listHideBinding = listOwner.binding;
                        if (listHideBinding != null) {
                            listHideBinding.refreshLayout.setVisibility(8);
                            return;
                        }
                        e_2.B("binding");
                        throw null;
                    }
                    e_2.B("binding");
                    throw null;
                }
                e_2.B("binding");
                throw null;
        }
    }

    @Override
    public void onRefresh() {
        PrinterSettingsFragment owner = this.fragment;
        int initialFlag = PrinterSettingsFragment.INITIAL_FLAG;
        e_2.s(owner, "this$0");
        PrinterSettingsViewModel printerSettingsViewModel = owner.viewModel;
        if (printerSettingsViewModel != null) {
            Context context = owner.getContext();
            if (context != null) {
                // With no context the search is skipped and the refresh spinner is left running
                // until a later list update arrives.
                PrinterPrinter.instance.findPrinter(context, new PrinterListLoadedCallback(printerSettingsViewModel));
            }
        } else {
            // A missing view model is treated as a setup error and throws, while a missing context
            // is ignored.
            e_2.B("viewModel");
            throw null;
        }
    }
}
