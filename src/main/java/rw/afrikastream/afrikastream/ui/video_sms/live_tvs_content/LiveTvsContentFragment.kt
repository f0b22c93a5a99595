/*
 * Shows live TV streams in a two-column grid under a toolbar titled with the live TV string. On
 * view creation it asks the view model for content, then observes the view model's response
 * LiveData and submits its live_streams list to the adapter. Tapping a stream starts playback
 * through the hosting Home activity. The layout is inflated with AppAdultsTheme, whatever the
 * activity's own theme is.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content.adapter.LiveTvsContentAdapter
import rw.afrikastream.afrikastream.views.GridDividerDecoration

class LiveTvsContentFragment : BaseFragment<LiveTvsContentFragmentViewModel, LiveTvsContentFragment.Events>() {

  enum class Events

  /**
   * The factory needs a context, so the view model is created only on first access, after the
   * fragment is attached.
   */
  override val viewModel by viewModels<LiveTvsContentFragmentViewModel> {
    InjectorUtils.provideLiveTvsContentFragmentViewModelFactory(requireContext())
  }

  private val liveTvsContentAdapter = LiveTvsContentAdapter()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Wrapping the inflater in this theme makes the layout take its styling from AppAdultsTheme.
    val theme = ContextThemeWrapper(
        activity,
        R.style.AppAdultsTheme
    )
    return inflater.cloneInContext(theme).inflate(
        R.layout.fragment_content, container, false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(null, true)
    setToolbarTitle(getString(R.string.txt_live_tv))
    // Requested before the observer is registered; LiveData hands the latest value to a new active
    // observer, so a response that arrives first is not lost.
    viewModel.getLiveStreamContent(true)
    bindUI()
    setupLiveData()
    setupTvsContentListeners()
  }

  private fun bindUI() {
    // With the safe call, a layout without content_listing is left without an adapter or grid.
    requireView().findViewById<RecyclerView>(R.id.content_listing)?.run {
      adapter = liveTvsContentAdapter
      layoutManager = GridLayoutManager(
          requireContext(), 2
      )
      addItemDecoration(GridDividerDecoration(requireContext()))
    }
  }

  private fun setupLiveData() {
    // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
    // added again on the next onViewCreated.
    viewModel.contentCategoryResponseLiveData.observe(viewLifecycleOwner, Observer { contentCategoryResponse ->

      contentCategoryResponse?.run {

        // A null list leaves the rows already shown in place.
        if (live_streams != null)
          liveTvsContentAdapter.submitList(live_streams)
      }
      // The grid is made visible even when the response is null.
      requireView().findViewById<RecyclerView>(R.id.content_listing)
          .run {
            this.visibility = View.VISIBLE
          }

    })
  }

  /**
   * Shows the content_loading progress bar while loading and hides it otherwise; nothing happens
   * if the layout has no such bar.
   */
  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      requireView().findViewById<ProgressBar>(R.id.content_loading)
          ?.run {
            visible()
          }
    } else {
      requireView().findViewById<ProgressBar>(R.id.content_loading)
          ?.run {
            gone()
          }
    }
  }

  private fun setupTvsContentListeners() {
    // Only works while the fragment is hosted in Home, because the cast throws otherwise.
    liveTvsContentAdapter.listener = object : LiveTvsContentAdapter.LiveTvsContentListener {
      override fun onItemClick(live_stream: LiveStream) {
        (activity as Home).run {
          launchPlayback(live_stream, null, -1, null, false)
        }
      }

    }
  }

}
