/*
 * Hosts one fragment, chosen by the "fragment_type" intent extra (demo start, update blocker,
 * payment pending or info), inside a toolbar layout. Toolbar navigation taps go to ClickHandler,
 * and requiresAuth is cleared for this screen.
 */
package com.mividex.pinbox.mpos.ui.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.blocker.AppBlockerFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.FrameToolbarBinding2
import ui.demo.DemoStartFragment
import app.info.InfoFragment
import app.input.ClickHandler
import pending.PaymentPendingFragment

class InfoActivity : BaseActivity() {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requiresAuth = false

    val binding = DataBindingUtil.setContentView<FrameToolbarBinding2>(this, R.layout.activity_info)
    binding.toolbar.setNavigationOnClickListener(ClickHandler(this))

    // The fragment is added only on first creation, because after recreation the fragment manager
    // restores the one already added and adding again would stack a second. A missing or unknown
    // type adds nothing and leaves the container empty.
    if (savedInstanceState == null) when (intent.getStringExtra("fragment_type") ?: "") {
      "fragment_demo_start" -> supportFragmentManager.beginTransaction().add(R.id.container, DemoStartFragment()).commit()
      "fragment_app_need_update" -> supportFragmentManager.beginTransaction().add(R.id.container, AppBlockerFragment()).commit()
      "fragment_payment_pending" -> supportFragmentManager.beginTransaction().add(R.id.container, PaymentPendingFragment()).commit()
      "fragment_info_ideal" -> supportFragmentManager.beginTransaction().add(R.id.container, InfoFragment()).commit()
    }
  }
}
