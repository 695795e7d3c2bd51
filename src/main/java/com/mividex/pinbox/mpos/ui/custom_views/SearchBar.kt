package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.productview.EditorActionHandler
import app.productview.FocusChangeHandler
import com.mividex.pinbox.mpos.R
import app.productview.SearchBarTextWatcher
import com.mividex.pinbox.mpos.ui.search.SearchActivity
import com.mividex.pinbox.mpos.ui.search.SearchType

/**
 * Search input with back, clear, barcode and content buttons that reports events through
 * OnSearchListener.
 */
class SearchBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    private var hint: String = ""
    private var showBack = false
    internal var searchType: SearchType = SearchType.NONE
    private var barcodeEnabled = false
    private var contentClickable = false
    internal var currentTerm: String = ""
    var searchTerm: String
        get() = currentTerm
        set(query) {
            // searchTermSet records that the term was set from code.
            searchTermSet = true
            currentTerm = query
            // Setting the text runs the watcher, which updates currentTerm and the clear button
            // and notifies onTextChanged.
            findViewById<EditText>(R.id.etxt_search).setText(currentTerm)
        }
    var searchListener: OnSearchListener? = null
    internal var searchTermSet = false

    interface OnSearchListener {
        fun onBackClicked()
        fun onSearchSubmitted(query: String)
        fun onTextChanged(query: String)
        fun onFocusChanged(focused: Boolean)
        fun onCleared()
        fun onContentClicked()
    }

    internal fun updateClearButton() {
        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift
        // while typing.
        findViewById<View>(R.id.btn_clear).visibility = if (currentTerm.isEmpty()) INVISIBLE else VISIBLE
    }

    fun clear() {
        // Resetting currentTerm first keeps the clear button state consistent even before the
        // watcher runs.
        currentTerm = ""
        findViewById<EditText>(R.id.etxt_search).setText("")
        findViewById<EditText>(R.id.etxt_search).clearFocus()
        val context: Context? = this.getContext()
        val rootView = findViewById<View>(R.id.btn_clear).rootView
        // Focus is cleared from the whole window and the keyboard is hidden before listeners are
        // told about the clear.
        rootView.clearFocus()
        if (context != null) {
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (im as InputMethodManager).hideSoftInputFromWindow(
                rootView.getWindowToken(),
                0
            )
        }
        if (searchListener != null) {
            searchListener!!.onCleared()
        }
    }

    fun setBarcodeEnabled(enabled: Boolean) {
        barcodeEnabled = enabled
        findViewById<View>(R.id.btn_barcode).setVisibility(if (barcodeEnabled) VISIBLE else GONE)
    }

    /**
     * Opens SearchActivity with the current search type and barcode settings as string-keyed
     * extras.
     */
    fun openSearch(openBarcodeScanner: Boolean) {
        val intent = Intent(getContext(), SearchActivity::class.java)
        intent.putExtra("search_type", searchType.name)
        intent.putExtra("enable_barcode_scanner", barcodeEnabled)
        intent.putExtra("open_barcode_scanner", openBarcodeScanner)
        ContextCompat.startActivity(getContext(), intent, null)
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            // Back key drops the focus from the search field
            if (event.keyCode == 4) findViewById<EditText>(R.id.etxt_search).clearFocus()
        }
        return false
    }

    fun setOnSearchListener(listener: OnSearchListener) {
        this.searchListener = listener
    }

    fun setPlaceholder(placeholder: String) {
        findViewById<EditText>(R.id.etxt_search).hint = placeholder
    }

    fun setSearchType(type: SearchType) {
        searchType = type
    }

    /**
     * With search enabled a tap on the bar opens the search screen for the set search type instead
     * of typing here; turned off, the content area is clickable again only when the attribute
     * asked for it.
     */
    fun setSearchEnabled(enabled: Boolean) {
        val content = findViewById<View>(R.id.btn_content)
        content.setClickable(enabled || contentClickable)
        if (enabled) {
            content.setOnClickListener { view -> openSearch(false) }
        } else if (contentClickable) {
            content.setOnClickListener { view ->
                if (searchListener != null) searchListener!!.onContentClicked()
            }
        } else {
            content.setOnClickListener(null)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bar, this, true)
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchBar)
        hint = array.getString(2) ?: ""
        showBack = array.getBoolean(1, false)
        contentClickable = array.getBoolean(0, false)
        array.recycle()
        findViewById<View>(R.id.btn_back).setVisibility(if (showBack) VISIBLE else GONE)
        // The back and search buttons are exclusive; showBack picks which one is shown.
        findViewById<View>(R.id.btn_search).setVisibility(if (showBack) GONE else VISIBLE)
        findViewById<View>(R.id.btn_back).setOnClickListener { view ->
            if (searchListener != null) searchListener!!.onBackClicked()
        }
        findViewById<View>(R.id.btn_clear).setOnClickListener { view -> clear() }
        setBarcodeEnabled(false)
        findViewById<View>(R.id.btn_barcode).setOnClickListener { view -> openSearch(true) }
        // The content click listener is attached only when the attribute enables it.
        findViewById<View>(R.id.btn_content).setClickable(contentClickable)
        if (contentClickable) {
            findViewById<View>(R.id.btn_content).setOnClickListener { view ->
                if (searchListener != null) searchListener!!.onContentClicked()
            }
        }
        findViewById<EditText>(R.id.etxt_search).hint = hint
        findViewById<EditText>(R.id.etxt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // currentTerm follows every edit, while the listener is called after the edit is
                // complete.
                currentTerm = text.toString()
                updateClearButton()
            }

            override fun afterTextChanged(text: Editable) {
                if (searchListener != null) searchListener!!.onTextChanged(text.toString())
            }
        })
        findViewById<EditText>(R.id.etxt_search).addTextChangedListener(SearchBarTextWatcher(this))
        findViewById<EditText>(R.id.etxt_search)
            .onFocusChangeListener = FocusChangeHandler(this)
        findViewById<EditText>(R.id.etxt_search).setOnEditorActionListener(
            EditorActionHandler(
                this,
                context
            )
        )
        // Sets the clear button for the initial empty text, since the watcher has not run yet.
        updateClearButton()
    }
}
