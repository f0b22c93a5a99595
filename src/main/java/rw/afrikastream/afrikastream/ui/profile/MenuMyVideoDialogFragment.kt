/*
 * Shows a bottom sheet of actions for a video post and reports the chosen row to a registered
 * MenuMyVideoDialogCallback: 1 for delete, 2 for change post and 4 for cancel. The caller uses
 * newInstance, then menuMyVideoDialogCallback, then shows the fragment. onCreateDialog builds a
 * BottomSheetDialog with a transparent window, onCreateView inflates the bound layout and wires
 * the three rows to onClick, and onResume widens the sheet to the screen. Each handled row closes
 * the sheet after the callback returns.
 */
package rw.afrikastream.afrikastream.ui.profile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.databinding.FragmentDialogMyVideoPostBinding

class MenuMyVideoDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val TAG = MenuMyVideoDialogFragment::class.java.simpleName
    private var binding: FragmentDialogMyVideoPostBinding? = null
    /**
     * Not stored in the arguments and null until menuMyVideoDialogCallback runs; while it is null
     * a tap on a row just dismisses the sheet.
     */
    private var menuMyVideoDialogCallback: MenuMyVideoDialogCallback? = null
    fun menuMyVideoDialogCallback(menuMyVideoDialogCallback: MenuMyVideoDialogCallback) {
        this.menuMyVideoDialogCallback = menuMyVideoDialogCallback
    }

    /**
     * Returns a separate fragment that carries the bundle as its arguments, leaving this instance
     * as it was.
     */
    fun newInstance(bundle: Bundle?): MenuMyVideoDialogFragment {
        val frag = MenuMyVideoDialogFragment()
        frag.arguments = bundle
        return frag
    }

    /**
     * A tap on any view other than the three wired rows returns early and leaves the sheet open.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.txt_delete -> {
                when(menuMyVideoDialogCallback ){ null -> {} else ->
                    menuMyVideoDialogCallback?.onClickVideoMenu(1) }
            }
            R.id.txt_change_post -> {
                when(menuMyVideoDialogCallback) {
                    null -> {}
                    else ->
                    menuMyVideoDialogCallback?.onClickVideoMenu(2)
                }
            }
            // Unlike MenuDialogFragment, cancel is reported to the callback, as code 4; no row
            // here sends 3.
            com.afrikastream.mtnrw.R.id.txt_cancel -> {
               when(menuMyVideoDialogCallback) {
                   null -> {}
                   else -> {
                       menuMyVideoDialogCallback?.onClickVideoMenu(4)
                   }
               }
            }
            else -> return
        }
        // Runs after the callback, so the receiver still sees the sheet attached while it handles
        // the code.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView( inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates without a parent; the root becomes the view that BottomSheetDialogFragment
        // places in the sheet.
        binding = DataBindingUtil.inflate<FragmentDialogMyVideoPostBinding?>(
            inflater,
            R.layout.fragment_dialog_my_video_post, null, false ).let {
                binding = it
            binding
        }

        binding?.txtDelete?.setOnClickListener (this)
        binding?.txtChangePost?.setOnClickListener (this)
        binding?.txtCancel?.setOnClickListener (this)

        // Keeps the window itself transparent so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()

        // Full width and wrapped height, set once the dialog window has been shown in onStart.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The codes sent are 1 for delete, 2 for change post and 4 for cancel.
     */
    interface MenuMyVideoDialogCallback {
        /**
         * Act on item selected on the menu dialog
         * @param meuItemId menu to perform and action on
         */
        fun onClickVideoMenu(meuItemId: Int?)
    }
}
