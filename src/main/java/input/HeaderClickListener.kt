package input

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader

/** Click on a header's action text: handed on as a click on the header itself. */
class HeaderClickListener(private val header: RaboHeader) : View.OnClickListener {

    override fun onClick(v: View?) {
        header.performClick()
    }
}
