/*
 * Hosts an OrderQueueFragment, started with IS_ADD_TO_ORDER_STATE set to true, under a toolbar
 * with a close icon. The fragment is placed in container_main with fade animations and pushed onto
 * the back stack.
 */
package com.mividex.pinbox.mpos.ui.cash_register.order_queue

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.ToolbarBinding
import app.databinding.FrameToolbarBinding
import app.input.ClickHandler
import app.order.select.OrderQueueFragment

class OrderQueueActivity : BaseActivity() {

    companion object {
        val DEFAULT_CODE = 0
    }

    lateinit var binding: ToolbarBinding

    /**
     * super pops the fragment off the back stack, and finish then closes the activity as well. One
     * back press therefore leaves the screen instead of showing an empty container.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_orderqueue)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))

        // This is skipped on recreation, because the FragmentManager restores the fragment itself
        // and a second replace would add a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out)
            replace(R.id.container_main, OrderQueueFragment().apply {
                arguments = Bundle().apply { putBoolean("IS_ADD_TO_ORDER_STATE", true) }
            })
            addToBackStack(null)
        }.commit()
    }
}
