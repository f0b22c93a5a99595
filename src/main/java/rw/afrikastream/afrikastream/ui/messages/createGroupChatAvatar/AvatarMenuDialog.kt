/*
 * Shows a bottom sheet of avatar photo actions and reports the chosen one as a number to a
 * callback the caller supplies. The caller registers a MenuDialogCallback through
 * menuDialogCallback before the user taps. onViewCreated attaches this fragment as click listener
 * to the five text rows, and onClick maps the row to a number and dismisses. The window background
 * is made transparent in onCreateDialog, onCreateView and onResume.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChatAvatar

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afrikastream.mtnrw.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AvatarMenuDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Null until menuDialogCallback is called; a click with no callback set still dismisses the
     * sheet but reports nothing.
     */
    private var menuDialogCallback: MenuDialogCallback? = null

    private val TAG = AvatarMenuDialog::class.java.simpleName

    override fun onClick(p0: View?) {
        // A null view ends the click without dismissing.
        val itemId = p0?.id ?: return
        // Take photo gives 0, upload 1, view 2 and remove 3. Cancel calls nothing but still
        // reaches dismiss, while an unmatched id returns early so the sheet stays open.
        when (itemId) {
            R.id.txt_take_photo -> {
                menuDialogCallback?.onClickMenu(0)
            }
            R.id.txt_upload_photo -> {
                menuDialogCallback?.onClickMenu(1)
            }
            R.id.txt_view_photo -> {
                menuDialogCallback?.onClickMenu(2)
            }
            R.id.txt_remove_photo -> {
                menuDialogCallback?.onClickMenu(3)
            }
            R.id.txt_cancel -> {
            }
            else -> return
        }

        dismiss()
    }

    interface MenuDialogCallback {
        fun onClickMenu(meuItemId: Int?)
    }


    /**
     * Stores the callback in this instance only, so a newly created instance has none until this
     * is called again.
     */
    fun menuDialogCallback(menuDialogCallback: MenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet with the fragment's theme and clears the window background so only the
        // inflated layout's own background shows.
        return BottomSheetDialog(requireContext(), theme).apply {
            /** Transparent background **/
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /**Remove dialog background**/
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                android.graphics.Color.TRANSPARENT
            )
        );

        return inflater.inflate(rw.afrikastream.afrikastream.R.layout.fragment_dialog_chat_avatar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val width =
            resources.getDimensionPixelSize(rw.afrikastream.afrikastream.R.dimen.width_create_menu_dialog)

        // Done in onResume, once the dialog window exists, so the sheet spans the full width and
        // its height wraps its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row found in the inflated layout gets this fragment as its listener; a row that
        // findViewById does not find is passed over by the safe call.
        with(this.view!!) {
            findViewById<AppCompatTextView>(rw.afrikastream.afrikastream.R.id.txt_take_photo)?.setOnClickListener(this@AvatarMenuDialog)
            findViewById<AppCompatTextView>(rw.afrikastream.afrikastream.R.id.txt_upload_photo)?.setOnClickListener(this@AvatarMenuDialog)
            findViewById<AppCompatTextView>(rw.afrikastream.afrikastream.R.id.txt_view_photo)?.setOnClickListener(this@AvatarMenuDialog)
            findViewById<AppCompatTextView>(rw.afrikastream.afrikastream.R.id.txt_remove_photo)?.setOnClickListener(this@AvatarMenuDialog)
            findViewById<AppCompatTextView>(rw.afrikastream.afrikastream.R.id.txt_cancel)?.setOnClickListener(this@AvatarMenuDialog)
        }
    }
}
