/*
 * Shows a bottom-sheet menu of chat actions for one room and reports the chosen row to a
 * registered callback as an integer code. onViewCreated reads the room from the arguments under
 * ROOM_KEY and uses it to pick the block or unblock label and to show either the block row or the
 * show-users row. All rows share onClick as their listener, which forwards a code and then
 * dismisses the sheet. The callback must be set with menuDialogCallback before a tap, or the
 * choice is only dismissed. The window background is set to transparent when the dialog is
 * created, when the view is created and on each resume.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity

class MessagesMenuDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private val TAG = MessagesMenuDialog::class.java.simpleName
    /**
     * Stays null until menuDialogCallback is called, and while it is null a tap only closes the
     * sheet.
     */
    private var menuDialogCallback: MenuDialogCallback? = null
    /**
     * Filled in onViewCreated and stays null when the arguments or their ROOM_KEY entry are
     * missing.
     */
    private var roomEntity: RoomEntity? = null
    /**
     * Defaults to false when there is no room, and only selects which label the block row shows.
     */
    private var isBlocked: Boolean = false

    fun menuDialogCallback(menuDialogCallback: MenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    /**
     * Returns a fresh dialog that carries args. The receiver's callback is not passed on, so
     * menuDialogCallback must be called on the returned instance.
     */
    fun newInstance(args: Bundle?): MessagesMenuDialog {
        val menuDialog = MessagesMenuDialog()
        menuDialog.arguments = args
        return menuDialog
    }

    companion object {
        /**
         * The caller stores the parcelable RoomEntity under this key, and onViewCreated reads it
         * back.
         */
        const val ROOM_KEY = "ROOM_KEY"
    }

    /**
     * Ids map to codes 0 to 5 in the order block, report, search, clear history, delete chat and
     * show users. Cancel sends no code but still dismisses, and an unknown id returns without
     * dismissing. For example, tapping delete chat calls onClickMenu(4) and then dismiss().
     */
    override fun onClick(anyView: View?) {
        when (anyView?.id) {
            com.afrikastream.mtnrw.R.id.txt_block_user -> {
                menuDialogCallback?.onClickMenu(0)
            }
            com.afrikastream.mtnrw.R.id.txt_report -> {
                menuDialogCallback?.onClickMenu(1)
            }
            com.afrikastream.mtnrw.R.id.txt_search -> {
                menuDialogCallback?.onClickMenu(2)
            }
            com.afrikastream.mtnrw.R.id.txt_clear_history -> {
                menuDialogCallback?.onClickMenu(3)
            }
            com.afrikastream.mtnrw.R.id.txt_delete_chat -> {
                menuDialogCallback?.onClickMenu(4)
            }
            com.afrikastream.mtnrw.R.id.txt_show_users -> {
                menuDialogCallback?.onClickMenu(5)
            }
            com.afrikastream.mtnrw.R.id.txt_cancel -> {
            }
            else -> return
        }
        dismiss()
    }

    override fun onCreateDialog(sstate: Bundle?): Dialog {
        // Passing the fragment's theme makes the sheet follow the style set on this fragment.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_messages, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The layout is set in onResume, when the window exists, so the sheet spans the full width
        // and sizes its height to its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(channelVisibilityDialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(channelVisibilityDialogView, savedInstanceState)

        roomEntity = arguments?.getParcelable(ROOM_KEY)
        isBlocked = roomEntity?.isBlocked ?: false

        // Both labels send code 0, so the callback gets no block or unblock distinction from the
        // menu itself.
        requireView().findViewById<AppCompatTextView>(R.id.txt_block_user)?.text = if (isBlocked) getString(R.string.txt_messages_menu_unblock_user) else getString(
                R.string.txt_messages_menu_block_user)

        // A group room hides the block row and shows the member list, and a one-to-one room does
        // the reverse. A missing room or null flag counts as one-to-one.
        if (roomEntity?.isGroup == true) {
            requireView().findViewById<AppCompatTextView>(R.id.txt_block_user)?.gone()
            requireView().findViewById<AppCompatTextView>(R.id.txt_show_users)?.visible()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.txt_block_user)?.visible()
            requireView().findViewById<AppCompatTextView>(R.id.txt_show_users)?.gone()
        }

        // These three rows are always hidden, so codes 1 to 3 cannot be reached by a tap even
        // though listeners are attached below.
        requireView().findViewById<AppCompatTextView>(R.id.txt_report)?.gone()
        requireView().findViewById<AppCompatTextView>(R.id.txt_search)?.gone()
        requireView().findViewById<AppCompatTextView>(R.id.txt_clear_history)?.gone()

        // Listeners go on all seven rows, hidden ones included, so visibility alone decides which
        // rows can be tapped.
        requireView().findViewById<AppCompatTextView>(R.id.txt_show_users)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_block_user)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_report)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_search)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_clear_history)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_delete_chat)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.txt_cancel)?.setOnClickListener(this)
    }

    interface MenuDialogCallback {
        fun onClickMenu(meuItemId: Int?)
    }
}
