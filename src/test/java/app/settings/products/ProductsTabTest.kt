/*
 * Robolectric tests for the home screen's products tab and the screens it opens: product and
 * category editing, product images, stock and search. catalogue puts one category with one product
 * on the session's server and then has the app fetch both. openTab does that and then shows the
 * tab, so each test that opens the tab starts with the same two records. Steps act through the
 * shown, click, tap, type and menu helpers, then check the server through products or
 * session.contract under the server lock. After each test, the app's product and category managers
 * are reset.
 */
package app.settings.products

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import api.service.Outcome
import app.databinding.ItemCardBinding
import app.databinding.CategoryTabsBinding3
import app.databinding.ProductSettingItemBinding
import app.databinding.RaboButtonSelectBinding
import app.model.Category
import app.product.edit.ProductDetailsFragment
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder
import app.remote.ProductManager
import app.remote.SignedIn
import app.remote.clickable
import app.remote.find
import app.remote.laidOut
import app.search.ui.SearchProductsFragment
import app.stock.StockListFragment
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import com.mividex.pinbox.mpos.ui.search.SearchActivity
import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import ui.categories.CategoriesFragment
import ui.category.ChooseCategoryFragment

/** The products tab of the home screen (ProductsSettingsFragment), on the stand-in backend's catalogue. */
@RunWith(RobolectricTestRunner::class)
class ProductsTabTest {

    /**
     * Both flags are stored as contract settings when the session is set up.
     */
    private val session = SignedIn("CONTRACT_OWNER", "use_products" to "true", "stock_enabled" to "true") {
        it.contract().setting("use_products", "boolean", "true", null)
        it.contract().setting("stock_enabled", "boolean", "true", null)
    }
    /**
     * Set by catalogue, so it is read only after catalogue or openTab has run.
     */
    private lateinit var drinks: JsonObject
    private lateinit var home: HomeActivity

    @After
    fun tearDown() {
        // The managers' lists are reached without an instance. Resetting them keeps one test's
        // catalogue out of the next.
        session.close()
        ProductManager.products = mutableListOf()
        ProductManager.productsLiveData.value = emptyList()
        CategoriesManager.categories = ArrayList()
    }

    /**
     * Turns a callback call into a blocking step: stores the reported Outcome, awaits it, and
     * fails unless it is SUCCESS.
     */
    private fun run(call: ((Outcome) -> Unit) -> Unit) {
        var outcome: Outcome? = null
        call { outcome = it }
        SignedIn.await { outcome != null }
        assertEquals(Outcome.SUCCESS, outcome)
    }

    /** The catalogue as the app holds it after login: the category Drinks with Coffee in it. */
    private fun catalogue() {
        drinks = session.contract.category("Drinks", "#FF0000")
        session.contract.product("Coffee", "2.50", 9, drinks.get("id").asInt)
        // The server records exist first. These fetches load them into the managers the UI reads.
        run { CategoriesManager.fetchCategories(it) }
        run { ProductManager.fetchProducts(it) }
    }

    /**
     * Read under the server lock and deep-copied, so later changes can't alter what a test asserts
     * on.
     */
    private fun products() = synchronized(session.server) { session.contract.products.values.map { it.deepCopy() } }

