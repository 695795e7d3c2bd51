/*
 * Shows one tour page: onCreate reads a drawable resource id from the fragment arguments, and
 * onCreateView binds that drawable as the background of the inflated page layout.
 */
package app.tour

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.DrawableBinding
import com.mividex.pinbox.mpos.R

class TourContentFragment : Fragment() {
    /**
     * Set only when arguments exist, but onCreateView always reads it, so every instance must be
     * created with arguments.
     */
    private lateinit var image: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The argument must name a real drawable; TourPagerAdapter supplies it from the
            // tourContent values, and the fallback 0 is no resource.
            image = ContextCompat.getDrawable(context!!, it.getInt(ARG_IMG_RES_ID, 0))!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DrawableBinding>(inflater, R.layout.fragment_tour_content, container, false)
        binding.setBackground(image)
        return binding.root
    }

    companion object {
        /**
         * Shared key: TourPagerAdapter writes it and onCreate reads it.
         */
        const val ARG_IMG_RES_ID = "image_res_id"
    }
}
