/*
 * Empty dialog click listener; AlertDialog still dismisses itself after the button press.
 */
package org.talrolio.nicto.ui.home

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
