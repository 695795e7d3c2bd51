/*
 * Robolectric test that opens ExportFragment2 in HomeActivity over a SignedIn session whose
 * contract starts with reports disabled. It clicks the help and settings items, types one address
 * and saves from the toolbar. It then reads the contract's stored export settings to check the
 * addresses, the report types and the enabled flag.
 */
package app.export2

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

/** The periodic report e-mails (settings > export): addresses, report types and the monthly sending. */
@RunWith(RobolectricTestRunner::class)
class ExportFragment2Test {

    /**
     * The block seeds the contract's exportSettings before the screen opens, so the screen starts
     * from a known saved state.
     */
    private val session = SignedIn { account ->
        // Saved before: reports off, daily totals as PDF.
        account.contract().exportSettings = com.google.gson.JsonParser.parseString("""{"emails":[],"export_types":["dailytotals"],
            "export_content_types":["PDF"],"auto_export_types":[],"yearly_export_day":1,"yearly_export_month":1,"enabled":false}""").asJsonObject
    }
    private val contract = session.contract

    @After
    fun tearDown() = session.close()

    @Test
    fun monthlyReportsAreSetUpForATypedAddress() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showFragment(ExportFragment2(), addToBackStack = true)
        // Waits until the fragment is attached and has a view, because its binding is used right
        // after.
        SignedIn.await { home.supportFragmentManager.fragments.any { it is ExportFragment2 && it.view != null } }
        val export = home.supportFragmentManager.fragments.filterIsInstance<ExportFragment2>().single()
        // The yearly tip names the backend's delay of the yearly report (static/config).
        SignedIn.await { export.binding.titleText.text.contains("14") && export.binding.headerContainer.visibility == android.view.View.GONE }

        // Clicked before typing; the assertions below show the outcome is monthly auto export with
        // PRODUCTS added.
        export.binding.helpItem.clickListener()
        export.binding.settingsItem.clickListener()
        export.binding.nameField.setText("books@shop.test")
        export.binding.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        // Read under the server's lock and polled until enabled turns true, since the save does
        // not finish synchronously with the menu action.
        SignedIn.await { synchronized(session.server) { contract.exportSettings.get("enabled").asBoolean } }
        val saved = contract.exportSettings
        assertEquals(listOf("books@shop.test"), saved.getAsJsonArray("emails").map { it.asString })
        assertEquals(listOf("MONTHLY"), saved.getAsJsonArray("auto_export_types").map { it.asString })
        // The dailytotals type saved before is kept, and PRODUCTS is appended after it.
        assertEquals(listOf("dailytotals", "PRODUCTS"), saved.getAsJsonArray("export_types").map { it.asString })
        assertTrue(saved.get("enabled").asBoolean)
    }
}
