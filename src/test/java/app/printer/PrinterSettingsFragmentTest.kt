/*
 * Drives the printer settings screen inside HomeActivity with one paired printer and checks what
 * each choice writes to the app's preferences. A SignedIn session is built for each test and
 * closed after it. The test waits with SignedIn.await after every asynchronous step. It reaches
 * the list row and the width dialog through their data bindings, then reads the results back
 * through PreferencesHelper and the fragment's view model.
 */
package app.printer

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.RaboButtonSelectBinding
import app.databinding.TriplePinBinding
import app.remote.SignedIn
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.order.pairStarPrinter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import prefs.PreferencesHelper

/** Printer settings (settings > printer): the paired Star printers, the paper width and auto-print. */
@RunWith(RobolectricTestRunner::class)
class PrinterSettingsFragmentTest {

    /**
     * Built when JUnit creates the test instance, so the login and backend exist before the test
     * body runs; tearDown closes it after every test, pass or fail.
     */
    private val session = SignedIn()

    @After
    fun tearDown() = session.close()

    /**
     * Depth-first search for the first view in this tree, itself included, that carries a
     * TriplePinBinding; returns null when none does. The dialog's binding sits somewhere under the
     * window's decor view, not on its root, so a plain getBinding on the decor view would miss it.
     */
    private fun View.triplePin(): TriplePinBinding? {
        (DataBindingUtil.getBinding<ViewDataBinding>(this) as? TriplePinBinding)?.let { return it }
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).triplePin()?.let { return it }
        return null
    }

    @Test
    fun aFoundPrinterIsChosenWithItsPaperWidthAndAutoPrintIsTurnedOn() {
        // Paired before the activity starts, so the settings list finds exactly this one device
        // and the await below can expect an item count of 1.
        pairStarPrinter("TSP143IIIBI", "00:11:62:AA:BB:03")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showFragment(PrinterSettingsFragment(), addToBackStack = true)
        // showFragment does not add the fragment at once; waiting until the manager holds it keeps
        // single() below from failing on an empty list.
        SignedIn.await { home.supportFragmentManager.fragments.any { it is PrinterSettingsFragment } }
        val settings = home.supportFragmentManager.fragments.filterIsInstance<PrinterSettingsFragment>().single()
        SignedIn.await { settings.adapter.itemCount == 1 }
        val list = settings.binding.itemList
        // Robolectric does not lay views out by itself; measuring and laying out at 1080 by 1920
        // makes the RecyclerView create its first row, otherwise getChildAt(0) is null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = DataBindingUtil.getBinding<RaboButtonSelectBinding>(list.getChildAt(0))!!.apply { executePendingBindings() }
        assertEquals("TSP143IIIBI", row.label.text.toString())

        // Choosing the row stores the address with a "BT:" prefix and the paper width 576 for this
        // printer, as the two asserts check.
        row.firstOption.performClick()
        SignedIn.await { settings.viewModel.selectedPrinter.value != null }
        val prefs = PreferencesHelper.preferences(home)
        assertEquals("BT:00:11:62:AA:BB:03", prefs.getString("printer_address", ""))
        assertEquals(576, prefs.getInt("paper_size", -1))

        // The paper width: 4 inch (832 dots) in the width dialog.
        settings.binding.footerSection.container.performClick()
        // executePendingBindings on the outer binding lets its nested thirdPin binding be filled;
        // that one is then bound too before its first option is clicked.
        val widths = ShadowDialog.getLatestDialog().window!!.decorView.triplePin()!!.apply { executePendingBindings() }
        widths.thirdPin!!.executePendingBindings()
        widths.thirdPin!!.firstOption.performClick()
        // An always-true condition still idles the main looper once, so the work posted by the
        // click runs before the preference is read.
        SignedIn.await { true }
        assertEquals(832, prefs.getInt("paper_size", -1))

        // The header section toggles auto-print; the result must show both in the stored
        // preference and in the view model's autoPrint.
        settings.binding.headerSection.container.performClick()
        assertTrue(prefs.getBoolean("use_auto_print", false))
        assertTrue(settings.viewModel.autoPrint)
    }
}
