/*
 * Drives the register tab of the home screen under Robolectric against a signed-in test account,
 * and checks each way of selling by the resulting Cart lines and the view model's amount in cents.
 * Each test calls signIn, which seeds a Drinks category and the Coffee product and waits for the
 * product and category managers to load, then calls register to build the home activity and find
 * its CashRegisterFragment. Screens that the register starts are picked up with started and built
 * separately from the intent it sent; where a result matters it is handed back by hand.
 * SignedIn.await is given the condition each step waits for, and tearDown destroys the activity,
 * closes the session and empties the managers' shared lists so nothing carries over to the next
 * test.
 */
package com.mividex.pinbox.mpos.ui.cash_register

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeBytes
import app.barcode.BarcodeEntry
import app.cart.item.CartItemView
import app.databinding.KeyPadBinding3
import app.order.select.OrderQueueFragment
import app.payment.ui.CheckoutFragment
import app.productselect.ChooseProductFragment
import app.productview.ProductView
import app.products.ProductsFragment
import app.products.ProductsListFragment
import app.remote.Cart
import app.remote.CategoriesManager
import app.remote.OrderGroupManager
import app.remote.ProductManager
import app.remote.SignedIn
import app.remote.StockManager
import app.remote.laidOut
import app.remote.texts
import app.search2.SearchProductsFragment
import app.viewmodel.EditStockSheet
import belvomex.capture.Device
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import com.mividex.pinbox.mpos.ui.barcode_scanner.add_to_product.BarcodeToProductActivity
import com.mividex.pinbox.mpos.ui.cash_register.order_queue.OrderQueueActivity
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad
import com.mividex.pinbox.mpos.ui.discount.DiscountActivity
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.settings.SettingsActivity
import app.product.edit.ProductDetailsFragment
import com.mividex.pinbox.mpos.ui.search.SearchActivity
import java.math.BigDecimal
import java.time.Duration
import model.CaptureEvent
import model.OrderItem
import app.model.PaymentLine
import app.model.VatRate
import order.discount.DiscountSheet
import discount.DiscountUnitFragment
import order.safe.SafeOrderSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import scanner.ScannerSession
import status.DeviceState
import stubs.backend.Account
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType

/** The register tab after login, on the stand-in backend: the cart filled from product tiles,
 *  the keypad, search, barcodes (camera and external scanner), discounts, line edits and parked
 *  orders. */
@RunWith(RobolectricTestRunner::class)
class CashRegisterFragmentTest {

    /**
     * The account the tests run against; assertions read session.contract to see what the backend
     * saved, and tearDown closes it.
     */
    private lateinit var session: SignedIn
    /**
     * Id of the seeded Coffee product, read back from the account's JSON; it stays 0 until signIn
     * has run.
     */
    private var coffee = 0
    private lateinit var home: HomeActivity
    /**
     * Null when a test never calls register, so the ?. chain in tearDown then does nothing.
     */
    private var shown: ActivityController<HomeActivity>? = null

    /**
     * prepare runs inside the account setup after Drinks and Coffee exist, so extra data can refer
     * to the coffee id or the existing category.
     */
    private fun signIn(prepare: (Account) -> Unit = {}) {
        session = SignedIn("CONTRACT_OWNER", "use_products" to "true") { account ->
            val c = account.contract()
            // The category's id comes from the JSON object that category returns; Coffee is filed
            // under it.
            val drinks = c.category("Drinks", "#FF0000").get("id").asInt
            // Coffee sells at 2.50 and carries EAN, so both scan tests and the lookup tests find
            // it by that code.
            coffee = c.product("Coffee", "2.50", 9, drinks).apply { addProperty("ean", EAN) }.get("id").asInt
            prepare(account)
        }
        // Each fetch callback adds one, so the wait below ends only after both lists have loaded,
        // in either order.
        var loaded = 0
        ProductManager.fetchProducts { loaded++ }
        CategoriesManager.fetchCategories { loaded++ }
        SignedIn.await { loaded == 2 }
    }

