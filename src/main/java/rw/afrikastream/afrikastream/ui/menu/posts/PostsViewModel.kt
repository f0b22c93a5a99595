/*
 * Holds three independent selection flags for the posts screen and turns each click into a
 * PostsFragment.Events value on the inherited event LiveData, which PostsFragment observes. init
 * sets every flag to false. Each audience click handler flips its own flag before posting its
 * event, so several flags can be true at the same time.
 */
package rw.afrikastream.afrikastream.ui.menu.posts

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.liveData.Event

class PostsViewModel : BaseMVVMViewModel<PostsFragment.Events>() {
       val isEverybodySelected = MutableLiveData<Boolean>()
       
       val isNewFollowersSelected = MutableLiveData<Boolean>()
       
       val isOnlyMeSelected = MutableLiveData<Boolean>()
       
       /**
        * Setting the values here keeps the `!!` reads in the click handlers from failing on the
        * first click.
        */
       init {
              isEverybodySelected.value = false
              isNewFollowersSelected.value = false
              isOnlyMeSelected.value = false
       }
       
       /**
        * BACKWARD carries no flag change, and the fragment answers it by moving the router
        * backward.
        */
       fun onBackClick() {
              mutableEventsLiveData.value = Event(PostsFragment.Events.BACKWARD)
       }
       
       fun onEveryBodyClick() {
              // This toggles the flag: false becomes true on the first click and goes back to
              // false on the second. setValue requires the main thread, so the flag is already
              // updated when the event is posted.
              isEverybodySelected.value = !isEverybodySelected.value!!
              mutableEventsLiveData.value = Event(PostsFragment.Events.EVERY_BODY)
       }
       
       fun onFollowersClick() {
              isNewFollowersSelected.value = !isNewFollowersSelected.value!!
              mutableEventsLiveData.value = Event(PostsFragment.Events.FOLLOWERS)
       }
       
       fun onOnlyMeClick() {
              isOnlyMeSelected.value = !isOnlyMeSelected.value!!
              mutableEventsLiveData.value = Event(PostsFragment.Events.ONLY_ME)
       }
}
