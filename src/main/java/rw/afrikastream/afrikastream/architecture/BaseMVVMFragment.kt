/*
 * Base fragment that ties a data-bound layout to a view model and reacts to the view model's
 * LiveData channels for toasts, progress, no-internet and logout. In onCreate it picks a router,
 * creates the view model, applies the saved night-mode setting and only then subscribes, so
 * subclasses can use viewModel inside subscribeToEvents. onCreateView and onViewCreated inflate
 * the binding and hand it the view model. Progress and no-internet events go to the host when it
 * is a BaseMVVMActivity, so one activity can show them for all its fragments.
 */
package rw.afrikastream.afrikastream.architecture

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tbruyelle.rxpermissions2.RxPermissions
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.StarterActivity
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.ui.ToolbarDelegate
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

/**
 * The view model must use the same event enum T; subclasses supply the layout, router and
 * view-model class through the abstract methods below.
 */
abstract class BaseMVVMFragment<V : BaseMVVMViewModel<T>, B : ViewDataBinding, T : Enum<T>> :
  Fragment() {

  protected lateinit var viewModel: V
  protected lateinit var binding: B

  /**
   * The getter is renamed on the JVM because the generated getRouter would clash with the explicit
   * getRouter() below; router is only set in onCreate, so reading it earlier throws.
   */
  @get:JvmName("routerValue")
  lateinit var router: BaseMVVMRouter
  fun getRouter() = router
  private var toolbarDelegate: ToolbarDelegate? = null

  /**
   * Lazy, so the RxPermissions instance is only built on first use, with this fragment as its
   * owner.
   */
  protected val rxPermissions: RxPermissions? by lazy { RxPermissions(this) }

  var appLanguage = ""

  /**
   * Fragments inside a BaseMVVMActivity share that activity's router; any other host gets the
   * subclass's own router from createFragmentRouter.
   */
  private fun createRouter(): BaseMVVMRouter {
    return if (activity is BaseMVVMActivity<*, *, *>) {
      (activity as BaseMVVMActivity<*, *, *>).router
    } else createFragmentRouter()
  }

  /**
   * With a BaseMVVMActivity host the activity owns the loading indicator; otherwise the flag is
   * posted to this fragment's view model.
   */
  private fun setLoading(isLoading: Boolean) {
    if (activity is BaseMVVMActivity<*, *, *>) {
      (activity as BaseMVVMActivity<*, *, *>).setLoading(isLoading)
    } else {
      viewModel.progressVisibility.postValue(isLoading)
    }
  }

  /**
   * Hosts that are not a BaseMVVMActivity ignore the event.
   */
  private fun showNoInternet(isVisible: Boolean) {
    if (activity is BaseMVVMActivity<*, *, *>) {
      (activity as BaseMVVMActivity<*, *, *>).showNoInternet(isVisible)
    }
  }

  private fun subscribeNoInternetEvent() {
    observe(viewModel.noInternet, { isVisible: Boolean -> showNoInternet(isVisible) })
  }

  private fun subscribeProgressEvents() {
    observe(viewModel.progressVisibility, { isLoading: Boolean -> setLoading(isLoading) })
  }

  private fun subscribeToToast() {
    // A message may be literal text or a string resource id; values of any other type are dropped.
    observe(viewModel.toastMessage, { value ->
      if (value is String) {
        toast(value, Toast.LENGTH_SHORT)
      } else if (value is Int) {
        toast(value, Toast.LENGTH_SHORT)
      }
    })
  }

  @LayoutRes
  protected abstract fun getLayoutId(): Int
  abstract fun createFragmentRouter(): BaseMVVMRouter
  protected abstract fun getViewModelClass(): Class<V>
  abstract fun subscribeToEvents()

  /**
   * A new ToolbarDelegate is made on each call, and the menu is inflated even when showToolbar is
   * false.
   */
  protected open fun setupToolbar(@MenuRes menu: Int? = null, showToolbar: Boolean = true) {
    toolbarDelegate = ToolbarDelegate(this)
    if (showToolbar) toolbarDelegate?.setupToolbar()
    menu?.let {
      toolbarDelegate?.inflateMenu(it)
    }
  }

  open fun logout() {
    // The stored language is applied before restarting at StarterActivity, then the current
    // activity is finished so it leaves the back stack.
    MainApplication.applyLocale(activity, viewModel.appLanguage)
    activity?.startActivity(Intent(activity, StarterActivity::class.java))
    activity?.finish()
  }

  /**
   * Null emissions are skipped, so onChanged always gets a non-null value; observeNullable passes
   * nulls through. The fragment itself, not its view lifecycle, is the owner.
   */
  fun <T, LD : LiveData<T>> observe(liveData: LD, onChanged: (T) -> Unit) {
    liveData.observe(this, Observer { if (it != null) onChanged(it) })
  }

  fun <T, LD : LiveData<T>> observeNullable(liveData: LD, onChanged: (T?) -> Unit) {
    liveData.observe(this, Observer { onChanged(it) })
  }

  open fun onBackPressed(): Boolean {
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    router = createRouter()
    // Must run before subscribeToEvents and the subscriptions below, which all read viewModel.
    viewModel = ViewModelProviders.of(this).get(getViewModelClass())
    val currentNightMode = if (SharedPreferencesSettingsRepository.isDarkMode())
      AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

    // Applied from the saved setting each time a fragment is created, so a changed dark-mode
    // choice takes effect on the next fragment.
    AppCompatDelegate.setDefaultNightMode(currentNightMode)
    subscribeToEvents()
    subscribeToToast()
    subscribeProgressEvents()
    subscribeNoInternetEvent()
    subscribeLogout()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    // Bound LiveData in the layout then updates only while the view exists.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onDestroyView() {
    // Dropping the delegate once the view is gone turns later setToolbarTitle calls into no-ops.
    toolbarDelegate = null
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    activity?.hideKeyboard()
    // Clears any loading indicator still showing when the fragment leaves the screen.
    setLoading(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding variable id of the view model
    binding.setVariable(4, viewModel)
    // Flushes the binding now so the first frame already shows view-model values.
    binding.executePendingBindings()
  }

  open fun setToolbarTitle(@StringRes title: Int) {
    toolbarDelegate?.setToolbarTitle(title)
  }

  open fun setToolbarTitle(title: String) {
    toolbarDelegate?.setToolbarTitle(title)
  }

  fun showToast(message: String) {
    toast(message, Toast.LENGTH_SHORT)
  }

  fun subscribeLogout() {
    observe(viewModel.logout) {
      if (it) logout()
    }

  }

}
