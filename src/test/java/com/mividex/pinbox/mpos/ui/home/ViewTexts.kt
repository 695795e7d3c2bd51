package com.mividex.pinbox.mpos.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the shown TextViews under [root], in tree order. */
fun shownTexts(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Taps [v] as a user does: the view itself when it takes clicks, else the first of its descendants that does. */
fun tap(v: View): Boolean {
    if (v.hasOnClickListeners()) return v.performClick()
    if (v is ViewGroup) for (i in 0 until v.childCount) if (tap(v.getChildAt(i))) return true
    return false
}

/** Taps the shown row holding the text [text]: the nearest view around it that takes clicks. */
fun tapText(root: View, text: String) {
    fun find(v: View): TextView? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    var v: View? = find(root) ?: throw AssertionError("no shown text \"$text\" in ${shownTexts(root)}")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}
