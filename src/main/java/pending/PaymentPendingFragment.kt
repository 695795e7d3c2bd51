/*
 * Only shows a fixed layout: the fragment inflates fragment_payment_pending and keeps no state or
 * logic of its own.
 */
package pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mividex.pinbox.mpos.R

/**
 * Static explanation of a pending payment (opened from the order details' "payment pending?" row).
 */
class PaymentPendingFragment : Fragment() {
    /**
     * Passing false leaves the view unattached here, because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_pending, container, false)
}