    @After
    fun tearDown() {
        shown?.pause()?.stop()?.destroy() // its register leaves the cart's and the scanner's listeners
        // Closed after the activity, whose teardown still runs while the session is open.
        session.close()
        // These managers hold process-wide lists; without the reset the next test's fetch would
        // start on this test's products, categories and parked orders.
        ProductManager.products = mutableListOf()
        CategoriesManager.categories = ArrayList()
        OrderGroupManager.orderGroups.value = emptyList()
    }

    private fun register(): CashRegisterFragment {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the lookup below.
        shown = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = shown!!.get()
        SignedIn.await { true }
        // single() fails the test when the home screen holds no register, or more than one.
        return home.supportFragmentManager.fragments.filterIsInstance<CashRegisterFragment>().single()
    }

    /**
     * The cart list nested inside the register; it is looked up again after page switches instead
     * of being kept.
     */
    private fun CashRegisterFragment.checkout() =
        childFragmentManager.fragments.filterIsInstance<CheckoutFragment>().single()

    /**
     * The footer formats amounts with a comma, which is why the assertions look for "5,00" rather
     * than "5.00".
     */
    private fun CashRegisterFragment.footer() = binding.footerBinding.amountView.text.toString()

    /**
     * Tapping the footer amount puts the keypad in the summary slot; the cast throws if some other
     * binding is still shown there.
     */
    private fun CashRegisterFragment.keypad(): KeyPadBinding3 {
        binding.footerBinding.amountView.performClick()
        return binding.summaryBinding as KeyPadBinding3
    }

    /**
     * Each digit indexes the list, so 0 taps keyButton0 and 9 taps keyButton9; a value outside
     * 0..9 throws.
     */
    private fun KeyPadBinding3.type(vararg digits: Int) {
        val keys = listOf(keyButton0, keyButton1, keyButton2, keyButton3, keyButton4, keyButton5,
            keyButton6, keyButton7, keyButton8, keyButton9)
        digits.forEach { keys[it].root.performClick() }
    }

    /**
     * Converts a decimal string to the view model's unit: "2.50" gives 250 and "5.00" gives 500.
     */
    private fun cents(amount: String) = BigDecimal(amount).movePointRight(2).toLong()

    /**
     * Puts coffee into the Cart directly, without going through the UI; findById!! throws if
     * signIn has not loaded the products yet.
     */
    private fun coffeeToCart(quantity: Int) = Cart.addOrUpdateItem(ProductManager.findById(coffee)!!, quantity)

