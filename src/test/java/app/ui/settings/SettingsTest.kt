/*
 * Robolectric tests for the settings tab of the home screen and the screens it leads to: the hub,
 * profile, users, sites, payment settings, limits, developer access, about and log sending.
 * settings builds HomeActivity and selects the tab. open clicks one hub row, and top reads the
 * newest fragment of a given type from the activity's fragment manager. Steps mostly go through
 * click, tap, pick and confirm, each followed by SignedIn.await. Results are read from
 * session.contract under the server lock through held, with s turning JSON values into comparable
 * strings.
 */
package app.ui.settings

import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderBinding3
import app.databinding.MenuBinding2
import app.databinding.ProfileDetailsBinding
import app.databinding.RaboButtonSelectBinding
import app.databinding.RecyclerBinding8
import app.databinding.TitleToolbarBinding
import app.databinding.ToolbarBindingBase
import app.databinding.ToolbarGridBinding
import app.databinding.UserDetailsBinding
import app.developer.DeveloperFragment
import app.developer.LoadStep
import app.model.Site
import app.model.VatRate
import app.remote.CurrentUserHolder
import app.remote.SiteCache
import app.remote.SignedIn
import app.remote.idleFor
import app.remote.texts
import app.settings.about.AboutFragment
import app.settings.about.LegalDetailsFragment
import app.settings.about.LegalFragment
import app.settings.site.SiteDetailsFragment
import app.sites.SelectSiteFragment
import app.terminal2.ServerConfig
import app.tokens.ManageTokensFragment
import app.users.UsersFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.logs.db.LogDataBase
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity
import limits.LimitsScreen
import newuser.NewUserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import paymentsettings.PaymentSettingsFragment
import prefs.PreferencesHelper
import profile.ProfileFragment
import sites.SitesScreen
import ui.role.SelectRoleFragment
import ui.userdetails.UserDetailsFragment

