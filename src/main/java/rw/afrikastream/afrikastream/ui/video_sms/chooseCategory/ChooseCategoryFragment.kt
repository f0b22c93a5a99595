/*
 * Shows a list of video categories and lets the user pick which ones make up their feed.
 * Categories arrive through the view model's categoriesList, are converted from database entities
 * and handed to CategoryRvAdapter. The last saved choice is read from Repository as
 * comma-separated ids and marked in the adapter. selectedItems holds the chosen ids as strings and
 * changes on item toggles and choose-all events. APPLY writes the ids back to Repository and asks
 * the parent VideoSmsFragment to refresh its pager.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentChooseCategoryBinding
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.repository.database.converters.VideoCategoryConverter
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsFragment
import rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryRvAdapter

@Suppress("UNUSED_EXPRESSION")
class ChooseCategoryFragment :
    BaseMVVMFragment<ChooseCategoryViewModel, FragmentChooseCategoryBinding, ChooseCategoryFragment.Events>() {

    companion object {
        fun newInstance(args: Bundle? = null): ChooseCategoryFragment {
            // args may be null, in which case the fragment has no arguments.
            return ChooseCategoryFragment().apply { arguments = args }
        }
    }

    private var categoryRvAdapter: CategoryRvAdapter? = CategoryRvAdapter()
    /**
     * Category ids kept as strings, in the order they were picked; APPLY saves them in this order.
     */
    private var selectedItems: ArrayList<String> = ArrayList()
    /**
     * Last list received from categoriesList; while it is empty, setupUI skips filling the
     * adapter.
     */
    private var videoCategoryEntityList : List<VideoCategoryEntity> = ArrayList()

    /**
     * Runs both from setupUI and from each categoriesList update, so it rebuilds selectedItems
     * from the saved feed rather than appending to it.
     */
    private fun setAdapterData() {
        binding.applyBtn.visible()
        binding.chooseAllBtn.visible()
        videoCategoryEntityList.let { cachedList ->
            categoryRvAdapter?.submitList(cachedList.map { VideoCategoryConverter.fromDatabase(it) })
        }

        val myFeedData = rw.afrikastream.afrikastream.repository.Repository.getMyFeedData()
        if (myFeedData.toString().isNotEmpty()) {
            val strList = myFeedData.split(",")
            selectedItems.clear()
            if (strList.isNotEmpty()) {
                strList.forEach {
                    selectedItems.add(it)
                }
            } else {
                selectedItems.add(myFeedData)
            }

            // The adapter gets the raw split strings, not selectedItems.
            categoryRvAdapter?.setSelections(strList)
            viewModel.checkApply.value = selectedItems.isNotEmpty()
            // Turns on the choose-all state when every row is selected, e.g. 5 categories and a
            // saved "1,2,3,4,5" give 5 ids.
            if (categoryRvAdapter?.itemCount == selectedItems.size) viewModel.isSelected.postValue(
                true
            )
        }
    }

    private fun setupUI() {
        binding.videoCategoryRv.apply {
            adapter = categoryRvAdapter
        }
        categoryRvAdapter?.listener = object : CategoryRvAdapter.CategoryRvListener {
            override fun onItemClick(category: VideoSmsCategoriesResponse.Category) {
            }

            override fun onItemSelected(item: VideoSmsCategoriesResponse.Category, position: Int) {
                categoryRvAdapter?.notifyItemChanged(position)
                // Expects isSelected to already hold a value. Any single toggle clears the
                // choose-all state.
                if (viewModel.isSelected.value!!) viewModel.isSelected.value = false
                // item.isSelected is read as the row's state after the click, so a checked row
                // adds its id and an unchecked row removes it.
                if (item.isSelected) {
                    selectedItems.add(item.id.toString())
                } else {
                    selectedItems.remove(item.id.toString())
                }
                // Apply is enabled only while at least one id is selected.
                viewModel.checkApply.value =
                    selectedItems.isNotEmpty()
            }
        }
        categoryRvAdapter?.addSelectedItems()
        binding.videoCategoryRv.adapter = categoryRvAdapter
        // The list is only filled here if categories were already received. Otherwise the
        // categoriesList observer fills it later.
        if(videoCategoryEntityList.isNotEmpty() ) {
            setAdapterData()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_category

    override fun createFragmentRouter(): BaseMVVMRouter {
        // Casts the host activity, so it must be an AppCompatActivity.
        return HomeRouter(activity as AppCompatActivity)
    }

    override fun getViewModelClass(): Class<ChooseCategoryViewModel> =
        ChooseCategoryViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun subscribeToEvents() {
        // The DAO is handed to the view model before its LiveData is observed below.
        viewModel.initDatabase(InjectorUtils.provideVideoSmsDao(requireContext()))

        // The fragment itself is the lifecycle owner, so events stop arriving once it is
        // destroyed.
        viewModel.eventsLiveData.observe(this, EventObserver {
            when (it) {
                Events.CHOOSE_All -> {
                    selectedItems.clear()
                    // Reads the choose-all state held in isSelected. When it is true, the ids come
                    // from every row the adapter shows.
                    if (viewModel.isSelected.value!!) {
                        categoryRvAdapter?.currentList?.forEach {
                            selectedItems.add(it.id.toString())
                        }
                        categoryRvAdapter?.checkAllSelections()
                    } else {
                        categoryRvAdapter?.uncheckAllSelections()
                    }
                    viewModel.checkApply.value =
                        selectedItems.isNotEmpty()
                }

                Events.APPLY -> {
                    if (selectedItems.isEmpty()) {
                        showToast(getString(R.string.txt_select_any_category))
                    } else {
                        // Stored as comma-separated category ids without spaces
                        val formattedItems = selectedItems.joinToString().replace(" ", "")
                        // joinToString uses ", " as separator, so ["3","7"] becomes "3, 7" and
                        // then "3,7". The parent refresh only happens when the parent is a
                        // VideoSmsFragment.
                        rw.afrikastream.afrikastream.repository.Repository.saveMyFeedData(
                            formattedItems
                        )
                        (parentFragment as? VideoSmsFragment)?.refreshContentPager()
                    }
                }
                Events.BACKWARD -> router.moveBackward()
                else -> {}
            }
        })
        viewModel.categoriesList.observe(
            this, Observer {
                binding.applyBtn.visible()
                binding.chooseAllBtn.visible()
                videoCategoryEntityList = it
                setAdapterData()
            }
        )

    }

    /**
     * FILTER has no branch of its own and falls into the empty else in subscribeToEvents.
     */
    enum class Events {
        FILTER, CHOOSE_All, APPLY, BACKWARD
    }

}
