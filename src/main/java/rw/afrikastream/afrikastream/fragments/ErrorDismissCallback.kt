/*
 * The OK-button callback for the error dialog. It dismisses the dialog whatever action is passed.
 */
package rw.afrikastream.afrikastream.fragments

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object ErrorDismissCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }

}