/** The settings screen as the home shell's settings tab opens it, and each screen it leads to,
 *  against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * The listed settings are given as key and value pairs. Every toggle starts at false and
     * vat_standard starts at 2100, so each test knows the starting point.
     */
    private val session = SignedIn("CONTRACT_OWNER",
        "location_enabled" to "false", "employee_can_refund" to "false", "vat_enabled" to "false",
        "cash_enabled" to "false", "split_payments_enabled" to "false", "vat_standard" to "2100",
        "allow_third_party" to "false")
    /**
     * A shortcut to the session's contract, which tests both seed and read.
     */
    private val contract = session.contract
    private lateinit var home: HomeActivity

    @After
    fun tearDown() = session.close()

    private fun settings(): SettingsFragment {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = R.id.action_settings
        // SignedIn.await is called with a condition that is already true, as a step before the
        // fragment is read.
        SignedIn.await { true }
        return top()
    }

    /**
     * Each call builds a new home activity through settings before clicking the row.
     */
    private fun open(item: (MenuBinding2) -> View) {
        click(settings().binding.menu.let(item))
        SignedIn.await { true }
    }

    /**
     * The last fragment of type T in the manager's list is taken. It throws NoSuchElementException
     * if none is present.
     */
    private inline fun <reified T : Fragment> top(): T = home.supportFragmentManager.fragments.filterIsInstance<T>().last()

    private inline fun <reified B : ViewDataBinding> Fragment.bound(): B = DataBindingUtil.getBinding<B>(requireView())!!

    /**
     * Depth-first search: performs the click on the first view in child order that has a listener,
     * and any stops there. It returns false if no view in the subtree has one.
     */
    private fun click(v: View): Boolean =
        if (v.hasOnClickListeners()) v.performClick() else (v as? ViewGroup)?.children?.any { click(it) } == true

    /**
     * Fails the test if nothing in the binding's tree could be clicked.
     */
    private fun tap(b: ViewDataBinding) { assertTrue(click(b.root)); SignedIn.await { true } }

    private fun pick(b: RaboButtonSelectBinding) { b.firstOption.performClick(); SignedIn.await { true } }

    /**
     * Collects this view, if it matches, then every matching descendant in pre-order.
     */
    private fun <T> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.children?.flatMap { it.all(type) }?.toList() ?: emptyList())

    private fun row(rv: RecyclerView, i: Int): View {
        SignedIn.await { true }
        // Measuring and laying out the list at an exact 1080 by 6000 makes the RecyclerView create
        // its rows. Without this, findViewHolderForAdapterPosition has no holder and the !!
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView.also { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
    }

    /** Drags [row] of [rv] to the left across the list, as a finger does. */
    private fun swipeLeft(rv: RecyclerView, row: View) {
        // The drag runs along the row's vertical centre.
        val y = row.top + row.height / 2f
        (0..10).forEach { i -> rv.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }, rv.width * (0.95f - 0.09f * i), y, 0)) }
        // Gives the swipe's animation and the resulting call time to finish.
        idleFor(1000)
    }

    /**
     * Takes the last AlertDialog that is still showing and has a positive button with text. last
     * throws if there is none, so callers that poll wrap it in runCatching.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .last { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.isNotEmpty() == true }

    private fun confirm() {
        SignedIn.await { true }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { true }
    }

    /**
     * Runs the read under the lock the server's code is given, so lists aren't read mid-change.
     */
    private fun <T> held(read: () -> T): T = synchronized(session.server) { read() }

    /**
     * Returns null for a missing key or JSON null. Primitives become their string, and arrays or
     * objects become JSON text. That is why site_ids compares against strings such as ["S2"].
     */
    private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /**
     * Gives null when the key is absent.
     */
    private fun setting(key: String) = held { contract.settings.firstOrNull { it.s("key") == key }?.s("value") }

    private fun user(email: String) = held { contract.users.firstOrNull { it.s("email") == email } }

    @Test
    fun theHubShowsItsItemsByRoleAndTheLimitedModeBanner() {
        // For the contract owner, the hub rows for payments, users and developer access show, and
        // the banner is hidden.
        var menu = settings().binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(menu.menu.menuItem8, menu.menu.menuItem12, menu.menu.menuItem3, menu.linearText.root).map { it.visibility })

        // The user is copied with a new role. The hub is then rebuilt with a cleared back stack so
        // it reads the role again.
        CurrentUserHolder.currentUser = CurrentUserHolder.currentUser!!.copy(userRole = "USER_BASIC")
        home.showFragment(SettingsFragment(), clearBackStack = true)
        SignedIn.await { true }
        menu = top<SettingsFragment>().binding
        // A basic user keeps row 11 but loses the users and payments rows.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(menu.menu.menuItem11, menu.menu.menuItem12, menu.menu.menuItem8).map { it.visibility })

        // With logging turned on, the hub shows the limited-mode banner with its message. Row 11
        // hides and row 5 appears.
        ServerConfig.logging = true
        home.showFragment(SettingsFragment(), clearBackStack = true)
        SignedIn.await { true }
        menu = top<SettingsFragment>().binding
        assertEquals(View.VISIBLE, menu.linearText.root.visibility)
        assertEquals(home.getString(R.string.limited_mode_message), menu.linearText.label.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(menu.menu.menuItem11, menu.menu.menuItem5).map { it.visibility })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneTheHubsLastRowHasHeightOnScreenOrInItsScrollView() {
        val settings = settings()
        val hub = settings.requireView()
        val last = settings.binding.menu.menuItem3 // optn_developer
        assertEquals(View.VISIBLE, last.visibility)
        assertTrue(last.height > 0)
        // Checks whether any ancestor of the row is a NestedScrollView.
        val scrolled = generateSequence(last.parent as? View) { it.parent as? View }.any { it is NestedScrollView }
        // The row's bottom edge in window coordinates is its top y plus its height.
        val bottom = IntArray(2).also { last.getLocationInWindow(it) }[1] + last.height
        // The row passes if it can be scrolled to or already ends within the screen.
        assertTrue(scrolled || bottom <= hub.rootView.height)
    }

    @Test
    fun theProfileTogglesFingerprintStartsThePinChangeAndSavesTheName() {
        // The biometric shadow reports that strong biometrics can authenticate, so the profile
        // offers the fingerprint switch.
        Shadow.extract<ShadowBiometricManager>(App.context().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        open { it.menuItem2 }
        val profile = top<ProfileFragment>().bound<ProfileDetailsBinding>()
        assertEquals("Anna", profile.mboundView17.input.text.toString())

        tap(profile.thirdItem)
        // The third profile row turns on the biometrics preference.
        assertTrue(PreferencesHelper.preferences(App.context()).getBoolean("prefs_use_biometrics", false))
        tap(profile.firstItem)
        // The first row starts the PIN screen for a result.
        assertEquals(SetPinActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)

        profile.mboundView17.input.setText("Bea")
        SignedIn.await { true }
        tap(profile.headerItem)
        // Saving must update both the stored user and the app's current user.
        SignedIn.await { user(SignedIn.EMAIL)?.s("first_name") == "Bea" && CurrentUserHolder.currentUser!!.firstName == "Bea" }
        // After the save, the profile screen is expected to close.
        SignedIn.await { home.supportFragmentManager.fragments.none { it is ProfileFragment } }
    }

    @Test
    fun usersAreListedByRoleAndANewOneGetsItsRoleAndSite() {
        // The added basic user starts with site S1. A second site S2 is placed only in SiteCache
        // for the site picker.
        contract.addUser("Bob", "Basic", "bob@shop.test", "USER_BASIC", listOf("S1"))
        SiteCache.sites = (SiteCache.sites + Site("S2", "Bar", null, emptyList(), "true", contract.id)).toMutableList()
        // With no site ids on the current user, the users and sites screens are not limited to
        // certain sites.
        CurrentUserHolder.currentUser = CurrentUserHolder.currentUser!!.copy(siteIds = null)
        open { it.menuItem12 }
        val users = top<UsersFragment>().binding
        // The test waits for four rows before reading rows 2 and 3.
        SignedIn.await { users.recyclerView.adapter?.itemCount == 4 }
        assertTrue(texts(row(users.recyclerView, 2)).contains(home.getString(R.string.role_salesman)))
        assertTrue(texts(row(users.recyclerView, 3)).any { "Bob" in it })

        users.toolbar.menu.performIdentifierAction(R.id.action_add, 0)
        SignedIn.await { true }
        val form = top<NewUserFragment>().bound<UserDetailsBinding>()
        form.emailField.input.setText("cy@shop.test")
        form.firstNameField.input.setText("Cy")
        form.lastNameField.input.setText("Lee")
        // The form's navigation bar leads to the role picker, then to the site picker, and the
        // user is created on the server.
        tap(form.navigationBar)
        val role = top<SelectRoleFragment>().bound<HeaderBinding3>()
        pick(role.emailField)
        tap(role.headerBar)
        val sites = top<SelectSiteFragment>()
        pick(DataBindingUtil.getBinding(row(sites.binding.itemList, 1))!!)
        tap(sites.binding.content)
        SignedIn.await { user("cy@shop.test") != null }
        val cy = user("cy@shop.test")!!
        // Picking the role's first option and site row 1 yields a basic user on site S2 only.
        assertEquals(listOf("USER_BASIC", "Cy", "Lee", "[\"S2\"]"), listOf("user_role", "first_name", "last_name", "site_ids").map { cy.s(it) })
    }

    /**
     * Opens the details of the user in row 3 of the users list. The list must already be on
     * screen.
     */
    private fun openBob() {
        SignedIn.await { true }
        val users = top<UsersFragment>().binding
        SignedIn.await { users.recyclerView.adapter?.itemCount == 4 }
        click(row(users.recyclerView, 3))
        SignedIn.await { true }
    }

    @Test
    fun aUserGetsTheActivationAgainANewRoleAndSitesAndIsDeleted() {
        contract.addUser("Bob", "Basic", "bob@shop.test", "USER_BASIC", listOf("S1"))
        // The added user gets an account linked to the contract, so an activation mail can be sent
        // again.
        session.server.accounts.add("bob@shop.test", null, "ACT-BOB0000001").join(contract)
        contract.site("S2", "Bar")
        SiteCache.sites = (SiteCache.sites + Site("S2", "Bar", null, emptyList(), "true", contract.id)).toMutableList()
        CurrentUserHolder.currentUser = CurrentUserHolder.currentUser!!.copy(siteIds = null)
        open { it.menuItem12 }
        openBob()
        tap(top<UserDetailsFragment>().bound<ToolbarBindingBase>().headerBinding)
        // Confirming resends the activation. The outbox then holds a message naming the user's
        // email.
        confirm()
        SignedIn.await { held { contract.outbox.any { "bob@shop.test" in it.toString() } } }

        tap(top<UserDetailsFragment>().bound<ToolbarBindingBase>().firstItem)
        val role = top<SelectRoleFragment>().bound<HeaderBinding3>()
        // The role's phoneField option is expected to store USER_PLUS.
        pick(role.phoneField)
        tap(role.headerBar)
        tap(top<UserDetailsFragment>().bound<ToolbarBindingBase>().secondItem)
        val sites = top<SelectSiteFragment>()
        // Row 1 in the picker adds S2 to the user's existing S1.
        pick(DataBindingUtil.getBinding(row(sites.binding.itemList, 1))!!)
        // The action bar has exactly one image button, and it closes the picker.
        sites.binding.actionBar.all(ImageButton::class.java).single().performClick()
        SignedIn.await { true }
        top<UserDetailsFragment>().bound<ToolbarBindingBase>().toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        SignedIn.await { user("bob@shop.test")?.s("user_role") == "USER_PLUS" }
        assertEquals("[\"S1\",\"S2\"]", user("bob@shop.test")!!.s("site_ids"))

        // The hub fragment is still in the manager, so its users row is clicked directly.
        click(top<SettingsFragment>().binding.menu.menuItem12)
        openBob()
        // The preview row with confirmation deletes the user on the server.
        tap(top<UserDetailsFragment>().bound<ToolbarBindingBase>().previewBinding)
        confirm()
        SignedIn.await { user("bob@shop.test") == null }
    }

    @Test
    fun sitesAreListedAndASiteShowsItsTerminalsAndSavesItsName() {
        // The added site S2 has two terminals.
        contract.site("S2", "Bar", "T2", "T3")
        open { it.menuItem11 }
        // The cache must hold both sites before row 1 is opened.
        SignedIn.await { SiteCache.sites.size == 2 }
        val list = top<SitesScreen>().requireView().all(RecyclerView::class.java).single()
        click(row(list, 1))
        SignedIn.await { true }
        val site = top<SiteDetailsFragment>().bound<RecyclerBinding8>()
        // Each of the first two rows shows a terminal id as its first text starting with T.
        assertEquals(listOf("T2", "T3"), (0..1).map { texts(row(site.recyclerView, it)).first { t -> t.startsWith("T") } })

        site.headerBar.input.setText("Bar Noord")
        site.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        SignedIn.await { held { contract.sites.any { it.s("name") == "Bar Noord" } } }
    }

    @Test
    fun paymentSettingsAreSavedAndTheVatOfAllProductsChanged() {
        contract.product("Tea", "2.50", 2100, null)
        open { it.menuItem8 }
        val pay = top<PaymentSettingsFragment>().binding
        // Each toggle flips one setting from false to true. The keys below are listed in the same
        // order as the cells.
        listOf(pay.cellFour, pay.cellFive, pay.cellSix, pay.cellThree, pay.cellTwo).forEach { tap(it) }
        val keys = listOf("location_enabled", "employee_can_refund", "vat_enabled", "cash_enabled", "split_payments_enabled")
        SignedIn.await { keys.all { setting(it) == "true" } }

        // The VAT row opens a choice dialog. Item 1 is checked, and two positive presses follow.
        tap(pay.cellOne)
        dialog().listView.setItemChecked(1, true)
        confirm()
        confirm()
        // The existing product's VAT must follow the new standard rate, not keep the 2100 it was
        // created with.
        SignedIn.await { held { contract.products.values.single().s("vat_percentage") } == "${VatRate.LOW.vatValue}" }
        assertEquals("${VatRate.LOW.vatValue}", setting("vat_standard"))
    }

    @Test
    fun theLimitsScreenExplainsLimitedMode() {
        open { it.menuItem6 }
        assertTrue(home.getString(R.string.limited_mode_message) in texts(top<LimitsScreen>().requireView()))
    }

    @Test
    fun developerAccessShowsCredentialsMakesAPairingCodeAndAllowsThirdParties() {
        // Two API sessions are stored up front, so the token list starts with two rows.
        listOf("s1", "s2").forEach { id -> held { contract.apiSessions[id] = JsonObject().apply { addProperty("id", id); addProperty("name", "Till"); addProperty("created_date_time", "2026-03-05T10:00:00") } } }
        open { it.menuItem3 }
        val dev = top<DeveloperFragment>()
        // The buttons are used only after the view model has loaded the settings.
        SignedIn.await { dev.viewModel.loadState.value == LoadStep.LOAD_SETTINGS_DONE }
        tap(dev.binding.actionButton2)
        tap(dev.binding.actionButton1)
        // The access record exists once the first two buttons have run.
        SignedIn.await { held { contract.apiAccess } != null }
        tap(dev.binding.actionButton3)
        SignedIn.await { dev.viewModel.credentials != null }
        // The credentials dialog must show the client secret stored on the server.
        assertTrue(texts(dialog().window!!.decorView).any { held { contract.apiAccess.s("client_secret") }!! in it })
        SignedIn.await { setting("allow_third_party") == "true" }

        tap(dev.binding.actionButton4)
        val tokens = top<ManageTokensFragment>()
        SignedIn.await { tokens.binding.recyclerView.adapter?.itemCount == 2 }
        tap(tokens.binding.toolbarItems)
        // The dialog for a new token has a single text field, which takes the token's name.
        dialog().window!!.decorView.all(EditText::class.java).single().setText("Till 2")
        confirm()
        SignedIn.await { held { contract.apiSessions.values.any { it.s("name") == "Till 2" } } }
        // A dialog reporting the new access code must be showing.
        SignedIn.await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing && home.getString(R.string.accesscode_created) in texts(it.window!!.decorView) } }

        // With the new token there are three sessions on the server. Swiping the first row deletes
        // one, leaving two, and the list shows one row.
        swipeLeft(tokens.binding.recyclerView, row(tokens.binding.recyclerView, 0))
        SignedIn.await { held { contract.apiSessions.size == 2 } }
        assertEquals(1, tokens.binding.recyclerView.adapter!!.itemCount)

        session.server.close() // a token that can't be deleted stays listed, and the user is told
        swipeLeft(tokens.binding.recyclerView, row(tokens.binding.recyclerView, 0))
        // dialog throws until a matching dialog is shown, so runCatching turns that into a false
        // poll.
        SignedIn.await { runCatching { texts(dialog().window!!.decorView) }.getOrNull()?.contains(home.getString(R.string.error_generic)) == true }
        // The row whose delete failed is still counted in the list.
        assertEquals(1, tokens.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aboutLeadsToTheLegalTextsAndTheLicences() {
        open { it.menuItem1 }
        // The left item leads to the legal screen, and its fifth row opens the privacy text.
        tap(top<AboutFragment>().bound<TitleToolbarBinding>().leftItem)
        val legal = top<LegalFragment>().bound<ToolbarGridBinding>()
        tap(legal.fifthItem)
        assertTrue(texts(top<LegalDetailsFragment>().requireView()).contains(home.getString(R.string.about_row_privacy)))
        // Going back returns to the legal screen before the licences row is tapped.
        home.onBackPressed()
        SignedIn.await { true }
        tap(top<LegalFragment>().bound<ToolbarGridBinding>().fourthItem)
        // The licences row starts the open-source licences activity.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAppsLogsAreSentToSupport() {
        open { it.menuItem1 }
        // The log database is read through offMain. The test continues once the about screen's log
        // message has been written.
        SignedIn.await { SignedIn.offMain { LogDataBase.get().getLogDao().getItems() }.any { it.message == "Asking feedback..." } }
        tap(top<AboutFragment>().bound<TitleToolbarBinding>().rightItem)
        SignedIn.await { held { contract.logs.isNotEmpty() } }
        val sent = held { contract.logs.single() }
        // The message may land in either log field, so both are accepted.
        assertTrue(listOf("logs", "device_logs").any { sent.s(it)!!.contains("Asking feedback...") })
        assertEquals("Android", sent.s("platform"))
        // A dialog with the send-logs title must appear after sending.
        SignedIn.await { runCatching { texts(dialog().window!!.decorView) }.getOrNull()?.contains(home.getString(R.string.dialog_send_logs_title)) == true }
    }
}