    /** The next screen [activity] starts of type [cls] (others, such as the feedback prompt, are passed over). */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        // Set once an intent for cls is seen; other intents are drained from the queue and
        // dropped.
        var found: Intent? = null
        SignedIn.await {
            while (found == null) {
                // nextStartedActivity removes intents one at a time; an empty queue breaks the
                // loop so the outer wait can check again later.
                val intent = shadowOf(activity).nextStartedActivity ?: break
                if (intent.component?.className == cls.name) found = intent
            }
            found != null
        }
        // If the wait returns without a match, the !! throws and the test fails there.
        return found!!
    }

    /**
     * Flattens the view tree depth-first with the view itself first, so first and single searches
     * see parents before their children.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps the view, or the first view inside it that takes taps. */
    private fun View.tap() { all().first { it.hasOnClickListeners() }.performClick() }

    /**
     * The cast throws when no dialog has been shown, or when the newest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() = dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** A scan of the external scanner as its Capture device hands it on once the device is ready
     *  (the client itself stays unconnected: the manifest gives it no app key). */
    private fun externalScan(code: String) {
        // A scanner device built in code with the name "scanner-1".
        val device = Device(BarcodeEntry(0, "scanner-1", "Scanner"), null, null, false)
        // The device's state is posted before the scan so that the register treats the device as
        // ready when the barcode arrives.
        ScannerSession.events.post(Pair(device, DeviceState(8, 2)))
        // Hands the barcode's bytes to the device's listeners, just as a real read would reach
        // them.
        device.dispatch(CaptureEvent(5, BarcodeBytes(null, code.toByteArray()), null, null))
        SignedIn.await { true }
    }

    @Test
    fun productTilesRingUpIntoTheCartAndTheFooterShowsTheTotal() {
        signIn()
        val reg = register()
        // Page 1 of the pager holds the product tiles; page 0 holds the checkout.
        reg.binding.viewPager.currentItem = 1
        SignedIn.await { true }
        val products = reg.childFragmentManager.fragments.filterIsInstance<ProductsFragment>().single()
        val list = products.childFragmentManager.fragments.filterIsInstance<ProductsListFragment>().single()
        // Coffee is the only seeded product, so one tile is expected.
        SignedIn.await { list.binding.recyclerView.childCount == 1 }
        val tile = list.binding.recyclerView.getChildAt(0) as ProductView
        // Both taps land on the same product, so the cart keeps a single line whose quantity is 2.
        tile.binding.layout.performClick()
        tile.binding.layout.performClick()
        SignedIn.await { true }

        assertEquals(listOf("Coffee" to 2), Cart.cartItems.map { it.name to it.quantity })
        // 2 × 2.50 = 5.00, which is 500 cents.
        assertEquals(cents("5.00"), reg.viewModel.amount)
        assertTrue(reg.footer(), reg.footer().contains("5,00"))
        reg.binding.viewPager.currentItem = 0
        SignedIn.await { true }
        // One row and not two, because both taps were merged into one line.
        assertEquals(1, reg.checkout().adapter.items.size)
    }

    @Test
    fun aFreeAmountTypedOnTheKeypadIsSold() {
        signIn()
        val reg = register()
        val keypad = reg.keypad()
        // Digits fill from the cents side: 1, 2, 5 shows as 1,25, that is 125 cents.
        keypad.type(1, 2, 5)
        SignedIn.await { true }
        assertTrue(reg.footer(), reg.footer().contains("1,25"))
        // Confirming turns the typed amount into a cart line that has no product behind it.
        keypad.buttonConfirmation.performClick()
        SignedIn.await { true }

        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 1.25 and 1.250 would differ.
        assertEquals(0, BigDecimal("1.25").compareTo(Cart.cartItems.single().price.amount))
        assertEquals(cents("1.25"), reg.viewModel.amount)
        assertEquals(1, reg.checkout().adapter.items.size)
    }

    @Test
    fun aProductFoundInTheSearchGoesIntoTheCart() {
        signIn { account ->
            val c = account.contract()
            // A category closed to the register's site, which must not show up as a page in the
            // search.
            c.category("Closed", "#00FF00").getAsJsonArray("disabled_sites").add(SignedIn.SITE)
            // A stock row for coffee at this site, with 2 available against a minimum of 5.
            c.stock.add(com.google.gson.JsonObject().apply {
                addProperty("favorite_id", coffee); addProperty("site_id", SignedIn.SITE)
                addProperty("available", 2); addProperty("minimum", 5)
            })
        }
        val reg = register()
        reg.binding.viewPager.currentItem = 1
        SignedIn.await { StockManager.stocks.isNotEmpty() } // the product tiles fetch it
        val products = reg.childFragmentManager.fragments.filterIsInstance<ProductsFragment>().single()
        // The search bar's content button starts SearchActivity, not an in-place search.
        products.binding.searchBar.findViewById<View>(R.id.btn_content).performClick()
        val intent = started(home, SearchActivity::class.java)
        assertEquals("PRODUCTS_REGISTER", intent.getStringExtra("search_type"))
        // Built with the exact intent the register sent, so the search gets the same extras.
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // "cof" matches Coffee only.
        search.binding.searchBar.findViewById<EditText>(R.id.etxt_search).setText("cof")
        SignedIn.await { true }
        val found = search.supportFragmentManager.fragments.filterIsInstance<SearchProductsFragment>().single()
        // The search view may hold more than one list; the results are the list bound to
        // searchAdapter.
        val results = found.requireView().all().filterIsInstance<RecyclerView>().single { it.adapter === found.searchAdapter }
        SignedIn.await { results.childCount == 1 }
        // the register's site: its stock, and no category closed to it
        assertEquals("2 available", (results.getChildAt(0) as ProductView).binding.valueLabel.text.toString())
        val pages = found.requireView().all().filterIsInstance<androidx.viewpager.widget.ViewPager>().single().adapter!!
        // Only Drinks is listed, because the Closed category is left out for this site.
        assertEquals(listOf("Drinks"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        (results.getChildAt(0) as ProductView).binding.layout.performClick()
        SignedIn.await { true }

        assertEquals(listOf(coffee to 1), Cart.cartItems.map { it.productId to it.quantity })
        assertEquals(cents("2.50"), reg.viewModel.amount)
    }

    @Test
    fun aBarcodeScannedWithTheCameraAddsTheProduct() {
        signIn()
        val reg = register()
        // The first image button in the register's toolbar opens the camera scanner.
        reg.binding.toolbar.all().first { it is android.widget.ImageButton }.performClick()
        val intent = started(home, BarcodeScannerActivity::class.java)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()
        // The camera's detector finds a barcode in a frame.
        val processor = Detector::class.java.getDeclaredField("processor").apply { isAccessible = true }
            .get(scanner.detector) as Detector.Processor<Barcode>
        // Passes one detected barcode carrying EAN to the detector's processor, in place of a
        // camera frame.
        processor.receiveDetections(Detector.Detections(android.util.SparseArray<Barcode>().apply { put(0, Barcode(EAN)) }))
        SignedIn.await { scanner.isFinishing }
        // Separately built activities do not deliver results to each other, so the scanner's
        // result code and intent are passed back to home by hand.
        shadowOf(home).receiveResult(intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        SignedIn.await { true }

        assertEquals(listOf(coffee to 1), Cart.cartItems.map { it.productId to it.quantity })
        assertEquals(cents("2.50"), reg.viewModel.amount)
    }

    @Test
    fun aScanOfTheExternalScannerAddsTheProduct() {
        signIn()
        val reg = register()
        // Two scans of the same code raise the quantity of one line instead of adding a second
        // line.
        externalScan(EAN)
        externalScan(EAN)

        assertEquals(listOf(coffee to 2), Cart.cartItems.map { it.productId to it.quantity })
        // 2 × 2.50 = 5.00, which is 500 cents.
        assertEquals(cents("5.00"), reg.viewModel.amount)
    }

    @Test
    fun anUnknownBarcodeIsLinkedToAnExistingProduct() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java) // the product list's pictures
        signIn()
        register()
        // No product carries UNKNOWN, so the register asks what to do in a dialog with a list of
        // three choices.
        externalScan(UNKNOWN)
        val list = dialog().window!!.decorView.all().filterIsInstance<ListView>().single()
        assertEquals(3, list.adapter.count)
        // Position 1 leads to linking the code to a product that already exists.
        list.performItemClick(null, 1, 1)
        val intent = started(home, BarcodeToProductActivity::class.java)
        val link = Robolectric.buildActivity(BarcodeToProductActivity::class.java, intent).setup().get()
        SignedIn.await { true }
        // first() because the link screen may hold more than one ChooseProductFragment.
        val choose = link.supportFragmentManager.fragments.filterIsInstance<ChooseProductFragment>().first()
        val rows = choose.requireView().all().filterIsInstance<RecyclerView>().single()
        // Coffee is the only product, so one row is offered.
        SignedIn.await { rows.childCount == 1 }
        (rows.findViewHolderForAdapterPosition(0) as ChooseProductFragment.ProductAdapter.ProductViewHolder)
            .binding.contentLayout.performClick()
        // Confirms the link in the dialog that appears after the product is chosen.
        confirm()
        SignedIn.await { link.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(link).resultCode)
        // The backend's coffee record now carries the scanned code as its ean.
        assertEquals(UNKNOWN, session.contract.products[coffee]!!.get("ean").asString)
        // The local product list was updated as well, so a later scan of UNKNOWN finds coffee.
        assertEquals(coffee, ProductManager.findByEan(UNKNOWN)?.id)
    }

    @Test
    fun anUnknownBarcodeIsLookedUpOnlineAndSavedAsANewProduct() {
        signIn()
        // Makes the online catalogue return Tea at 1.95 for the unknown code.
        session.server.catalogueProduct(UNKNOWN, "Tea", "1.95")
        register()
        externalScan(UNKNOWN)
        // Position 2 of the same dialog looks the code up online.
        dialog().window!!.decorView.all().filterIsInstance<ListView>().single().performItemClick(null, 2, 2)
        val intent = started(home, SettingsActivity::class.java)
        // The settings screen opens with the catalogue's name filled in from the intent's extras.
        assertEquals("Tea", intent.getStringExtra("type_product_data_name"))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        SignedIn.await { true }
        val details = settings.supportFragmentManager.fragments.filterIsInstance<ProductDetailsFragment>().single()
        // Saving through the toolbar menu writes the new product to the backend.
        details.binding.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        SignedIn.await { session.contract.products.values.any { it.get("name").asString == "Tea" } }

        val tea = session.contract.products.values.single { it.get("name").asString == "Tea" }
        assertEquals(UNKNOWN, tea.get("ean").asString)
        // The price taken from the catalogue is kept, compared by value so that scale does not
        // matter.
        assertEquals(0, BigDecimal("1.95").compareTo(tea.get("price").asBigDecimal))
    }

    /**
     * The keypad's cancel button starts DiscountActivity; the sheet inside it is returned for the
     * caller to drive.
     */
    private fun openDiscount(reg: CashRegisterFragment): DiscountSheet {
        reg.keypad().buttonCancel.performClick()
        val intent = started(home, DiscountActivity::class.java)
        val discount = Robolectric.buildActivity(DiscountActivity::class.java, intent).setup().get()
        return discount.supportFragmentManager.fragments.filterIsInstance<DiscountSheet>().single()
    }

    /**
     * Keys are found by id and tapped through tap, since the view with that id may not hold the
     * click listener itself.
     */
    private fun DiscountSheet.press(vararg keys: Int) {
        keys.forEach { binding.keypad.findViewById<View>(it).tap() }
        SignedIn.await { true }
    }

    @Test
    fun anAmountOffALineAndAPercentageOffTheTotal() {
        signIn()
        coffeeToCart(2)
        val reg = register()
        val line = openDiscount(reg)
        line.requireView().findViewById<RadioButton>(R.id.rbtn_unit).performClick() // the per-product page, with the cart's lines
        // The per-product page is page 1 of the sheet's pager.
        SignedIn.await { line.binding.pager.currentItem == 1 }
        val lines = line.childFragmentManager.fragments.filterIsInstance<DiscountUnitFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        laidOut(lines, 0)
        SignedIn.await { true }
        assertTrue(texts(laidOut(lines, 0)).contains("Coffee"))
        // These three keys take 0.50 off the coffee line, then the sheet closes.
        line.press(R.id.btn_5, R.id.btn_11, R.id.btn_12)
        assertTrue(line.requireActivity().isFinishing)
        // The single line's price drops from 2.50 to 2.00 per coffee.
        assertEquals(0, BigDecimal("2.00").compareTo(Cart.cartItems.single().price.amount))
        // 2 × 2.00 = 4.00, which is 400 cents.
        assertEquals(cents("4.00"), reg.viewModel.amount)

        val total = openDiscount(reg)
        // Switches the sheet to percent through its display listener instead of a tap.
        total.binding.discountDisplay.listener!!.onTypeChanged(DiscountType.PERCENT)
        // Keys 1, 0 and confirm give 10 percent off the whole cart.
        total.press(R.id.btn_1, R.id.btn_11, R.id.btn_12)

        assertTrue(total.requireActivity().isFinishing)
        assertEquals(1000, Cart.discount!!.percent) // hundredths of a percent
        // 4.00 less 10 percent gives 3.60, that is 360 cents; the line discount stays and the
        // percentage applies after it.
        assertEquals(cents("3.60"), reg.viewModel.amount)
        assertTrue(reg.footer(), reg.footer().contains("3,60"))
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the cart list below the register's header rows
    fun aCartLineChangesQuantityAndPriceAndIsRemoved() {
        signIn()
        coffeeToCart(1)
        val reg = register()
        // Reads the first cart row again on each call, because rows are rebound after every
        // change.
        fun row(): CartItemView? = reg.checkout().binding.itemList.getChildAt(0) as CartItemView?
        SignedIn.await { row() != null }

        // More digits than a number holds are capped at the selector's limit.
        row()!!.binding.quantitySelector.run {
            binding.etxtValue.requestFocus()
            binding.etxtValue.setText("12345678901")
            // The selector keeps its limit instead of the eleven-digit number that was typed.
            assertEquals(limit, value)
        }
        // 3 × 2.50 = 7.50, which is 750 cents.
        row()!!.binding.quantitySelector.applyValue(3)
        SignedIn.await { true }
        assertEquals(3, Cart.cartItems.single().quantity)
        assertEquals(cents("7.50"), reg.viewModel.amount)

        // Tapping the line's tax text opens the keypad to set that line's price.
        row()!!.binding.taxText.performClick()
        val keypad = reg.binding.summaryBinding as KeyPadBinding3
        // 2, 0, 0 reads as 2,00, filled from the cents side as on the footer keypad.
        keypad.type(2, 0, 0)
        keypad.buttonConfirmation.performClick()
        SignedIn.await { true }
        assertEquals(0, BigDecimal("2.00").compareTo(Cart.cartItems.single().price.amount))
        // 3 × 2.00 = 6.00, which is 600 cents.
        assertEquals(cents("6.00"), reg.viewModel.amount)

        reg.binding.footerBinding.iconView.performClick() // the keypad folds away
        SignedIn.await { row() != null }
        // A quantity of 0 removes the line, but not at once.
        row()!!.binding.quantitySelector.applyValue(0)
        // Moves the main looper's clock 4 seconds ahead so that delayed work posted within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        SignedIn.await { true }
        assertTrue(Cart.cartItems.isEmpty())
        assertEquals(0L, reg.viewModel.amount)
    }

    @Test
    fun theCartIsParkedAsAnOpenOrderResumedRenamedAndDeleted() {
        signIn()
        coffeeToCart(2)
        val reg = register()
        val checkout = reg.checkout()
        // The caption opens the SafeOrderSheet for parking the cart.
        checkout.binding.captionView.performClick()
        SignedIn.await { true }
        // Called directly on the sheet instead of through its button.
        checkout.childFragmentManager.fragments.filterIsInstance<SafeOrderSheet>().single().onConfirm()
        SignedIn.await { true }
        confirm()
        // Waits for both the backend and the view model to know about the order.
        SignedIn.await { session.contract.orderGroups.isNotEmpty() && reg.viewModel.hasOrders() }
        val parked = session.contract.orderGroups.values.single()
        // The parked order keeps the line's quantity of 2.
        assertEquals(2, parked.getAsJsonArray("order_items")[0].asJsonObject.get("quantity").asInt)

        // The open orders page leads the register; the order goes back into the cart.
        val queue = reg.childFragmentManager.fragments.filterIsInstance<OrderQueueFragment>().single()
        // One parked order, so one row.
        SignedIn.await { queue.binding.recyclerView.childCount == 1 }
        (queue.binding.recyclerView.findViewHolderForAdapterPosition(0) as OrderQueueFragment.OrderQueueAdapter.OrderViewHolder)
            .binding.actionContainer.performClick()
        SignedIn.await { true }
        // The cart now points at the parked order, matched by its backend id.
        assertEquals(parked.get("id").asLong, Cart.activeOrder!!.id)
        assertEquals(listOf("Coffee" to 2), Cart.cartItems.map { it.name to it.quantity })

        val current = reg.checkout()
        // The action view opens a dialog with a single text field for the order's reference.
        current.binding.actionView.performClick()
        dialog().window!!.decorView.all().filterIsInstance<EditText>().single().setText("Table 4")
        confirm()
        // parked is the backend's own record, so waiting on it sees the rename once it is saved.
        SignedIn.await { parked.get("reference").asString == "Table 4" }

        SignedIn.await { true }
        // Tapping the title and confirming deletes the open order; the wait ends when the backend
        // holds none.
        reg.checkout().binding.titleView.performClick()
        confirm()
        SignedIn.await { session.contract.orderGroups.isEmpty() }
    }

    @Test
    fun theCartIsAddedToAnOpenOrder() {
        signIn()
        coffeeToCart(1)
        // Adds a 1.50 line with no product to the cart, next to the coffee.
        session.ringUp(150)
        var saved = false
        // An open order with one coffee and one 3.00 line with no product, saved before the
        // register is built.
        OrderGroupManager.createOrderGroup(app.model.OrderGroup(0, "Table 2", siteId = SignedIn.SITE,
            orderItems = listOf(OrderItem(coffee, "Coffee", 1, PaymentLine(BigDecimal("2.50"), null, VatRate.LOW)),
                OrderItem(null, "", 1, PaymentLine(BigDecimal("3.00"), null, VatRate.REGULAR))))) { saved = true }
        SignedIn.await { saved }
        var loaded = false
        // Loads the open orders so the register and the queue can list this one.
        OrderGroupManager.getOpenOrderGroups { loaded = true }
        SignedIn.await { loaded }
        val reg = register()
        val checkout = reg.checkout()
        checkout.binding.captionView.performClick()
        SignedIn.await { true }
        // Starts OrderQueueActivity to pick the order that the cart joins.
        checkout.childFragmentManager.fragments.filterIsInstance<SafeOrderSheet>().single().onAddToOrder()
        val intent = started(home, OrderQueueActivity::class.java)
        val queueActivity = Robolectric.buildActivity(OrderQueueActivity::class.java, intent).setup().get()
        val queue = queueActivity.supportFragmentManager.fragments.filterIsInstance<OrderQueueFragment>().single()
        SignedIn.await { queue.binding.recyclerView.childCount == 1 }
        (queue.binding.recyclerView.findViewHolderForAdapterPosition(0) as OrderQueueFragment.OrderQueueAdapter.OrderViewHolder)
            .binding.actionContainer.performClick()
        // Adding the cart to the chosen order empties the cart once it is saved.
        queue.binding.actionButton.root.tap()
        // Read before the wait, since the same record is updated in place when the cart is added.
        val group = session.contract.orderGroups.values.single()
        SignedIn.await { Cart.cartItems.isEmpty() }
        // The coffee is merged; the free amounts (no product) stay two lines.
        assertEquals(listOf("3" to 1, "2.5" to 2, "1.5" to 1), group.getAsJsonArray("order_items")
            .map { it.asJsonObject.let { l -> l.getAsJsonObject("price").get("amount").asBigDecimal.stripTrailingZeros().toPlainString() to l.get("quantity").asInt } })
    }

    @Test
    fun aProductSoldByUnitIsRungUpForTheAmountTyped() {
        // Cheese at 12.00 per kg, sold by the amount typed, filed under the only category
        // (Drinks).
        signIn { it.contract().product("Cheese", "12.00", 9, it.contract().categories.keys.single())
            .apply { addProperty("unit", "kg"); addProperty("unit_base", 1); addProperty("uses_unit", true) } }
        val reg = register()
        reg.binding.viewPager.currentItem = 1
        SignedIn.await { true }
        val products = reg.childFragmentManager.fragments.filterIsInstance<ProductsFragment>().single()
        val list = products.childFragmentManager.fragments.filterIsInstance<ProductsListFragment>().single()
        // Two products now, Coffee and Cheese; Cheese is at position 1.
        SignedIn.await { list.binding.recyclerView.adapter!!.itemCount == 2 }
        (laidOut(list.binding.recyclerView, 1) as ProductView).binding.layout.performClick()
        SignedIn.await { true }
        // A product sold by unit opens this sheet for the amount instead of adding one piece.
        val sheet = products.childFragmentManager.fragments.filterIsInstance<EditStockSheet>().single()
        // 0,350 kg (key 10 is the comma, 11 the 0), then confirm
        listOf(R.id.btn_11, R.id.btn_10, R.id.btn_3, R.id.btn_5, R.id.btn_11, R.id.btn_12)
            .forEach { sheet.requireView().findViewById<View>(it).tap() }
        SignedIn.await { true }

        val line = Cart.cartItems.single()
        assertEquals("Cheese" to 0.35f, line.name to line.unitAmount)
        // 12.00 × 0.35 = 4.20, which is 420 cents.
        assertEquals(cents("4.20"), reg.viewModel.amount)
        assertTrue(reg.footer(), reg.footer().contains("4,20"))
    }

    companion object {
        /**
         * The code signIn gives coffee, so scans of it find that product.
         */
        const val EAN = "8710000000001"
        /**
         * A code that no product carries until a test links or saves it.
         */
        const val UNKNOWN = "8719999999999"
    }
}
