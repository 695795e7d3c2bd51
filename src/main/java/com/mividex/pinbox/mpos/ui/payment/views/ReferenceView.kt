package com.mividex.pinbox.mpos.ui.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SearchInputBinding
import app.productview.EditorActionHandler
import com.mividex.pinbox.mpos.R
import reference.ReferenceListener
import reference.ReferenceTextWatcher

class ReferenceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    // Binding
    val binding: SearchInputBinding

    // Properties
    lateinit var listener: ReferenceListener

    var reference = ""
        set(value) {
            // The field is stored before the text is set, so the text watcher can fire on the new
            // value.
            field = value
            // Setting the text here also triggers the attached ReferenceTextWatcher.
            binding.inputField.setText(value)
        }

    init {
        binding = SearchInputBinding.inflate(LayoutInflater.from(context), this, true)
        binding.inputField.addTextChangedListener(ReferenceTextWatcher(this))
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, context))
    }

    fun setReadOnly(readOnly: Boolean) {
        if (readOnly) {
            binding.inputField.isEnabled = false
            // In read-only mode the reference icon is removed along with disabling the field.
            binding.inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.inputField.isEnabled = true
            // Editable mode shows the reference icon at the start of the field.
            binding.inputField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reference, 0, 0, 0)
        }
    }
}
