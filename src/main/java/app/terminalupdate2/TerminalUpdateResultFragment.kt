/*
 * Shows a toolbar screen whose action button always asks for confirmation before the screen is
 * left. A tap opens an alert dialog with a warning title, a message and two button labels. Only a
 * true result from the dialog callback finishes the hosting activity. A false result leaves the
 * screen unchanged, so the user stays in the update flow.
 */
package app.terminalupdate2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ToolbarBinding2
import app.base.ClickListener
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.R

class TerminalUpdateResultFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with attachToRoot set to false because the fragment manager
        // attaches the returned root view to the container.
        val binding: ToolbarBinding2 = ToolbarBinding2.inflate(inflater, container, false)
        binding.actionButton.setClickListener(object : ClickListener {
            override fun onClick() {
                // ask for confirmation before leaving the screen
                DialogUtils.showAlertDialog(
                    getContext(),
                    getString(R.string.dialog_update_progress_warning_title),
                    getString(R.string.dialog_update_progress_warning_message),
                    getString(R.string.dialog_update_progress_warning_btn1),
                    getString(R.string.dialog_update_progress_warning_btn2),
                    callback = object : BooleanCallback {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                // getActivity returns null once the fragment is detached, for
                                // example if the answer arrives after the activity has gone. In
                                // that case nothing is finished.
                                val activity: Activity? = getActivity()
                                if (activity != null) {
                                    activity.finish()
                                }
                            }
                        }
                    }
                )
            }
        })
        return binding.getRoot()
    }
}
