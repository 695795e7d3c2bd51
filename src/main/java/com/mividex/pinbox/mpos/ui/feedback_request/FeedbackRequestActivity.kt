/*
 * Shows a FeedbackFragment in the shared container layout; HomeActivity starts it when the
 * feedback check reports feedback is required.
 */
package com.mividex.pinbox.mpos.ui.feedback_request

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.feedback2.FeedbackFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity

class FeedbackRequestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_container)
        showFragment(FeedbackFragment())
    }
}
