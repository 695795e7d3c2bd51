package com.mividex.pinbox.mpos.ui.check_pin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.remote.SignedIn
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: the signed-in user's PIN is checked again before a refund. */
@RunWith(RobolectricTestRunner::class)
class CheckPinActivityTest {

    private val session = SignedIn()

    @After
    fun tearDown() = session.close()

    private fun type(activity: Activity, code: String) {
        val keys = mutableMapOf<String, Button>()
        fun collect(v: View) {
            if (v is Button && v.text.length == 1 && v.text[0].isDigit()) keys[v.text.toString()] = v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        code.forEach { keys[it.toString()]!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneLetsTheRefundGoOn() {
        val check = Robolectric.buildActivity(CheckPinActivity::class.java).setup().get()

        type(check, "11111")
        SignedIn.await { check.viewModel.pinState.value == PinViewModel.PinState.PIN_FAILED }
        assertFalse(check.isFinishing)
        assertEquals("", check.viewModel.pin)
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.karumi.dexter.R.id.message)
        assertEquals(check.getString(R.string.dialog_login_fail_message), message.text.toString())

        type(check, SignedIn.CODE)
        SignedIn.await { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
    }
}
