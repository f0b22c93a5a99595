/*
 * The OK-button callback for the mobile-data warning dialog. It only dismisses the dialog,
 * whatever action is passed.
 */
package rw.afrikastream.afrikastream.fragments

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object MobileDataDismissCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        dialog.dismiss()
    }
}
