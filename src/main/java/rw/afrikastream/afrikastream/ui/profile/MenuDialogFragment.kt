/*
 * Shows a bottom sheet of profile actions and turns a tap on edit profile, share or copy link into
 * code 1, 2 or 3 for a registered MenuDialogCallback. The caller creates it with newInstance,
 * registers the callback with menuDialogCallback, then shows it. onCreateDialog builds a
 * BottomSheetDialog with a transparent window, onCreateView inflates the bound layout and routes
 * the four rows to onClick, and onResume stretches the sheet to full width. Cancel closes the
 * sheet like the other rows but sends no code.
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
import rw.afrikastream.afrikastream.databinding.FragmentDialogMenuOptionsBinding

class MenuDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val TAG = MenuDialogFragment::class.java.simpleName
    private var binding: FragmentDialogMenuOptionsBinding? = null
    /**
     * Stays null unless menuDialogCallback is called on this instance; with no callback, a tap on
     * a row still dismisses the sheet.
     */
    private var menuDialogCallback: MenuDialogCallback? = null

    fun menuDialogCallback(menuDialogCallback: MenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    /**
     * Returns a new fragment whose arguments are the given bundle; this instance is not changed.
     */
    fun newInstance(bundle: Bundle?): MenuDialogFragment {
        val frag = MenuDialogFragment()
        frag.arguments = bundle
        return frag
    }

    /**
     * Maps each row id to a code: edit profile gives 1, share gives 2, copy link gives 3. A tap on
     * any other view returns before dismiss and keeps the sheet open.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.txt_edit_profile -> {
                when(menuDialogCallback) { null -> {}
                    else -> {
                        menuDialogCallback?.onClickMenu(1)
                    }
                }
            }
            R.id.txt_share -> {
                when(menuDialogCallback) {
                    null -> {}
                    else -> {
                        menuDialogCallback?.onClickMenu(2)
                    }
                }
            }
            R.id.txt_copy_link->{
                when(menuDialogCallback) {
                    null -> {}
                    else -> {
                        menuDialogCallback?.onClickMenu(3)
                    }
                }
            }
            // Cancel reaches dismiss without calling the callback.
            com.afrikastream.mtnrw.R.id.txt_cancel -> {}
            else -> return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Passing the fragment's theme lets a style set through setStyle apply to the sheet.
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

        // Inflates with no parent and attach set to false; the root is handed back to
        // DialogFragment, which puts it into the bottom sheet.
        binding = DataBindingUtil.inflate<FragmentDialogMenuOptionsBinding?>(
            inflater,
            R.layout.fragment_dialog_menu_options, null, false ).let {
                binding = it
            binding
        }

        binding?.txtEditProfile?.setOnClickListener (this)
        binding?.txtShare?.setOnClickListener (this)
        binding?.txtCopyLink?.setOnClickListener (this)
        binding?.txtCancel?.setOnClickListener (this)

        // Clearing the window background here, and again in onCreateDialog and onResume, leaves
        // only the inflated layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Full width with wrapped height, applied in onResume because the window exists and is
        // shown by then.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The codes sent are 1 for edit profile, 2 for share and 3 for copy link; cancel sends
     * nothing.
     */
    interface MenuDialogCallback {
        /**
         * Act on item selected on the menu dialog
         * @param meuItemId menu to perform and action on
         */
        fun onClickMenu(meuItemId: Int?)
    }
}
