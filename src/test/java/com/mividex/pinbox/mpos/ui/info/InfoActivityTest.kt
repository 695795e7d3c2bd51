/*
 * Checks two info screens. An InfoActivity opened with the fragment_info_ideal type must finish
 * when its action button is tapped. A DemoModeBlock built in a bare host activity must start an
 * https ACTION_VIEW intent from its negative button.
 */
package com.mividex.pinbox.mpos.ui.info

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ButtonBinding2
import app.info.InfoFragment
import app.remote.clickable
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.custom_views.DemoModeBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Test
    fun theIdealInfoPageClosesWithItsButtonAndTheDemoBlockOpensTheApplyPage() {
        // The fragment_type extra chooses which InfoFragment page the activity shows.
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), InfoActivity::class.java)
            .putExtra("fragment_type", "fragment_info_ideal")
        val info = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        val page = info.supportFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
        DataBindingUtil.getBinding<ButtonBinding2>(page.requireView())!!.actionButton.button.performClick()
        // The finish happens inside the click itself, so no wait is needed before this check.
        assertTrue(info.isFinishing)

        // DemoModeBlock only needs a context, so a plain activity hosts it. The started intent is
        // then read from that activity's shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val block = DemoModeBlock(host, null)
        // The block's first child is a dual-button layout, and its binding exposes the buttons.
        val apply = DataBindingUtil.getBinding<app.databinding.DualButtonBinding>(block.getChildAt(0))!!
        clickable(apply.negativeButton)!!.performClick()
        val web = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertTrue(web.dataString!!.startsWith("https://"))
    }
}
