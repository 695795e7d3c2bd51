/*
 * Builds the create-or-edit screen for a single product and writes each edit straight into the
 * product held by a fragment-scoped ProductViewModel. onCreate reads the launch arguments,
 * registers the barcode-scanner launcher and adds the fragment to ListenerRegistry. onCreateView
 * seeds the view model once, binds every field to it and wires the stock selectors, the category
 * chooser, the delete dialog and the optional image. Results come back through onActivityResult
 * (category and image), onString (barcode value) and the handlers registered at creation. Stock
 * state lives in the view model's quantity, maxQuantity, editingItem and changed fields, and
 * setupStockSelector and updateStockViews keep it in step.
 */
package app.product.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ClickListener
import app.image.ImageViewTransformation
import app.base.loadImageFile
import app.base.loadImageUrl
import app.databinding.ReceiptFilterBinding
import app.viewmodel2.StringCallback
import app.model.Product
import app.model.User
import app.model.UserRole
import app.model.VatRate
import app.productview.ProductCallback
import app.productview.QuantityListener
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder
import app.remote.ImageUploader
import app.remote.ListenerRegistry
import app.remote.ProductManager
import app.remote.SettingsManager
import app.remote.StockManager
import app.settings.products.ProductsViewModel
import app.terminal2.ServerConfig
import app.terminal2.toPercentLabel
import app.ui2.DecimalInputFilter
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File
import java.math.BigDecimal
import ui.category.ChooseCategoryFragment

class ProductDetailsFragment : BaseFragment(), StringCallback {

    companion object {
        /**
         * Packs the arguments that onCreate reads back under the same keys, so a key must be
         * renamed in both places. The mode is stored as its ordinal, so reordering EditMode
         * changes how saved arguments are read. A productId of -1 opens the screen for a new
         * product.
         */
        fun newInstance(
            type: EditMode, productId: Int, ean: String = "", name: String = "",
            price: String = "", imageUrl: String = "", isExternal: Boolean = false,
            isFromSearch: Boolean = false
        ): ProductDetailsFragment {
            val args = Bundle()
            args.putInt("type", type.ordinal)
            args.putInt("product_id", productId)
            args.putString("ean", ean)
            args.putString("name", name)
            args.putString("price", price)
            args.putString("img_url", imageUrl)
            args.putBoolean("external", isExternal)
            args.putBoolean("from_search", isFromSearch)
            return ProductDetailsFragment().apply { arguments = args }
        }
    }

    lateinit var binding: ReceiptFilterBinding
    lateinit var viewModel: ProductViewModel
    /**
     * Read once when the fragment is constructed, falling back to an empty User; only the role
     * check in onCreateView uses it.
     */
    private val store: User = CurrentUserHolder.currentUser ?: User()
    /**
     * Activity-scoped, unlike viewModel, which onCreateView obtains per fragment with
     * ViewModelProvider(this).
     */
    val viewModel2: ProductsViewModel by activityViewModels()
    private var barcodeLauncher: ActivityResultLauncher<Intent>? = null