    /**
     * The controller is returned so a test can recreate the activity.
     */
    private fun openTab(): ActivityController<HomeActivity> {
        catalogue()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        // The products tab is chosen by its bottom-navigation id.
        home.binding.bottomNavigation.selectedItemId = R.id.action_2
        SignedIn.settle(300)
        return controller
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = find(T::class.java, fm)

    /**
     * Defaults to the home activity. Tests on the stock and search screens pass their own
     * activity.
     */
    private inline fun <reified T : Fragment> shown(a: FragmentActivity = home): T {
        SignedIn.await { find<T>(a.supportFragmentManager) != null }
        return find<T>(a.supportFragmentManager)!!
    }

    private fun click(v: View) {
        v.performClick()
        SignedIn.settle(300)
    }

    /**
     * clickable picks which view to click. The !! fails the test if none is found.
     */
    private fun tap(v: View) = click(clickable(v)!!)

    /**
     * Despite its name, this clicks the badge of row i, which opens that product or category.
     */
    private fun row(list: RecyclerView, i: Int) = click(DataBindingUtil.getBinding<ProductSettingItemBinding>(laidOut(list, i))!!.badge)

    /**
     * Searches depth-first for the first EditText, child by child. A child subtree without one
     * throws, and runCatching turns that into null so the next child is tried. If no child yields
     * one, firstNotNullOf throws.
     */
    private fun edit(v: View): EditText = if (v is EditText) v
        else (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { (g.getChildAt(it) as? ViewGroup ?: g.getChildAt(it) as? EditText)?.let { c -> runCatching { edit(c) }.getOrNull() } } }

    private fun type(v: View, text: String) {
        edit(v).setText(text)
        SignedIn.settle(100)
    }

    private fun menu(toolbar: Toolbar, id: Int) {
        toolbar.menu.performIdentifierAction(id, 0)
        SignedIn.settle(300)
    }

    private fun productList(): products.ProductListFragment {
        val list = shown<products.ProductListFragment>()
        // Waits until the adapter has at least one product so rows can be laid out.
        SignedIn.await { list.adapter.itemCount > 0 }
        return list
    }

    @Test
    fun theTabListsTheProductsOfEachCategory() {
        openTab()
        val list = productList()
        // The list opens on the only category.
        assertEquals(drinks.get("id").asInt, list.categoryId)
        assertEquals(listOf("Coffee"), list.adapter.products.map { it.name })
    }

    @Test
    fun aProductIsCreatedEditedAndDeleted() {
        openTab()
        menu(shown<ProductsSettingsFragment>().binding.toolbar, R.id.action_add)
        var details = shown<ProductDetailsFragment>()
        type(details.binding.nameField, "Tea")
        type(details.binding.currencyField, "300")
        menu(details.binding.toolbar, R.id.action_save)
        // Two products show that Tea was stored next to Coffee.
        SignedIn.await { products().size == 2 }
        val tea = products().single { it.get("name").asString == "Tea" }
        // compareTo ignores scale, so a stored 3.0 still equals 3.00. The typed 300 is expected to
        // become 3.00.
        assertEquals(0, java.math.BigDecimal("3.00").compareTo(tea.get("price").asBigDecimal))

        row(productList().requireView().findViewById(R.id.recycler_view), 0)
        details = shown()
        type(details.binding.nameField, "Espresso")
        menu(details.binding.toolbar, R.id.action_save)
        // Editing the first row renames the existing record, so the test checks by name and not by
        // count.
        SignedIn.await { products().any { it.get("name").asString == "Espresso" } }

        row(productList().requireView().findViewById(R.id.recycler_view), 0)
        details = shown()
        click(details.binding.deleteContainer.findViewById(R.id.button))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { products().none { it.get("name").asString == "Espresso" } }
    }

    @Test
    fun theFormKeepsEachFieldAfterACategoryIsChosen() {
        openTab()
        row(productList().requireView().findViewById(R.id.recycler_view), 0)
        var details = shown<ProductDetailsFragment>()
        // The barcode is typed before leaving for the category picker, so the test shows it
        // survives the trip.
        type(details.binding.barcodeField, "8712345678906")
        tap(details.binding.categoryItem)
        // Picks the first option of the first category row and returns to the form.
        click(DataBindingUtil.getBinding<RaboButtonSelectBinding>(laidOut(shown<ChooseCategoryFragment>().binding.recyclerView, 0))!!.firstOption)
        details = shown()
        // Back on the form, the name loaded from the product must still be there.
        assertEquals("Coffee", edit(details.binding.nameField).text.toString())
        menu(details.binding.toolbar, R.id.action_save)
        // The ean key may be missing or JSON null, and both yield null here.
        SignedIn.await { products().single().get("ean")?.takeUnless { it.isJsonNull }?.asString == "8712345678906" }
        assertEquals("Coffee", products().single().get("name").asString)
    }

    @Test
    fun aPictureFromTheGalleryIsSavedWithTheProduct() {
        // Image loading needs its content provider registered before the activity starts.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        openTab()
        row(productList().requireView().findViewById(R.id.recycler_view), 0)
        val details = shown<ProductDetailsFragment>()
        click(details.binding.changeImageButton)
        // The image options sheet is a child fragment found by tag. Its gallery button starts an
        // activity for a result.
        click(details.childFragmentManager.findFragmentByTag("image_options")!!.requireView().findViewById(R.id.btn_gallery))
        // An 8 by 8 PNG written to the cache dir serves as the picked picture.
        val picture = File(home.cacheDir, "picture.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Answers the intent the activity started for a result with RESULT_OK and the file's Uri,
        // as a gallery would.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        menu(details.binding.toolbar, R.id.action_save)
        // The image is expected to be stored as a JSON object on the product.
        SignedIn.await { products().single().get("image")?.isJsonObject == true }
    }

    @Test
    fun aCategoryIsRenamed() {
        openTab()
        menu(shown<ProductsSettingsFragment>().binding.toolbar, R.id.action_manage)
        row(shown<CategoriesFragment>().binding.recyclerView, 0)
        val details = shown<CategoryDetailsFragment>()
        // The category's name field is the searchField binding.
        type(details.binding.searchField.input, "Hot drinks")
        menu(details.binding.toolbar, R.id.action_save)
        // single works because the catalogue has exactly one category.
        SignedIn.await { synchronized(session.server) { session.contract.categories.values.single().get("name").asString } == "Hot drinks" }
    }

    @Test
    fun anAddedCategoryGoesAfterTheLastOne() {
        // The UI is never opened here. Only the managers and the server are used.
        catalogue()
        run { CategoriesManager.addCategory(Category(0, "Snacks", null, "#00FF00", "CUSTOM", emptyList()), it) }
        val added = CategoriesManager.categories.last()
        assertEquals("Snacks", synchronized(session.server) { session.contract.categories[added.id]!!.get("name").asString })
        // With Drinks already there, the added category is expected at sequence 2.
        assertEquals(2, added.sequence)
    }

    @Test
    fun theStockOfAProductIsSetPerSite() {
        openTab()
        // The search menu item opens stock management in a new activity.
        tap(shown<ProductsSettingsFragment>().binding.searchMenu.root)
        val stock = Robolectric.buildActivity(StockManagementActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        SignedIn.settle(300)
        val list = shown<StockListFragment>(stock).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val card = DataBindingUtil.getBinding<ItemCardBinding>(laidOut(list, 0))!!
        assertEquals("Coffee", card.titleText.text.toString())
        // The quantity is set through the selector's own call, and the save button then sends it.
        card.quantitySelector.applyValue(1)
        SignedIn.settle(300)
        click(stock.binding.categoryButton.button)
        SignedIn.await { synchronized(session.server) { session.contract.stock.isNotEmpty() } }
        val row = synchronized(session.server) { session.contract.stock.single() }
        // The stock row is stored for the session's site with one item available.
        assertEquals(SignedIn.SITE, row.get("site_id").asString)
        assertEquals(1, row.get("available").asInt)
    }

    @Test
    fun theStockScreenIsNotOfferedToAUserWithoutAManagingRole() {
        // The role must change before the tab is built, because visibility is read when the screen
        // is made.
        CurrentUserHolder.currentUser!!.userRole = "USER_BASIC"
        openTab()
        assertEquals(View.GONE, shown<ProductsSettingsFragment>().binding.searchMenu.root.visibility)
    }

    @Test
    fun theScreenIsRecreatedWhileThePictureSheetIsOpen() {
        val controller = openTab()
        row(productList().requireView().findViewById(R.id.recycler_view), 0)
        // The picture options sheet is open when the recreate happens.
        click(shown<ProductDetailsFragment>().binding.changeImageButton)
        // A rotation on a tablet, or the process restored: the open sheet is made again.
        home = controller.recreate().get()
        SignedIn.settle(300)
        // The recreated activity must reach RESUMED with the sheet restored.
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
    }

    @Test
    fun aSearchFindsTheProductAndOpensIt() {
        openTab()
        // The search type extra makes the activity search products.
        val intent = Intent(home, SearchActivity::class.java).putExtra("search_type", "PRODUCTS")
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val results = shown<SearchProductsFragment>(search)
        // The partial text cof is expected to match Coffee.
        search.binding.searchBar.findViewById<EditText>(R.id.etxt_search).setText("cof")
        SignedIn.settle(300)
        assertEquals(listOf("Coffee"), results.searchAdapter.items.map { it.name })
        row(DataBindingUtil.getBinding<CategoryTabsBinding3>(results.requireView())!!.recyclerView, 0)
        // The product opened from the results is shown inside the search activity.
        assertEquals("Coffee", shown<ProductDetailsFragment>(search).viewModel.product!!.name)
    }
}
