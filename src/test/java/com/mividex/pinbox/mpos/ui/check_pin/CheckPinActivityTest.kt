/*
 * Drives the PIN check screen with a signed-in session. A wrong five-digit entry must leave the
 * screen open, clear the typed PIN and show the login failure toast. The session's code must then
 * finish the screen with RESULT_OK and a true check_code extra.
 */
package com.mividex.pinbox.mpos.ui.check_pin

import android.app.Activity
import android.widget.TextView
import app.remote.SignedIn
import app.remote.digitKeys
import app.remote.typeDigits
import com.mividex.pinbox.mpos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 7: the signed-in user's PIN is checked again before a refund. */
@RunWith(RobolectricTestRunner::class)
class CheckPinActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own session,
     * and tearDown closes it.
     */
    private val session = SignedIn()

    @After
    fun tearDown() = session.close()

    @Test
    fun aWrongPinIsRefusedAndTheRightOneLetsTheRefundGoOn() {
        val check = Robolectric.buildActivity(CheckPinActivity::class.java).setup().get()
        assertTrue(digitKeys(check.window.decorView).values.all { it.isEnabled })

        typeDigits(check.window.decorView, "11111")
        // The check runs asynchronously, so the test polls until the view model reports PIN_FAILED
        // before it asserts anything.
        SignedIn.await { check.viewModel.pinState.value == PinViewModel.PinState.PIN_FAILED }
        assertFalse(check.isFinishing)
        // The failed attempt must empty the stored PIN, so the correct code typed next starts from
        // no digits instead of being appended to 11111.
        assertEquals("", check.viewModel.pin)
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.karumi.dexter.R.id.message)
        assertEquals(check.getString(R.string.dialog_login_fail_message), message.text.toString())

        typeDigits(check.window.decorView, SignedIn.CODE)
        // Success finishes the activity only after the check completes, so the result code is read
        // after this wait.
        SignedIn.await { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        assertTrue(shadowOf(check).resultIntent?.getBooleanExtra("check_code", false) == true)
    }
}
