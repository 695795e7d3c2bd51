/*
 * Helpers that find fragments and views in Robolectric screens and act on them, used by the tests
 * under app. They walk view trees and fragment managers recursively, click, touch and type, and
 * idle the main looper so that posted work runs before a test looks again. They hold no state of
 * their own; each works only on the views it is given and on the main looper.
 */
package app.remote

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// How the tests look at and touch the screens. Not tests.

/** The first fragment of type [type] on screen, searched through [fm] and its children's managers. */
fun <T : Fragment> find(type: Class<T>, fm: FragmentManager): T? {
    // Depth-first: a fragment is checked before its child fragments, and those before the next
    // sibling, so a matching parent wins over matching children. A fragment whose view is null or
    // detached is skipped, but its children are still searched.
    for (f in fm.fragments) {
        if (type.isInstance(f) && f.view?.isAttachedToWindow == true) return type.cast(f)
        find(type, f.childFragmentManager)?.let { return it }
    }
    return null
}

/** The first view in [v] (itself included) that takes a click. */
fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

/** The texts shown in [v] and its children, in layout order. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The keypad's digit keys in [root], by the one digit each shows: the digit buttons, and the views
 * that take a key's click and show one digit (a CustomKeypadButton's inner container).
 */
fun digitKeys(root: View): Map<String, View> {
    // All texts beneath the view are joined, so a key whose label is spread over several TextViews
    // still counts when together they show one character; a view with texts "7" and "" gives "7".
    val shown = texts(root).joinToString("")
    // A Button counts as a key even without a listener, a ViewGroup only with one; when the outer
    // view qualifies, its children are not searched.
    val key = root is Button || root is ViewGroup && root.hasOnClickListeners()
    return when {
        key && shown.length == 1 && shown[0].isDigit() -> mapOf(shown to root)
        // Child maps are merged in layout order with +, so when two keys show the same digit, the
        // later one wins.
        root is ViewGroup -> (0 until root.childCount).map { digitKeys(root.getChildAt(it)) }.fold(emptyMap()) { a, b -> a + b }
        else -> emptyMap()
    }
}

/** Presses the keypad's digit keys in [root] for each digit of [code]. */
fun typeDigits(root: View, code: String) {
    val keys = digitKeys(root)
    // Idles after each press so the keypad handles one digit before the next arrives; a digit with
    // no key found fails at the !! with a NullPointerException.
    code.forEach { keys[it.toString()]!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }
}

/** Row [i] of [list], laid out on a phone-sized screen. */
fun laidOut(list: RecyclerView, i: Int): View {
    val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    // Measures and lays out only while the row has no view holder yet; a row beyond what fits in
    // 1920 pixels still has none afterwards, and the !! below throws.
    if (list.findViewHolderForAdapterPosition(i) == null) list.run { measure(spec(1080), spec(1920)); layout(0, 0, 1080, 1920) }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Runs the main looper's work due in the next [ms] milliseconds. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** A finger's touch, down then up, at the centre of [child] as [parent] (its parent) draws it. */
fun touch(parent: ViewGroup, child: View) {
    // left and top are relative to the parent, so the centre is in the parent's coordinates, which
    // is what dispatchTouchEvent on the parent expects.
    val x = child.left + child.width / 2f
    val y = child.top + child.height / 2f
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Both events use time 0 and no meta state; each is recycled right after dispatch.
        MotionEvent.obtain(0, 0, action, x, y, 0).also { parent.dispatchTouchEvent(it) }.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
