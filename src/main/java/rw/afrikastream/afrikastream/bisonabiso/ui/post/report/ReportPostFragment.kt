/*
 * Shows the list of reasons for reporting a video, lets the user pick one, confirms the choice in
 * a dialog and then asks the view model to send the report. onViewCreated reads the video id from
 * the navigation arguments, requests the reasons and observes them into the adapter. A tap on the
 * toolbar's send item runs sendReport, and a POST_REPORTED event navigates back up. The recycler,
 * placeholder and toolbar are looked up through view, so that setup must run after onCreateView
 * has returned the binding root.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.post.report.adapter.ReportPostStatusAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentReportPostBinding

/**
 * The Events type parameter is the set of signals the base class hands to onEvent.
 */
class ReportPostFragment : BaseFragment<ReportPostViewModel, ReportPostFragment.Events>() {

    // view
    private lateinit var binding: FragmentReportPostBinding
    private val TAG = ReportPostFragment::class.java.simpleName
    private val args: ReportPostFragmentArgs by navArgs()

    // selected report item
    private var selectedReportStatusItem: ReportStatus? = null
    /**
     * Copied from the navigation arguments in onViewCreated; while it is null, confirming a report
     * sends nothing.
     */
    private var videoId: Int? = null

    // adapters
    private val reportPostStatusAdapter = ReportPostStatusAdapter()

    // viewModel
    override val viewModel: ReportPostViewModel by viewModels {
        // The factory needs requireContext, so the view model must first be touched while the
        // fragment is attached.
        InjectorUtils.provideReportPostViewModelFactory(requireContext())
    }

    enum class Events {
        POST_REPORTED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The reasons are requested before the observer is added; LiveData still hands an
        // already-set value to a newly active observer.
        videoId = args.videoId
        viewModel.getReportStatuses()
        subscribeToReportStatuses()

        // Needs the created view, because the send menu item is looked up on the toolbar inside
        // it.
        setupToolbar(R.menu.biso_report_video, true)

        bindUi()
    }

    private fun bindUi() {
        initCommentsRecycler()
        setupComments()
    }

    private fun createComment(commentText: String) {

    }

    private fun initCommentsRecycler() {
        val commentLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // view is only non-null after onCreateView, which is why this runs from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.reports_list).adapter = reportPostStatusAdapter
        view!!.findViewById<RecyclerView>(R.id.reports_list).itemAnimator = DefaultItemAnimator()
        view!!.findViewById<RecyclerView>(R.id.reports_list).layoutManager = commentLayoutManager
    }


    private fun sendReport() {

        // check if they have chosen any report type
        if(selectedReportStatusItem == null) {
            // With no reason picked, only an informational dialog is shown and no report is sent.
            Utils.showDialog(
                requireContext(),
                getString(R.string.txt_choose_reason),
                false,
                MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() }
            )
        } else {

            // The chosen reason's title is placed into the confirmation message.
            val message = getString(R.string.report_video_confirmation_msg, selectedReportStatusItem?.title)

            Utils.showDialog(
                requireContext(),
                message,
                true,
                MaterialDialog.SingleButtonCallback { dialog, _ ->

                    if(videoId!=null) {
                        // The report goes out only when both the video id and the title are
                        // present, with the reason's type forced non-null; the dialog is dismissed
                        // either way.
                        selectedReportStatusItem?.title?.let {
                            viewModel.reportVideo(
                                videoId!!,
                                it,
                                selectedReportStatusItem?.type!!
                            )
                        }
                    }

                    dialog.dismiss()
                }
            )
        }
    }


    private fun setupComments() {
        reportPostStatusAdapter.setListener(object : ReportPostStatusAdapter.ReportPostStatusListener {
            override fun onItemClick(reportStatus: ReportStatus) {

                // clicking the already selected item clears the selection
                selectedReportStatusItem = if (selectedReportStatusItem != null) {
                    if (selectedReportStatusItem!!.title == reportStatus.title) {
                        null
                    } else {
                        reportStatus
                    }
                } else {
                    reportStatus
                }

                // The adapter is given the tapped item even when the tap cleared the selection.
                reportPostStatusAdapter.setSelectedItem(reportStatus)
            }
        })
    }


    private fun subscribeToReportStatuses() {
        viewModel.reportStatusesLiveData.observe(viewLifecycleOwner, Observer<List<ReportStatus>> {

            if (it != null) {

                // submitList diffs asynchronously; once the new list is committed, the list
                // scrolls back to the top after a 50 ms delay.
                reportPostStatusAdapter.submitList(it) {
                    Handler().postDelayed({
                        view?.findViewById<RecyclerView>(R.id.reports_list)?.scrollToPosition(0)
                    }, 50)
                }

                // An empty list shows the "no report types" text; a null value leaves the screen
                // as it was.
                if (it.isEmpty())
                    view!!.findViewById<TextView>(R.id.tv_no_report_types).visible()
                else
                    view!!.findViewById<TextView>(R.id.tv_no_report_types).gone()
            }
        })
    }

    override fun setupToolbar(menuResId: Int?, alwaysChangeMenu: Boolean) {
        super.setupToolbar(menuResId, alwaysChangeMenu)
        setToolbarTitle(R.string.report)

        // Returning true marks the click on the send item as handled.
        view!!.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.sendReport).setOnMenuItemClickListener {
            sendReport()
            true
        }
    }

    override fun onEvent(event: ReportPostFragment.Events) {
        when (event) {
            // Raised once the report has gone through, so the screen closes back to the previous
            // one.
            ReportPostFragment.Events.POST_REPORTED -> findNavController().navigateUp()
        }
    }
}
