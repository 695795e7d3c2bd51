/*
 * Collects a PIN digit by digit and shows progress in the header. Key events arrive through the
 * StateListener methods, which edit the pin held in PinViewModel. The view model starts the login
 * itself, and its pinState changes are handed to a PinStateObserver.
 */
package com.mividex.pinbox.mpos.ui.check_pin

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.PinCheckBinding
import app.ui2.DialogUtils
import app.input.ClickHandler
import app.viewmodel2.StateListener

class CheckPinActivity: BaseActivity(), StateListener {

    companion object {
        val DEFAULT_CODE = 0
    }

    lateinit var binding: PinCheckBinding
    lateinit var viewModel: PinViewModel
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_pin)
        viewModel = ViewModelProvider(this).get(PinViewModel::class.java)
        binding.setCheckPinViewModel(viewModel)
        binding.setPresenter(this)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        loadingDialog = DialogUtils.showLoadingDialog(this)
        viewModel.pinState.observe(this, PinStateObserver(this))
    }

    override fun onProgress(digit: Int) {
        viewModel.editPin(digit)
        // The header marks as many positions as digits entered, for example index 3 after three
        // digits.
        binding.header.selectedIndex = viewModel.pin.length
    }

    override fun onDone() {
        // editPin treats -1 as removing the last digit, and an empty pin stays empty.
        viewModel.editPin(-1)
        binding.header.selectedIndex = viewModel.pin.length
    }

    override fun onLoading() {

    }
}
