/*
 * Hosts a navigation graph in nav_host_container and sends notification intents to their
 * destinations. onCreate must run first, because it assigns navController, which the back, up and
 * intent handlers all read. It then adds the back-stack listener, requests storage and camera
 * permissions, fetches the Firebase instance id and routes the launch intent. Later intents come
 * in through onNewIntent. onResume closes the screen whenever no user token is stored.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import java.io.File
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Video
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseActivity
import rw.afrikastream.afrikastream.bisonabiso.ui.base.OnBackPressListener
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.models.User

@Deprecated(message = "Removed biso activity")
class BisoActivity : BaseActivity<BisoViewModel, BisoActivity.Events>(),
    FragmentManager.OnBackStackChangedListener {

    private lateinit var navController: NavController
    private var navHostFragment: Fragment? = null

    /**
     * Created lazily by the viewModels delegate from the InjectorUtils factory, and kept across
     * configuration changes.
     */
    override val viewModel: BisoViewModel by viewModels {
        InjectorUtils.provideBisoViewModelFactory(applicationContext)
    }

    enum class Events

    /**
     * These values are compared against the intent action in handleDynamicLinks.
     */
    companion object {
        const val ACTION_LIKE = "biso_like"
        const val ACTION_COMMENT = "biso_comment"
        const val ACTION_FOLLOWER = "biso_follower"
    }

    /**
     * Deletes the file at picturePath. Only when the delete succeeds does it ask the media scanner
     * to scan the external storage root path.
     */
    private fun deleteImages(picturePath: String) {
        val file = File(picturePath)
        var deleted = false
        if (file.exists()) {
            deleted = if (file.delete()) {
                "file Deleted :" + picturePath
                true
            } else {
                "file not Deleted :" + picturePath
                false
            }
        }
        if (deleted) {
            MediaScannerConnection.scanFile(
                this, arrayOf<String>(Environment.getExternalStorageDirectory().toString()), null
            ) { path, uri ->
                "Scanned $path:"
                "-> uri=$uri"
            }
        }
    }

    /**
     * A null intent or an intent with no action is ignored. A follower action opens a profile,
     * likes and comments share one handler, and any other action does nothing.
     */
    private fun handleDynamicLinks(intent: Intent?) {
        intent?.let {
            if (it.action != null) {
                when (it.action) {
                    ACTION_FOLLOWER -> handleFollowerNotificationClick(it)
                    ACTION_LIKE, ACTION_COMMENT -> handleLikeCommentNotificationClick(it)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A missing or empty follower_id leaves the current screen unchanged. Otherwise the id is
     * passed under the same key to otherProfileFragment.
     */
    private fun handleFollowerNotificationClick(intent: Intent) {
        val userId = intent.getStringExtra("follower_id")
        if (!userId.isNullOrEmpty()) {
            val bundle = bundleOf("follower_id" to userId)
            navController.navigate(R.id.otherProfileFragment, bundle)
        }
    }

    private fun handleLikeCommentNotificationClick(intent: Intent) {
        val video = intent.getParcelableExtra<Video>("video")
    }

    /**
     * Listens on the NavHostFragment's child fragment manager, where the destination fragments
     * live. Each change calls onBackStackChanged, which hides the keyboard.
     */
    private fun setupBackStackListener() {
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container)
        navHostFragment?.let {
            it.childFragmentManager.addOnBackStackChangedListener(this)
        }
    }

    /**
     * Uses the window token of the focused view. With no focused view, nothing happens.
     */
    fun hideKeyboard() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun onBackPressed() {
        // Takes the first fragment as the NavHostFragment and its first child as the current
        // screen. If the cast fails, currentFragment is null and the listener check is skipped.
        val navHostFragment = supportFragmentManager.fragments.firstOrNull() as? NavHostFragment
        val currentFragment = navHostFragment?.let {
            it.childFragmentManager.fragments.firstOrNull()
        }

        // A fragment returning true has handled back itself, so nothing further runs.
        if (currentFragment is OnBackPressListener &&
            (currentFragment as OnBackPressListener).onBackPressed()
        ) {
            return
        }

        // popBackStack returns false at the start destination, and only then does the default back
        // handling run.
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onBackStackChanged() {
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biso)

        // navController is lateinit, so it must be set here before handleDynamicLinks or any back
        // or up navigation reads it.
        navController = findNavController(R.id.nav_host_container)

        setupBackStackListener()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 111
            )
        }
        /* Firebase Token */
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        // Runs asynchronously after onCreate returns. On failure it logs the exception and stops;
        // a null result turns into the string "null".
        firebaseInstanceId.instanceId.addOnCompleteListener { task: Task<InstanceIdResult> ->
            if (task.isSuccessful.not()) {
                Log.w("", "getInstanceId failed", task.exception)
                return@addOnCompleteListener
            }
            val deviceFCMToken = task.result?.token.toString()
        }

        handleDynamicLinks(intent)
    }

    /**
     * Intents delivered to the already running instance follow the same routing as the launch
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDynamicLinks(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button goes through onBackPressed, so it uses the same
            // fragment-first order.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, not only at creation, so the activity closes at any point once
        // no token is stored.
        if (User.getToken() == null) {
            val message = getString(R.string.verify_number_to_have_access)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Up navigation goes straight to navController and skips the OnBackPressListener check.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }
}
