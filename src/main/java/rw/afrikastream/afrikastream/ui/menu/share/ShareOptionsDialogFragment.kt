/*
 * Shows a full-screen dialog that offers two ways to share the app. The plain share button closes
 * the dialog and sends a link, stored in Paper under "shareable_link", to the system share
 * chooser. The commission button asks ShareOptionsViewModel to check referrer eligibility. The
 * result comes back as an Events value in onEvent, which closes the dialog and opens either the
 * share-app screen or an error screen that carries the view model's response message. The close
 * icon and the back view only close the dialog.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton

import io.paperdb.Paper

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.menu.share.options.ShareOptionsViewModel

class ShareOptionsDialogFragment : BaseDialogFragment<ShareOptionsViewModel, ShareOptionsDialogFragment.Events>() {
    /**
     * The view model is built lazily by the factory from InjectorUtils, on first access, with the
     * fragment's context.
     */
    override val viewModel by viewModels<ShareOptionsViewModel> {
        InjectorUtils.provideShareOptionsViewModelFactory(requireContext())
    }

    /**
     * Builds a title-less dialog in the SinglePlayerDialog style and asks its window to fill the
     * screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.SinglePlayerDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dialog_share_options,
            container,
            false
        )
    }

    /**
     * Sets full-screen width and height on the window attributes again each time the fragment
     * resumes, while the dialog is on screen.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        subscribeToLiveData()
    }

    private fun bindUI() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)?.setThrottleOnClickListener {
            dismiss()
        }
        requireView().findViewById<View>(R.id.vw_back)?.setThrottleOnClickListener {
            dismiss()
        }

        // The dialog closes before the link is read. If nothing is stored under the key, or the
        // value is an empty string, the tap only closes the dialog.
        requireView().findViewById<MaterialButton>(R.id.btn_simply_share)?.setThrottleOnClickListener {
            dismiss()

            Paper.book().read<String>("shareable_link")?.let { shareLink ->
                if (shareLink.isNotEmpty()) {
                    launchAppShareIntent(shareLink)
                }
            }

        }

        // The dialog stays open here; it closes only when onEvent receives the eligibility result.
        requireView().findViewById<MaterialButton>(R.id.btn_earn_commission)?.setThrottleOnClickListener {
            viewModel.checkReferrerEligibility()
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, with the app name as subject and the link as
     * body.
     */
    private fun launchAppShareIntent(link: String)  {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_using)))
    }



    private fun showErrorDialog() {
        val errorDialog = Dialog(requireContext())
        errorDialog.setContentView(R.layout.fragment_dialog_share_error)
        errorDialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_activate_plan)?.setOnClickListener {
            findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
        }

        errorDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.setCancelable(true)
        errorDialog.setCanceledOnTouchOutside(true)
        errorDialog.show()
    }

    override fun setLoading(show: Boolean) {

    }

    private fun subscribeToLiveData() {
    }

    /**
     * Both outcomes close this dialog before navigating, so returning from the next screen does
     * not bring it back.
     */
    override fun onEvent(event: Events) {
        when (event) {
            Events.ELIGIBILITY_SUCCESS -> {
                dismiss()
                findNavController().navigate(R.id.fragment_share_app)
            }
            Events.NOT_ELIGIBLE -> {
                dismiss()
                // The error destination receives viewModel.responseMsg as its argument.
                findNavController().navigate(NavGraphDirections.actionGlobalFragmentShareOptionsError(viewModel.responseMsg))
            }
        }
    }

    /**
     * The two outcomes of the eligibility check that the view model sends to onEvent.
     */
    enum class Events {
        ELIGIBILITY_SUCCESS, NOT_ELIGIBLE
    }
}
