/*
 * Builds a ConfirmShareViewModel with the given repository and resources for any requested
 * modelClass, returned through an unchecked cast to T.
 */
package rw.afrikastream.afrikastream.ui.menu.share.confirm

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class ConfirmShareViewModelFactory(private val repo: Repository, private val resources: Resources): ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConfirmShareViewModel(repo, resources) as T
    }
}
