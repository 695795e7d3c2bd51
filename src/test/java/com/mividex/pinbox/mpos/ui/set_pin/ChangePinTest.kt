/*
 * Drives a PIN change end to end, from the profile screen through SetPinActivity. A SignedIn
 * session supplies the account and the server, and ShadowDataBaseCompanion records the key the
 * database is rekeyed with. The test taps the profile's first settings item and builds
 * SetPinActivity from the intent that tap started. It then types the current code, waits until the
 * view model accepts it, and types the new code twice. Results are read back from the activity
 * result, the session's account and the shadow.
 */
package com.mividex.pinbox.mpos.ui.set_pin

import android.app.Activity
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsFormBinding
import app.remote.SignedIn
import app.remote.clickable
import app.remote.typeDigits
import com.mividex.pinbox.mpos.data.db.ShadowDataBaseCompanion
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileFragment

/** Job 7: the signed-in user changes the PIN from the profile: the current one first, then the new one twice. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDataBaseCompanion::class])
class ChangePinTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        // rekeyedWith is static, so it is cleared here or a later test in the same JVM would see
        // this test's value.
        ShadowDataBaseCompanion.rekeyedWith = null
    }

    @Test
    fun theCurrentPinIsCheckedAndTheNewOneIsStoredOnTheServerAndKeysTheDatabase() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val profile = ProfileFragment()
        home.showFragment(profile, clearBackStack = true)
        SignedIn.await { profile.view != null }
        // Drops the activities HomeActivity started during setup, so nextStartedActivityForResult
        // below returns the one the profile tap started.
        shadowOf(home).clearNextStartedActivities()
        clickable(DataBindingUtil.getBinding<SettingsFormBinding>(profile.requireView())!!.firstItem.root)!!.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(SignedIn.EMAIL, intent.getStringExtra("email"))

        val setPin = Robolectric.buildActivity(SetPinActivity::class.java, intent).setup().get()
        typeDigits(setPin.window.decorView, SignedIn.CODE)
        // The new code can only be typed once the current one has been checked; typed earlier, it
        // would land on the current-PIN step.
        SignedIn.await { setPin.viewModel.state.value == PinViewModel.PinState.CURRENT_PIN_VALID }
        typeDigits(setPin.window.decorView, "38275")
        typeDigits(setPin.window.decorView, "38275")
        SignedIn.await { setPin.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(setPin).resultCode)
        assertEquals("38275", session.account.accessCode)
        // The rekey value is the email followed by the new PIN, so it is EMAIL + "38275" here.
        assertEquals(SignedIn.EMAIL + "38275", ShadowDataBaseCompanion.rekeyedWith)
    }
}
