/*
 * Shows a warning dialog with two buttons and reports the tapped one to a registered callback as 1
 * for later or 2 for choose, then closes. The callback must be set through categoryDialogCallback
 * before a tap, or the tap only closes the dialog. The window background is made transparent in
 * onCreateDialog, onCreateView and onResume, and onResume also fixes the width from a dimension
 * resource.
 */
package rw.afrikastream.afrikastream.ui.video_sms

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.databinding.FragmentDialogCategoryWarningBinding

class CategoryDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * onClickMenu receives only 1 or 2 from this class.
     */
    interface CategoryDialogCallback {
        fun onClickMenu(meuItemId: Int?)
    }

    private val TAG = CategoryDialogFragment::class.java.simpleName
    private var binding: FragmentDialogCategoryWarningBinding? = null
    /**
     * A null callback means taps are not reported, though the dialog still dismisses.
     */
    private var categoryDialogCallback: CategoryDialogCallback? = null

    fun categoryDialogCallback(categoryDialogCallback: CategoryDialogCallback) {
        this.categoryDialogCallback = categoryDialogCallback
    }

    fun newInstance(bundle: Bundle?): CategoryDialogFragment {
        val fragment = CategoryDialogFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(v: View?) {
        // Starts true so that either button closes the dialog; any other id clears it and leaves
        // the dialog open.
        var hide = true
        when (v?.id) {
            R.id.warning_later_btn -> {
                categoryDialogCallback?.onClickMenu(1)
            }
            R.id.warning_choose_btn -> {
                categoryDialogCallback?.onClickMenu(2)
            }
            else -> {
                hide = false
            }
        }
        if (hide) {
            dismiss()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent because the dialog window hosts the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_category_warning, null, false)
        binding?.warningLaterBtn?.setOnClickListener(this)
        binding?.warningChooseBtn?.setOnClickListener(this)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, with the height left to wrap the content.
        val width = resources.getDimensionPixelSize(R.dimen.width_create_menu_dialog)
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
