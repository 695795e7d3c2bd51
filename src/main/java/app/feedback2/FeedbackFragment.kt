/*
 * Inflates the rating layout and binds its three buttons to RatingClickListener instances that
 * share one fragment-scoped FeedbackViewModel, passing the codes 0, 1 and 2. The toolbar
 * navigation icon is handed to ClickHandler with this fragment.
 */
package app.feedback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.databinding.ToolbarLayoutBinding3
import app.input.ClickHandler

import com.mividex.pinbox.mpos.R

import app.base.BaseFragment

/**
 * FeedbackFragment asks the user to provide a rating.
 */
class FeedbackFragment : BaseFragment() {
    companion object {
        /**
         * RatingClickListener compares its code against this constant, so the button built with 0
         * sends the "SAD" rating.
         */
        const val defaultCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ToolbarLayoutBinding3.inflate(inflater, container, false)
        val viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        binding.menuButton.setOnClickListener(RatingClickListener(viewModel, this, 0))
        binding.closeButton.setOnClickListener(RatingClickListener(viewModel, this, 1))
        binding.backButton.setOnClickListener(RatingClickListener(viewModel, this, 2))

        return binding.root
    }


}
