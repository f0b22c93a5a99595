/*
 * Shows the user's favorites in a two-column grid, styled for kids or adults by the isKidsMode
 * navigation argument. onCreate reads that argument and builds the adapter. onCreateView inflates
 * the layout under the matching theme. onViewCreated styles the toolbar, subscribes to the view
 * model's favorites LiveData and then asks for a load. Each LiveData update resubmits the list and
 * toggles the empty-state panel. A delete passes through a confirmation dialog before reaching the
 * view model, and tapping an item hands its content to the Home activity for playback.
 */
package rw.afrikastream.afrikastream.ui.favorites

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.fragment_favorites.*
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentFavoritesBinding
import rw.afrikastream.afrikastream.models.FavoriteContent
import rw.afrikastream.afrikastream.views.GridDividerDecoration

class FavoritesFragment : BaseFragment<FavoritesViewModel, FavoritesFragment.Events>() {

    private var binding: FragmentFavoritesBinding? = null
    /**
     * Built lazily by the injector's factory on first access; requireContext means this must
     * happen while the fragment is attached.
     */
    override val viewModel: FavoritesViewModel by viewModels {
        InjectorUtils.provideFavoritesViewModelFactory(requireContext())
    }
    /**
     * Assigned only in onCreate when arguments exist; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var favoritesAdapter: FavoriteAdapter
    private var isKidsMode: Boolean = false

    private fun bindUi() {
        viewModel.getFavorites()
        setupRecyclerView()
        setupFavorites()
    }

    private fun deleteFavorite(favoriteContent: FavoriteContent) {
        // The view model delete and the dismiss run only inside the dialog callback, so the list
        // is unchanged unless that callback fires.
        Utils.showDialog(
            requireContext(),
            getString(R.string.delete_favorite_confirmation_msg), true,
            object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    viewModel.deleteFavorite(favoriteContent)
                    dialog.dismiss()
                }
            }
        )
    }

    private fun setupFavorites() {
        favoritesAdapter.setListener(object : FavoriteAdapter.FavoritesListener {
            override fun onDeleteClick(favoriteContent: FavoriteContent) {
                deleteFavorite(favoriteContent)
            }

            override fun onItemClick(favoriteContent: FavoriteContent) {
                (activity as Home).launchPlayback(
                    favoriteContent.content,
                    null, -1, null, isKidsMode
                )
            }
        })
    }

    private fun setupRecyclerView() {
        val manager = GridLayoutManager(requireContext(), 2)
        rv_favorites.apply {
            adapter = favoritesAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(GridDividerDecoration(requireContext()))
            layoutManager = manager
        }
    }

    private fun subscribeToFavorites() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed, and null values
        // are skipped.
        viewModel.favoritesLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { favs ->
                favoritesAdapter.submitList(favs)
                // An empty list shows the empty-state panel and a non-empty list hides it, so this
                // branch alone keeps the panel in step with the data.
                if (favs.isEmpty()) cl_empty_favorites.visible()
                else cl_empty_favorites.gone()
            }
        })
    }

    override fun onEvent(event: Events) {
        super.onEvent(event)
        when (event) {
            Events.FAVORITE_DELETED -> {
                // Only shows the panel when the current list is already empty; hiding it is left
                // to the LiveData observer.
                viewModel.favoritesLiveData.value?.let {
                    if (it.isEmpty()) {
                        cl_empty_favorites.visible()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments, isKidsMode stays false and the adapter is never created.
            isKidsMode = FavoritesFragmentArgs.fromBundle(requireArguments()).isKidsMode
            favoritesAdapter = FavoriteAdapter(isKidsMode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wrapping the activity with the kids or adults theme and cloning the inflater styles only
        // this fragment's views, leaving the activity's theme as it is.
        val contextThemeWrapper = activity.let {
            ContextThemeWrapper(
                it,
                if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme
            )
        }
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isKidsMode) {
            toolbar.setTitleTextColor(Color.BLACK)
            // mutate gives this toolbar its own drawable state, so the black tint does not spread
            // to other users of the same icon; the !! requires the toolbar to have a navigation
            // icon.
            toolbar.navigationIcon!!
                .mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        }

        setupToolbar(null, true)
        setToolbarTitle(getString(R.string.favorites))

        // The observer is registered before bindUi requests the load, so the first result is not
        // missed.
        subscribeToFavorites()
        bindUi()
    }

    override fun setLoading(show: Boolean) = if (show)
        progress_overlay.visible()
    else
        progress_overlay.gone()

    enum class Events {
        FAVORITE_DELETED
    }
}