    private var type: EditMode = EditMode.NEW
    var loadingDialog: androidx.appcompat.app.AlertDialog? = null
    // Picasso holds its target weakly, so the current one is kept here until it completes.
    private var imageTarget: ImageTarget? = null
    /**
     * -1 means a new product. This value decides the toolbar title, how the price is seeded and
     * whether delete is offered.
     */
    private var productId: Int = -1
    private var ean: String = ""
    private var price: String = "0"
    private var name: String = ""
    private var imageUrl: String = ""
    var isExternal: Boolean = false
    private var isFromSearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Turns the stored ordinal back into an EditMode.
            this.type = EditMode.values()[it.getInt("type")]
            this.productId = it.getInt("product_id")
            this.ean = it.getString("ean", "")
            this.name = it.getString("name", "")
            this.price = it.getString("price", "0")
            this.imageUrl = it.getString("img_url", "")
            this.isExternal = it.getBoolean("external", false)
            this.isFromSearch = it.getBoolean("from_search", false)
        }

        // The Activity Result API needs registration before the fragment is started, so this has
        // to stay in onCreate and can't move into the barcode field's click handler.
        barcodeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FavoriteEventHandler(this, 2)
        )

        // Keyed by hashCode; onDestroy unregisters the same key.
        ListenerRegistry.register(this.hashCode(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReceiptFilterBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        binding.viewModel = viewModel

        context?.let {
            loadingDialog = DialogUtils.showLoadingDialog(it, "")
        }

        // The view model outlives the view, so the product is built only the first time and edits
        // survive view recreation. A new product gets id -1, the passed name, price and EAN, and
        // the "vat_standard" setting's value or 0 as VAT.
        if (viewModel.product == null) {
            if (productId == -1) {
                val price = if (price.isNotEmpty()) BigDecimal(price) else BigDecimal.ZERO
                val vat = SettingsManager.findSetting("vat_standard", "")?.getIntValue() ?: 0
                viewModel.product = Product(
                    -1, this.name, price, vat, null, true, null, null, null, ean, null, null, false
                )
            } else {
                // Works on the object returned by copy(), not on the result of findById itself.
                viewModel.product = ProductManager.findById(productId)?.copy()
            }
            // Starts timestamp at the product's price in cents; the currency field's listener
            // later overwrites it.
            viewModel.timestamp = viewModel.product?.priceCents ?: 0L
        }

        updateCategoryName()

        viewModel.product?.let { product: Product ->
            product.categoryId?.let {
                viewModel.category = CategoriesManager.getCategoryById(it)
            }
            binding.summaryItem.isHighlighted = product.isVisible
        }

        binding.toolbar.title = if (productId == -1) {
            getString(R.string.screen_settings_new_favorite)
        } else {
            viewModel.product?.name
        }

        this.binding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 0))
        this.binding.summaryItem.setClickListener(ClickListener {
            // Toggles visibility on the product. The highlight then shows true when there is no
            // product.
            viewModel.product?.let { it.isVisible = !it.isVisible }
            binding.summaryItem.isHighlighted = viewModel.product?.isVisible ?: true
        })

        // Only these roles may save or delete products
        val canEdit = when (UserRole.fromName(store.userRole)) {
            UserRole.CONTRACT_OWNER, UserRole.ADMINISTRATOR, UserRole.USER_PLUS, UserRole.FINANCE -> true
            else -> false
        }
        // Without an edit role the toolbar has no save menu, and the delete container stays hidden
        // further down.
        if (canEdit) {
            this.binding.toolbar.inflateMenu(R.menu.menu_save)
            this.binding.toolbar.setOnMenuItemClickListener(FavoriteEventHandler(this, 0))
        }

        binding.changeImageButton.setOnClickListener(ToolbarClickListener(this, 1))

        if (productId != -1) {
            // A new product's price string becomes cents. For example, "12.34" becomes 1234, and
            // toLong drops any fraction left after multiplying, so "1.999" becomes 199.
            binding.currencyField.amount = viewModel.product?.priceCents ?: 0L
        } else if (this.price != "") {
            binding.currencyField.amount = BigDecimal(this.price).multiply(BigDecimal(100)).toLong()
        }

        binding.nameField.setText(viewModel.product?.name ?: "")
        binding.nameField.listener = object : ProductCallback {
            override fun onLabelChanged(value: String) {
                viewModel.product?.name = value
            }

            override fun onCleared() {}
        }

        binding.currencyField.setListener { viewModel.timestamp = it }

        // Index 0 is "piece" and 1 is "unit", matching the option order set on the next line.
        viewModel.selectedIndex = if (viewModel.product == null || !viewModel.product!!.isUsesUnit) 0 else 1
        binding.unitSelector.setOptions(listOf(getString(R.string.piece), getString(R.string.unit)))
        binding.unitSelector.setSelectedListener { setSelectedOption(it) }
        binding.unitSelector.setSelected(viewModel.selectedIndex)

        // Applies the index to the product and the layout directly, so isUsesUnit and the unit
        // mode match the selector from the start.
        setSelectedOption(viewModel.selectedIndex)

        binding.unitNameField.textField.setText(viewModel.product?.unit ?: "")

        binding.unitNameField.textField.setMaxCharacter(6)

        binding.unitNameField.textField.listener = object : ProductCallback {
            override fun onLabelChanged(value: String) {
                // The unit name also becomes the unit-base field's value id, so both fields show
                // the same unit.
                binding.unitBaseField.setValueId(value)
                viewModel.product?.unit = value
            }

            override fun onCleared() {}
        }

        // A missing unit base defaults to 1, so the field below shows "1.0" rather than staying
        // empty.
        if (viewModel.product?.unitBase == null) {
            viewModel.product?.unitBase = 1f
        }
        binding.unitBaseField.setText(viewModel.product?.unitBase?.toString() ?: "")
        binding.unitBaseField.setValueId(viewModel.product?.unit ?: "")
        // Signed decimal number input
        binding.unitBaseField.setInputType(12290)
        val unitBaseInput = binding.unitBaseField.binding.etxtInput
        // Appends the decimal filter to the filters the field already has instead of replacing
        // them.
        unitBaseInput.filters = unitBaseInput.filters + DecimalInputFilter(5, 2)
        binding.unitBaseField.listener = object : ProductCallback {
            override fun onLabelChanged(value: String) {

                // A minus sign is removed from the text and the update is abandoned. The unit base
                // is updated only once the rewritten text, now without the sign, comes back
                // through this listener.
                if (value.contains("-")) {

                    binding.unitBaseField.setText(value.replace("-", ""))

                    Toast.makeText(
                            requireContext(),
                            getString(R.string.add_number_larger_than_zero),
                            Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // A lone "." becomes "0." so that BigDecimal can parse it. An empty string becomes
                // 0, and "2.5" is stored as 2.5f.
                val newValue = if (value.compareTo(".") == 0) "0." else value

                val newBigDecimal = if (value.isEmpty()) BigDecimal(0) else BigDecimal(newValue)

                viewModel.product?.unitBase = newBigDecimal.toFloat()
            }

            override fun onCleared() {}
        }

        binding.vatSelector.setOptions(
            listOf(VatRate.ZERO.toPercentLabel(), VatRate.LOW.toPercentLabel(), VatRate.REGULAR.toPercentLabel())
        )
        // Maps the selector position back to a rate. Positions 0 and 1 give ZERO and LOW; any
        // other position gives REGULAR.
        binding.vatSelector.setSelectedListener {
            viewModel.product?.vatValue =
                when (it) {
                    0 -> VatRate.ZERO.vatValue
                    1 -> VatRate.LOW.vatValue
                    else -> VatRate.REGULAR.vatValue
                }
        }

        val vatPercent = viewModel.product?.vatValue ?: 0
        // Reverse of the mapping above. Any VAT value that resolves to neither REGULAR nor LOW
        // selects position 0.
        val selection = when (VatRate.lookupByVatValue(vatPercent)) {
            VatRate.REGULAR -> 2
            VatRate.LOW -> 1
            else -> 0
        }
        binding.vatSelector.setSelected(selection)

        binding.barcodeField.setText(viewModel.product?.ean ?: "")
        // Launches the scanner with the PRODUCT_EDIT barcode type. Its result goes to the handler
        // passed to registerForActivityResult in onCreate.
        binding.barcodeField.clickListener = {
            val intent: Intent = Intent(context, BarcodeScannerActivity::class.java)
            intent.putExtra("barcode_type", "PRODUCT_EDIT")
            barcodeLauncher?.launch(intent, null)
        }

        binding.barcodeField.listener = object : ProductCallback {
            override fun onLabelChanged(value: String) {

                viewModel.product?.ean = value
            }

            override fun onCleared() {}
        }

        val requiredContext = requireContext()
        binding.categoryItem.setValue(
            viewModel.category?.name ?: requiredContext.getString(R.string.no_category)
        )
        // Opens the chooser with the current category id, or -1 when there is none. Request code
        // 1008 is the one onActivityResult checks when the choice comes back.
        binding.categoryItem.clickListener = {
            val arguments = bundleOf("category_id" to (viewModel.category?.id ?: -1))
            val category = ChooseCategoryFragment()
            category.arguments = arguments
            category.setTargetFragment(
                this@ProductDetailsFragment,
                1008
            )
            (activity as BaseActivity).showFragment(category, false, true, true, isTablet, false)
        }

        // Looks up the stock record for this terminal and product. Without one, quantity starts at
        // 0 and maxQuantity at -1, the value the stock listeners treat as unset.
        viewModel.editingItem = StockManager.findStock(ServerConfig.terminalSerial, productId)
        viewModel.quantity = viewModel.editingItem?.available ?: 0
        viewModel.maxQuantity = viewModel.editingItem?.minimum ?: -1

        binding.stockEnabled = SettingsManager.findSetting("stock_enabled", "")?.isEnabled ?: false

        setupStockSelector()

        updateStockViews()

        // Deletion needs an edit role and a saved product; ids of -1 or 0 hide it.
        binding.deleteContainer.visibility = if (canEdit && productId > 0) View.VISIBLE else View.GONE
        binding.deleteContainer.setOnClickListener {
            DialogUtils.showAlertDialog(context, getString(R.string.dialog_settings_confirm_favorite_delete), getString(R.string.dialog_settings_confirm_favorite_delete_message), getString(
                R.string.dialog_settings_confirm_favorite_delete_confirm_button), getString(
                R.string.dialog_settings_confirm_favorite_delete_cancel_button), false, DeleteProductListener(this))
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view doesn't add a second one.
        viewModel.uiState.observe(viewLifecycleOwner, FavoriteEventHandler(this, 1))

        // On tablets the back icon is removed for existing products, unless the screen was opened
        // from search.
        if (isTablet && type != EditMode.NEW && !isFromSearch) {
            binding.toolbar.navigationIcon = null
        }

        if (this.imageUrl.isNotEmpty()) {
            context?.let {
                val target: ImageTarget = ImageTarget(this, it)
                imageTarget = target
                val creator: RequestCreator = Picasso.get().load(this.imageUrl).centerCrop()
                val displayMetrics: DisplayMetrics = it.resources.displayMetrics
                val dpi: Float = displayMetrics.densityDpi.toFloat()
                val density: Float = 160.0f
                // Converts 144 dp into pixels. At 480 dpi, 480 / 160 × 144 gives 432 pixels for
                // both width and height.
                val width: Int = (dpi / density * 144.0f).toInt()
                val height: Int = (it.resources.displayMetrics.densityDpi / 160.0f * 144.0f).toInt()
                creator.resize(width, height)
                creator.transform(ImageViewTransformation(it))
                creator.into(target)
            }
        } else {
            // Without a URL, falls back to the photo file kept in the view model, if any.
            val file: File? = viewModel.photoFile
            if (file != null) {
                binding.image.loadImageFile(file)
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        ListenerRegistry.unregister(this.hashCode())
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getActivity() is HomeActivity) {
            (getActivity() as HomeActivity).setSupportBannerVisible(isTablet)
        }
    }

    /**
     * Takes a barcode from the StringCallback registered in onCreate and writes it to both the
     * product and the field. A barcode that another product already uses is dropped after
     * isDuplicateBarcode has shown its dialog.
     */
    override fun onString(value: String) {
        if (!isDuplicateBarcode(value)) {
            viewModel.product?.ean = value
            binding.barcodeField.setText(value)
        }
    }

    /**
     * Returns true, after showing an alert, when another product already has this EAN. An empty
     * EAN is never a duplicate, and the product being edited may keep its own code. With no
     * product loaded, any match counts as a duplicate.
     */
    fun isDuplicateBarcode(ean: String): Boolean {
        if (ean.isNotEmpty()) {
            val prod = ProductManager.findByEan(ean)
            if (prod != null) {
                val same = prod.id == viewModel.product?.id
                if (viewModel.product == null || !same) {
                    context?.let {
                        DialogUtils.showAlertDialog(
                            it, getString(R.string.barcode_already_in_use),
                            getString(R.string.barcode_already_in_use_message, prod.name),
                            getString(R.string.action_ok)
                        )
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets the quantity selector to viewModel.quantity, with both state flags following whether a
     * stock record exists. Reassigning the listener on every call is safe because it replaces, not
     * adds.
     */
    private fun setupStockSelector() {
        binding.optnQuantitySelector.quantitySelector.setValueState(
            viewModel.quantity,
            viewModel.editingItem != null, viewModel.editingItem != null
        )
        binding.optnQuantitySelector.setClickListener {
            binding.optnQuantitySelector.quantitySelector.applyValue(
                viewModel.quantity
            )
        }
        binding.optnQuantitySelector.quantitySelector.listener = object : QuantityListener {
            override fun onQuantityChanged(value: Int) {
                viewModel.quantity = value
                // The first change on a product without stock turns the unset maximum into 5. For
                // example, setting 3 gives quantity 3 and maxQuantity 5.
                if (viewModel.editingItem == null && viewModel.maxQuantity == -1) {
                    viewModel.maxQuantity = 5
                }
                if (value == 0) {
                    // Going back to 0 without a stock record resets maxQuantity to -1, which hides
                    // the indicator again.
                    if (viewModel.editingItem == null) {
                        viewModel.maxQuantity = -1
                    } else {
                        viewModel.product?.let {
                            // With an existing record, the delete request runs only on the first
                            // drop to 0. The changed flag then blocks repeats, and the callback
                            // rebuilds both stock views after the reset.
                            if (!viewModel.changed) {
                                StockManager.deleteStock(
                                    viewModel.listKey,
                                    it.id, ResetStateCallback(viewModel) {
                                        setupStockSelector()
                                        updateStockViews()
                                    }
                                )
                            }
                        }
                        viewModel.changed = true
                    }
                }
                updateStockViews()
            }

            override fun onDeselect() {}
        }
    }

    private fun updateStockViews() {
        // The indicator shows once a quantity is entered or a stock record exists.
        binding.optnStockIndicator.root.visibility = if (viewModel.quantity > 0 || viewModel.editingItem != null) View.VISIBLE else View.GONE
        // The second argument is false only when there is no record, quantity is 0 or less, and
        // maxQuantity isn't above 0.
        binding.optnStockIndicator.quantitySelector.setValueState(
            viewModel.maxQuantity,
            (if ((viewModel.editingItem == null) && (viewModel.quantity <= 0)) viewModel.maxQuantity > 0 else true)
        )
        binding.optnStockIndicator.setClickListener {
            binding.optnStockIndicator.quantitySelector.applyValue(
                viewModel.maxQuantity
            )
        }
        binding.optnStockIndicator.quantitySelector.listener = object : QuantityListener {
            override fun onQuantityChanged(value: Int) {
                // A new maximum re-runs setupStockSelector so that the quantity selector is
                // refreshed as well.
                viewModel.maxQuantity = value
                setupStockSelector()
            }

            override fun onDeselect() {}
        }
    }

    /**
     * Keeps the selected index, the product's isUsesUnit and the layout's unit mode in step; index
     * 1 means unit.
     */
    private fun setSelectedOption(option: Int) {
        this.viewModel.selectedIndex = option
        val usesUnit = this.viewModel.selectedIndex == 1
        this.viewModel.product?.isUsesUnit = usesUnit
        this.binding.setUnitMode(usesUnit)
    }

    /**
     * Sets the host activity's result to the current EAN under "eanCode", but doesn't finish the
     * activity.
     */
    fun returnEanResult() {
        val intent = Intent()
        intent.putExtra("eanCode", viewModel.product?.ean)

        getActivity()?.setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Re-resolves the category from the product's categoryId. A product without one clears the
     * category, and with no product the category is left as it is.
     */
    private fun updateCategoryName() {
        this.viewModel.product?.let { product ->
            this.viewModel.category = product.categoryId?.let {
                CategoriesManager.getCategoryById(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var categoryId: Int?
        // Result of the category chooser
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            // A missing extra or -1 both end up as null, which removes the product's category.
            categoryId = data?.getIntExtra("category_id", -1)
            if (categoryId == -1) {
                categoryId = null
            }
            viewModel.product?.categoryId = categoryId
            updateCategoryName()
        }
        // Result of the image picker
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {

            // The picked image is read from ImageUploader's shared field, not from the result
            // intent.
            viewModel.product?.image = ImageUploader.image
            binding.image.loadImageUrl(viewModel.product?.image?.image)

        }
    }

}
