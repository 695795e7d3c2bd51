/*
 * Runs the receipt settings flow for one site. The session's server is seeded with three settings,
 * and openSite taps the first site on the list fragment to reach ReceiptDetailsFragment. Typed
 * texts reach the view model. The header button produces a preview that the test reads through the
 * content resolver. The done action saves site-level settings, which the test reads back from the
 * server under its lock. openSite runs a second time because the list reloads the settings on
 * return, so the reopened screen shows what was saved.
 */
package com.mividex.pinbox.mpos.ui.settings.receipt.details

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.MenuItemBinding
import app.databinding.ToolbarRecyclerPanelBinding
import app.remote.SignedIn
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.receipt.ReceiptSettingsFragment
import ui.receipt.ReceiptSettingsState
import ui.receipt.ReceiptSettingsViewModel

/** The receipt of a site (settings > receipt > the site): typed texts, the live preview and the save. */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailsFragmentTest {

    /**
     * These seeded values are what the site starts from; the saved site entries are expected to
     * differ, for example site_use_generic_receipt going from "true" to "false".
     */
    private val session = SignedIn { account ->
        with(account.contract()) {
            setting("receipt_merchant_name", "string", "Shop", null)
            setting("receipt_kvk", "string", "", null)
            setting("site_use_generic_receipt", "boolean", "true", null)
        }
    }
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    @Test
    fun aSitesReceiptIsPreviewedAndSavedWithTheTypedTexts() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showFragment(ReceiptSettingsFragment(), addToBackStack = true)
        SignedIn.await { home.supportFragmentManager.fragments.any { it is ReceiptSettingsFragment } }
        val settings = home.supportFragmentManager.fragments.filterIsInstance<ReceiptSettingsFragment>().single()
        val details = openSite(home, settings)

        // As the later assertions show, emailField carries the merchant name and notesField
        // carries the receipt_kvk value.
        details.binding.emailField.input.setText("Corner Cafe")
        details.binding.notesField.input.setText("12345678")
        assertEquals("Corner Cafe", details.viewModel.merchantName)

        details.binding.headerBar.button.performClick()
        var viewer: Intent? = null
        // (the home screen has first asked for feedback)
        SignedIn.await { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        // ISO-8859-1 maps every byte to one character, so any preview bytes decode without error
        // before the text search.
        val preview = String(home.contentResolver.openInputStream(viewer!!.data!!)!!.readBytes(), Charsets.ISO_8859_1)
        assertTrue(preview, preview.contains("kvk: 12345678"))

        details.binding.actionBar.menu.performIdentifierAction(R.id.action_done, 0)
        SignedIn.await { home.supportFragmentManager.fragments.none { it is ReceiptDetailsFragment } }
        // Reads the settings under the server's lock so the list does not change while it is
        // filtered.
        val saved = synchronized(session.server) {
            // Entries whose site_id is absent or JSON null are skipped; only those for site "S1"
            // are kept, and associate keeps the last value when a key repeats.
            contract.settings.filter { s -> s.get("site_id")?.takeUnless { it.isJsonNull }?.asString == "S1" }
                .associate { it.get("key").asString to it.get("value").asString }
        }
        assertEquals("Corner Cafe", saved["receipt_merchant_name"])
        assertEquals("12345678", saved["receipt_kvk"])
        assertEquals("false", saved["site_use_generic_receipt"])
        // Back on the list, which reads the settings anew, the site's receipt opens with them.
        assertEquals("Corner Cafe", openSite(home, settings).binding.emailField.input.text.toString())
    }

    /** Taps the first site once the receipt settings have loaded; returns its receipt screen. */
    private fun openSite(home: HomeActivity, settings: ReceiptSettingsFragment): ReceiptDetailsFragment {
        // Waiting for GLOBAL_SETTING_UPDATED ensures the site list is filled before the tap;
        // ViewModelProvider(settings) returns the fragment's existing view model rather than a new
        // one.
        SignedIn.await { ViewModelProvider(settings)[ReceiptSettingsViewModel::class.java].state.value == ReceiptSettingsState.GLOBAL_SETTING_UPDATED }
        val sites = DataBindingUtil.getBinding<ToolbarRecyclerPanelBinding>(settings.requireView())!!.recyclerView
        // A measure and a layout in a fixed 1080x1920 box make the RecyclerView create its child
        // views; without them getChildAt(0) returns null.
        sites.measure(0, 0); sites.layout(0, 0, 1080, 1920)
        // executePendingBindings applies the row's data before the click, so the click handler
        // acts on the bound item.
        DataBindingUtil.getBinding<MenuItemBinding>(sites.getChildAt(0))!!.apply { executePendingBindings() }.container.performClick()
        SignedIn.await { home.supportFragmentManager.fragments.any { it is ReceiptDetailsFragment } }
        return home.supportFragmentManager.fragments.filterIsInstance<ReceiptDetailsFragment>().single()
    }
}
