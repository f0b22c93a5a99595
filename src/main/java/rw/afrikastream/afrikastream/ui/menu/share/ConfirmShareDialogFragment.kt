/*
 * Shows a full-screen dialog that displays a message from its navigation arguments and lets the
 * user confirm a share. The close icon and the back view only dismiss it. The share button asks
 * the view model for a link, and the link comes back through the shareableLink LiveData observed
 * in setupLiveData. When a link arrives, the observer clears it, closes the dialog and opens the
 * system share chooser. onViewCreated wires the clicks before subscribing, and both steps need the
 * inflated view.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.menu.share.confirm.ConfirmShareViewModel

class ConfirmShareDialogFragment : BaseDialogFragment<ConfirmShareViewModel,
	ConfirmShareDialogFragment.Events>() {

	enum class Events
	val args: ConfirmShareDialogFragmentArgs by navArgs()
	/**
	 * The view model is built through the factory from InjectorUtils, which needs a context, so it
	 * can only be read once the fragment is attached.
	 */
	override val viewModel: ConfirmShareViewModel by viewModels {
		InjectorUtils.provideConfirmShareViewModelFactory(requireContext())
	}

	private fun bindUI() {
		val text = view!!.findViewById<AppCompatTextView>(R.id.tv_share_confirmation_text)
		text.text = args.msg

		view!!.findViewById<AppCompatImageView>(R.id.iv_close)?.apply {
			setThrottleOnClickListener {
				dismiss()
			}
		}

		view!!.findViewById<View>(R.id.vw_back)?.apply {
			setThrottleOnClickListener {
				dismiss()
			}
		}

		view!!.findViewById<MaterialButton>(R.id.btn_share)?.apply {
			setThrottleOnClickListener {
				// No result is returned here, because the link reaches the fragment asynchronously
				// through shareableLink.
				viewModel.generateShareableLink()
			}
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = Dialog(requireContext(), R.style.SinglePlayerDialog)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		dialog.window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_dialog_confirm_share, container, false)
	}

	override fun onResume() {
		super.onResume()
		// Writing the attributes back to the window makes the new MATCH_PARENT size take effect
		// each time the dialog resumes.
		dialog?.window?.attributes?.apply {
			width = ViewGroup.LayoutParams.MATCH_PARENT
			height = ViewGroup.LayoutParams.MATCH_PARENT
			dialog?.window?.attributes = this
		}
	}

	private fun launchAppShareIntent(link: String) {
		val intent = Intent(Intent.ACTION_SEND)
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
		intent.putExtra(Intent.EXTRA_TEXT, link)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
		intent.type = "text/plain"
		// Wrapping the intent in a chooser shows the app picker with the share_app_using title.
		startActivity(Intent.createChooser(intent, getString(R.string.share_app_using)))
	}

	private fun setupLiveData() {
		// Using the fragment as lifecycle owner means updates are delivered only while it is
		// started.
		viewModel.shareableLink.observe(this, Observer {
			if (it == null) {
				return@Observer
			}
			// Resetting the value to null means a later re-delivery of the same link stops at the
			// null check above, so each link opens the chooser at most once.
			viewModel.shareableLink.value = null
			dismiss()
			launchAppShareIntent(it)
		})
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindUI()
		setupLiveData()
	}
}
