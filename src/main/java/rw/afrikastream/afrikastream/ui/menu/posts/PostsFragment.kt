/*
 * Backs the posts menu screen and turns the events that PostsViewModel emits into navigation or
 * toast messages. The overrides give BaseMVVMFragment the layout resource, the view-model class
 * and a HomeRouter built from the host activity. subscribeToEvents then observes the view model's
 * event LiveData. BACKWARD is handed to the router, and the three audience choices only show a
 * short toast.
 */
package rw.afrikastream.afrikastream.ui.menu.posts

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.databinding.FragmentMenuPostsBinding
import rw.afrikastream.afrikastream.fragments.CommonFragmentActions
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.ui.HomeRouter

class PostsFragment : BaseMVVMFragment<PostsViewModel, FragmentMenuPostsBinding, PostsFragment.Events>(), CommonFragmentActions {
       
       /**
        * These are the values PostsViewModel posts. BACKWARD comes from onBackClick, and the other
        * three come from onEveryBodyClick, onFollowersClick and onOnlyMeClick.
        */
       enum class Events {
              BACKWARD,
              EVERY_BODY,
              FOLLOWERS,
              ONLY_ME
       }
       
       override fun getLayoutId(): Int {
              return R.layout.fragment_menu_posts
       }
       
       override fun createFragmentRouter(): BaseMVVMRouter {
              // The fragment must be attached to an AppCompatActivity when this runs, because the
              // cast throws if activity is null or of another type.
              val activity: AppCompatActivity = activity as AppCompatActivity
              return HomeRouter(activity)
       }
       
       override fun getViewModelClass(): Class<PostsViewModel> {
              return PostsViewModel::class.java
       }
       
       override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
              super.onViewCreated(view, savedInstanceState)
       }
       
       override fun getTitle(): String {
              return "Posts"
       }
       
       override fun subscribeToEvents() {
              // Passing the fragment itself as the lifecycle owner ties delivery to the fragment's
              // lifecycle, not to the view's lifecycle.
              viewModel.eventsLiveData.observe(this, EventObserver() {
                     // The when covers all four enum values. Only BACKWARD moves anywhere, and the
                     // rest leave the screen as it is.
                     when (it) {
                            Events.BACKWARD -> router.moveBackward()
                            Events.EVERY_BODY -> showToast("every body")
                            Events.FOLLOWERS -> showToast("followers")
                            Events.ONLY_ME -> showToast("only me")
                     }
              })
       }
       
       companion object {
              /**
               * When args is null, arguments is set to null, so the fragment starts with no
               * bundle.
               */
              fun newInstance(args: Bundle? = null) = PostsFragment().apply { arguments = args }
       }
}
