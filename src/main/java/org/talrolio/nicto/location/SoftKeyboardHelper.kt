/*
 * On every global layout of rootView the listener recomputes whether the keyboard is shown and
 * calls back only when that answer flips, not on each layout. A callback set later only hears the
 * next flip.
 */
package org.talrolio.nicto.location

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Tells when the soft keyboard shows or hides, from the visible height of the content root: a
 * root that loses more than a quarter of its height has the keyboard over it.
 */
class SoftKeyboardHelper(private val rootView: ViewGroup, private val imm: InputMethodManager) {

    interface SoftKeyboardCallback {
        fun onSoftKeyboardHide()
        fun onSoftKeyboardShow()
    }

    private var callback: SoftKeyboardCallback? = null
    private var shown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height
        // Example: height 2000 with visible bottom 1200 hides 800, over 500, so shown; bottom 1900
        // hides 100, so hidden. A zero height counts as hidden.
        val nowShown = height > 0 && height - visible.bottom > height / 4
        if (nowShown != shown) {
            shown = nowShown
            if (nowShown) callback?.onSoftKeyboardShow() else callback?.onSoftKeyboardHide()
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setSoftKeyboardCallback(callback: SoftKeyboardCallback) {
        this.callback = callback
    }
}
