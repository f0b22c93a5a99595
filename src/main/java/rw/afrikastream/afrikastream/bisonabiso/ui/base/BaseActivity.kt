/*
 * Base activity that applies the stored locale and dark-mode setting when it is created. It then
 * subscribes to its view model's one-shot events and toast messages. Events go to onEvent, which
 * subclasses override. Toasts accept a String or an Int resource; other types are ignored.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

abstract class BaseActivity<out V : BaseViewModel<E>, E> : AppCompatActivity() {

    protected abstract val viewModel: V

    private fun subscribeToEvents() = viewModel.eventsLiveData.observe(this, EventObserver { event ->
        event?.let { onEvent(it) }
    })

    private fun subscribeToToast() = viewModel.toastMessage.observe {
        when (it) {
            is String -> toast(it, Toast.LENGTH_SHORT)
            is Int -> toast(it, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Observes with this activity as lifecycle owner and skips null values; observeNullable passes
     * nulls through to the callback.
     */
    fun <T, LD : LiveData<T>> LD.observe(onChanged: (T) -> Unit) = observe(this@BaseActivity) { it?.let(onChanged) }

    fun <T, LD : LiveData<T>> LD.observeNullable(onChanged: (T?) -> Unit) = observe(this@BaseActivity, onChanged)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setDefaultNightMode is process-wide, so this choice affects every AppCompat activity,
        // not just this one.
        MainApplication.applyLocale(this)
        AppCompatDelegate.setDefaultNightMode(
            if (SharedPreferencesSettingsRepository.isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )

        subscribeToEvents()
        subscribeToToast()
    }

    protected open fun onEvent(event: E) {}


}
