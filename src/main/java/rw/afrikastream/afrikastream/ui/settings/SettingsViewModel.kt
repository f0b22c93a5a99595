package rw.afrikastream.afrikastream.ui.settings

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.repository.models.BodyModel

class SettingsViewModel : BaseMVVMViewModel<SettingsActivity.Events>() {

    val isFloatingViewAllowed = MutableLiveData<Boolean>()

    /**
     * Use this block to initialize all the required data to show through the view(Hybrid view)
     */
    init {
        // The value must be set here, because updateSettings reads it with !! and the activity's
        // observer gets it on first subscribe.
        isFloatingViewAllowed.value = repository.isFloatingViewAllowed()
    }

    /**
     * save the preferences settings
     */
    fun updateSettings() {
        // Throws if the value is null.
        repository.setFloatingViewAllowed(isFloatingViewAllowed.value!!)
    }

    /**
     * Use this block to call a network using the coroutines
     */
    private fun exampleRequest() = launchCoroutine(block = {
        showLoading()
        val result = repository.test(BodyModel("name", "pass"), "id", "code").await()
        hideLoading()
    }, errorBlock = { _, _ ->
        hideLoading()
    })
}
