/*
 * Dialog click listener with an empty body; the dialog still closes after the press.
 */
package org.talrolio.nicto.ui.home

import android.content.DialogInterface

internal object DismissClickListener :DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {}
}
