package app.printer

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref
import app.receipt.printer.DimensionUtils
import app.receipt.printer.PrinterDevice
import app.receipt.printer.PrinterPrinter
import app.receipt.printer.Width384Listener
import app.receipt.printer.Width576Listener
import app.receipt.printer.Width832Listener
import app.receipt.printer.PaperSizes
import app.databinding.FragmentSettingsPrinterBinding
import app.databinding.PrinterItemBinding
import app.databinding.SelectReceiptWidthBinding
import app.barcode.ui.DismissDispatchListener
import prefs.PreferencesHelper
import app.common.BaseFragment
import app.common.ClickListener

/**
 * Printer settings fragment class
 *
 */
class PrinterSettingsFragment: BaseFragment() {

    // Binding
    lateinit var binding: FragmentSettingsPrinterBinding

    // View model
    lateinit var viewModel: PrinterSettingsViewModel

    // Printer list adapter
    lateinit var adapter: PrinterAdapter

    /**
     * Called when the view is created
     *
     * @param inflater: The layout inflater
     * @param container: The injection parent view
     * @param savedInstanceState: Activity saved state
     * @return The fragment root view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSettingsPrinterBinding.inflate(
        inflater,
        container,
        false
    ).let { binding ->
        // Binding
        this.binding = binding

        // Scoped to the fragment, so the state survives configuration changes but not leaving the
        // fragment.
        ViewModelProvider(this)[PrinterSettingsViewModel::class.java].also { viewModel ->
            // View model
            this.viewModel = viewModel

            // Navigation click
            binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, INITIAL_FLAG))

            // Check if running on phone or tablet
            if (isTablet) {
                // On tablets the back arrow is removed.
                binding.toolbar.navigationIcon = null
            }

            // List adapter
            val adapter = PrinterAdapter()
            // The adapter starts empty; the printers observer fills it.
            this.adapter = adapter

            // Item layout manager
            binding.itemList.layoutManager = LinearLayoutManager(context)

            // Set list adapter
            binding.itemList.adapter = adapter

            // Refresh data layout
            binding.refreshLayout.setOnRefreshListener(ReceiptSettingsListener(this, INITIAL_FLAG))

            // Paper size
            binding.footerSection.setItem(object: ClickListener {

                // Does nothing until a printer is selected, since the default width comes from its
                // paper size.
                override fun onClick() {
                    viewModel.selectedPrinter.value?.also { printer ->
                        // Paper size key of the printer device
                        val key = printer.paperSizeKey

                        // Saved paper width
                        val width = App.appContext().run {
                            // -1 marks a width that was never saved.
                            PreferencesHelper.preferences(this).getInt("paper_size", -1)
                        }

                        // A saved width beats the printer default; if the printer's key is missing
                        // from PaperSizes.sizes, !! throws. Example: with nothing saved and a
                        // 576-dot key, the middle option starts selected.
                        context?.let { context ->
                            // Dialog reference handed to the width listeners
                            val dialogRef = Ref.ObjectRef<AlertDialog>()

                            // Selected width
                            val selectedWidth = width.takeIf { length -> length != -1 }
                                ?: PaperSizes.sizes[key]!!.dotWidth

                            // Create line layout
                            val wrapper = LinearLayout(context).apply {
                                // Set vertical layout
                                orientation = LinearLayout.VERTICAL

                                // Set layout params
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                // Horizontal padding
                                setPadding(
                                    DimensionUtils.applyDimension(
                                        context,
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        24f
                                    ).toInt(),
                                    0,
                                    DimensionUtils.applyDimension(
                                        context,
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        24f
                                    ).toInt(),
                                    0
                                )
                            }

                            // Inflate width selection layout
                            val widthBinding = SelectReceiptWidthBinding.inflate(LayoutInflater.from(context))

                            // Update binding
                            widthBinding.firstPin.apply {
                                // Only 384, 576 and 832 are offered; any other saved width leaves
                                // all three unselected.
                                setSelected(selectedWidth == 384)
                                setItem(
                                    Width384Listener(widthBinding, dialogRef)
                                )
                            }

                            // Update binding
                            widthBinding.secondPin.apply {
                                setSelected(selectedWidth == 576)
                                setItem(
                                    Width576Listener(widthBinding, dialogRef)
                                )
                            }

                            // Update binding
                            widthBinding.thirdPin.apply {
                                setSelected(selectedWidth == 832)
                                setItem(
                                    Width832Listener(widthBinding, dialogRef)
                                )
                            }

                            // Add view to default wrapper layout
                            wrapper.addView(widthBinding.root)

                            // The listeners get the ref before the dialog exists and must read it
                            // only after it is filled in below.
                            val dialog = AlertDialog.Builder(context).apply {
                                setTitle(
                                    context.getString(R.string.select_receipt_size)
                                )

                                // Set view
                                setView(wrapper)
                            }.create()
                            // Filled before show so a tap in the dialog can already dismiss it.
                            dialogRef.element = dialog
                            dialog.show()

                            // The dialog is returned so the dismiss listener is added even though
                            // it is already showing.
                            dialogRef.element
                        }?.also { dialog ->
                            dialog.setOnDismissListener(DismissDispatchListener(this@PrinterSettingsFragment))
                        }
                    }
                }
            })

            // Auto print
            binding.headerSection.setItem(object: ClickListener {

                /**
                 * Called the auto printing item has been clicked
                 *
                 */
                override fun onClick() = viewModel.run {
                    // Flips the flag, saves it and then redraws the header so all three agree.
                    autoPrint = viewModel.autoPrint.equals(true).not()

                    App.appContext().also { context ->
                        PreferencesHelper.preferences(context).edit()
                            .putBoolean("use_auto_print", viewModel.autoPrint).apply()
                    }

                    // Update item selection
                    binding.headerSection.setHighlighted(viewModel.autoPrint)
                }
            })

            // Check version
            if (Build.VERSION.SDK_INT >= 24) {
                // FROM_HTML_MODE_LEGACY needs API 24; older versions use the deprecated
                // one-argument call.
                binding.emptyText.text = Html.fromHtml(getString(R.string.no_printer_found_tip), Html.FROM_HTML_MODE_LEGACY)
            } else {
                // Suppressed because this branch runs only below API 24.
                @Suppress("DEPRECATION")
                binding.emptyText.text = Html.fromHtml(getString(R.string.no_printer_found_tip))
            }

            // Movement method
            binding.emptyText.movementMethod = LinkMovementMethod.getInstance()

            // Set on click listener
            binding.emptyText.setOnClickListener(FragmentClickListener(this, 1))

            // Printer list observer
            viewModel.printers.observe(viewLifecycleOwner, ReceiptSettingsListener(this, 1))

            // Change observer
            viewModel.selectedPrinter.observe(viewLifecycleOwner, ReceiptSettingsListener(this, 2))

            // Selected printer row defaults
            binding.footerSection.setChecked(true)
            // Placeholder row until the selection observer fills in a printer.
            binding.footerSection.setDescription(context?.getString(R.string.no_printer_selected))
            binding.footerSection.setLabel("")
            binding.footerSection.setSubtitle("")

            // Search for printer devices
            context?.also { context ->
                PrinterPrinter.search(context, PrinterListLoadedCallback(viewModel))
            }
        }

        // Return root view
        binding.root
    }

    /**
     * Called after the view has been created
     *
     * @param view: The inflated fragment layout
     * @param savedInstanceState: Activity saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel is set in onCreateView, so it is ready here.
        super.onViewCreated(view, savedInstanceState)

        // Update header section
        binding.headerSection.setHighlighted(viewModel.autoPrint)
    }

    /**
     * Class PrinterAdapter
     *
     */
    inner class PrinterAdapter: RecyclerView.Adapter<PrinterAdapter.PrinterViewHolder>() {

        // Printer list
        var printers: MutableList<PrinterDevice> = mutableListOf()

        /**
         * This list is separate from the view model's; it is filled outside this adapter.
         */
        override fun getItemCount(): Int = printers.size

        /**
         * Called the bind the list item view
         *
         * @param holder: The list items view holder
         */
        override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
            // Reads preferences on every bind, so the highlight follows the saved address rather
            // than selectedPrinter.
            printers[position].also { printer ->
                // Update list item name
                holder.binding.setSubtitle(printer.name)

                // Update selection state
                holder.binding.setSelected(printer.address == App.appContext().run {
                    // An empty default means no row is highlighted unless a printer has an empty
                    // address.
                    PreferencesHelper.preferences(this).getString("printer_address", "") ?: ""
                })

                // Update click action
                holder.binding.setItem(SelectPrinterClickListener(this@PrinterSettingsFragment, printer))
            }
        }

        /**
         * Called the create the list items view holder
         *
         * @param parent: Injection parent view
         * @param viewType: The list item view type
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterViewHolder {
            // attachToParent is false; RecyclerView attaches the item view itself.
            LayoutInflater.from(parent.context).also { inflater ->
                return PrinterViewHolder(PrinterItemBinding.inflate(inflater, parent, false))
            }
        }

        /**
         * Class PrinterViewHolder
         *
         * @property binding: View data binding
         */
        inner class PrinterViewHolder(val binding: PrinterItemBinding): RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Flag passed to the navigation and refresh listeners; 1 and 2 select other behaviours.
     */
    companion object {
        // Initial flag
        const val INITIAL_FLAG = 0
    }
}
