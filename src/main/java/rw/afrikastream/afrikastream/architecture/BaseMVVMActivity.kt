package rw.afrikastream.afrikastream.architecture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.StarterActivity
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

/**
 * Base activity of the data-binding screens: it binds the view model (binding variable id 4) and
 * shows its toasts, progress, no-internet state and logout. Fragments hosted here use its router
 * and loading.
 */
abstract class BaseMVVMActivity<V : BaseMVVMViewModel<E>, B : ViewDataBinding, E : Enum<E>> : AppCompatActivity() {

    lateinit var viewModel: V
    lateinit var binding: B
    lateinit var router: BaseMVVMRouter
    lateinit var mContext: Context

    private var noInternetSnackbar: Snackbar? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int
    protected abstract fun getViewModelClass(): Class<V>
    protected abstract fun createRouter(): BaseMVVMRouter
    abstract fun subscribeToEvents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.applyLocale(this)
        AppCompatDelegate.setDefaultNightMode(
            if (SharedPreferencesSettingsRepository.isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        mContext = this
        router = createRouter()
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        binding.setVariable(4, viewModel)

        subscribeToEvents()
        viewModel.toastMessage.observe(this) {
            when (it) {
                is String -> toast(it, Toast.LENGTH_SHORT)
                is Int -> toast(it, Toast.LENGTH_SHORT)
            }
        }
        viewModel.progressVisibility.observe(this) { setLoading(it) }
        viewModel.noInternet.observe(this) { showNoInternet(it) }
        viewModel.logout.observe(this) { if (it) logout() }
    }

    /** Shows or hides the layout's progress overlay, when it has one. */
    fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress_overlay)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun showNoInternet(isVisible: Boolean) {
        noInternetSnackbar?.dismiss()
        noInternetSnackbar = if (isVisible) {
            Snackbar.make(binding.root, R.string.no_network_error, Snackbar.LENGTH_LONG).also { it.show() }
        } else null
    }

    fun showToast(message: String) {
        toast(message, Toast.LENGTH_SHORT)
    }

    open fun logout() {
        MainApplication.applyLocale(this, viewModel.appLanguage)
        startActivity(Intent(this, StarterActivity::class.java))
        finish()
    }
}
