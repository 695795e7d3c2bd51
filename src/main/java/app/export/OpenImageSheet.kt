/*
 * Shows a bottom sheet of image-source rows and reports the chosen row's index to the parent
 * fragment. onCreate reads the web and delete flags from the arguments before onCreateView uses
 * them to show or hide rows. Each row click sends ReportType.IMAGE with its index, then closes the
 * sheet.
 */
package app.export

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mividex.pinbox.mpos.R
import app.databinding.LinearContainersBinding

class OpenImageSheet : BottomSheetDialogFragment() {
	@JvmField
	var listener: ExportListener? = null

	companion object {
		const val VISIBLE = View.VISIBLE
	}

	private var optionWeb = false
	private var optionDelete = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A parent that is not an ExportListener raises ClassCastException. A null parent leaves
		// listener null, so clicks only dismiss.
		listener = try {
			parentFragment as ExportListener?
		} catch (e: ClassCastException) {
			throw ClassCastException("Calling fragment must implement BottomSheetListener interface")
		}

		arguments?.let {
			optionWeb = it.getBoolean("option_web")
			optionDelete = it.getBoolean("option_delete")
		}
	}

	private lateinit var binding: LinearContainersBinding
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_open_image, container, false)
		val pm = requireContext().packageManager
		// The camera row appears only when the device reports any camera.
		binding.firstRow.visibility =
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) VISIBLE else View.GONE
		// Indexes follow the listener's contract, not the row names: first is 0, third is 1,
		// fourth is 2 and second is 3.
		binding.firstRow.setOnClickListener { onClickRow(0) }
		binding.thirdRow.setOnClickListener { onClickRow(1) }
		binding.fourthRow.visibility = if (optionWeb) VISIBLE else View.GONE
		binding.fourthRow.setOnClickListener { onClickRow(2) }
		binding.secondRow.visibility = if (optionDelete) VISIBLE else View.GONE
		binding.secondRow.setOnClickListener { onClickRow(3) }

		return binding.root
	}

	/**
	 * Any position outside 0 to 3 returns early and leaves the sheet open.
	 */
	private fun onClickRow(position: Int) {
		when (position) {
			0 -> listener?.onExportSelected(ReportType.IMAGE, 0)
			1 -> listener?.onExportSelected(ReportType.IMAGE, 1)
			2 -> listener?.onExportSelected(ReportType.IMAGE, 2)
			3 -> listener?.onExportSelected(ReportType.IMAGE, 3)
			else -> return
		}
		dismiss()
	}
}
