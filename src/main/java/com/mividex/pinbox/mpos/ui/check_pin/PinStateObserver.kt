package com.mividex.pinbox.mpos.ui.check_pin

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Drives the PIN check screen: a loading dialog while the PIN is checked, RESULT_OK with
 * check_code = true and close when it is right, a message and an empty entry when it is wrong.
 */
class PinStateObserver(private val activity: CheckPinActivity) : Observer<PinViewModel.PinState> {
    override fun onChanged(value: PinViewModel.PinState) {
        when (value) {
            PinViewModel.PinState.LOADING -> activity.loadingDialog?.show()
            PinViewModel.PinState.PIN_CONFIRMED -> {
                activity.loadingDialog?.dismiss()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("check_code", true))
                activity.finish()
            }
            PinViewModel.PinState.PIN_FAILED -> {
                activity.loadingDialog?.dismiss()
                activity.binding.header.selectedIndex = 0
                DialogUtils.showToast(activity, activity.getString(R.string.dialog_login_fail_message), 224)
            }
            PinViewModel.PinState.NONE -> {}
        }
    }
}
