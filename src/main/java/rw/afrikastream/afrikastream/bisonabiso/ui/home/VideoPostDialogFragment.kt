/*
 * Shows a bottom-sheet menu with hide-post, report and cancel options and reports the choice to a
 * registered MenuDialogCallback. The owner sets the callback through menuDialogCallback() before
 * the sheet is clicked. onCreateView wires the three text views to onClick, which sends 1 for hide
 * or 2 for report and then dismisses, while cancel only dismisses. onResume then stretches the
 * window to full width over a transparent background.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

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
import rw.afrikastream.afrikastream.databinding.FragmentDialogBisoVideoPostBinding

class VideoPostDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private val TAG: String = VideoPostDialogFragment::class.java.simpleName

    /**
     * Stays null until menuDialogCallback() is called; with no callback a click still dismisses
     * the sheet but notifies no one.
     */
    private var menuDialogCallback: MenuDialogCallback? = null

    fun menuDialogCallback(menuDialogCallback: MenuDialogCallback) {
        this.menuDialogCallback = menuDialogCallback
    }

    private var binding: FragmentDialogBisoVideoPostBinding? = null

    /**
     * Builds and returns a separate fragment carrying bundle as its arguments; a callback set on
     * the receiver is not copied to it.
     */
    fun newInstance(bundle: Bundle?): VideoPostDialogFragment {
        val fragment = VideoPostDialogFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txt_hide_post -> {
                menuDialogCallback?.onClickMenu(1)
                dismiss()
            }
            com.afrikastream.mtnrw.R.id.txt_report -> {
                menuDialogCallback?.onClickMenu(2)
                dismiss()
            }
            com.afrikastream.mtnrw.R.id.txt_cancel -> {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme makes any style set on this fragment apply to the bottom sheet.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, since the dialog fragment attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_dialog_biso_video_post, null, false
        )
        binding?.txtHidePost?.setOnClickListener(this);
        binding?.txtReport?.setOnClickListener(this);
        binding?.txtCancel?.setOnClickListener(this);

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, once the dialog's window exists, so the size and background take
        // effect; the null-safe calls skip both steps when there is no dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface MenuDialogCallback {
        /**
         * onClick passes 1 for hide post and 2 for report; cancel never calls this.
         */
        fun onClickMenu(meuItemId: Int?);
    }
}
