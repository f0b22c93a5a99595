/*
 * Hosts the profile form fragment in its create-profile mode, then opens Home through
 * launchHomeScreen. That method copies any data, action, type and shared stream URI from the
 * intent that started this activity, so Home receives the same payload, and then closes this
 * screen.
 */
package rw.afrikastream.afrikastream

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import rw.afrikastream.afrikastream.ui.profile.editProfile.EditProfileFragment
import rw.afrikastream.afrikastream.ui.profile.editProfile.EditProfileFragmentArgs

class CreateProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_profile)
        // The profile form in its create-profile mode (the argument's default).
        if (savedInstanceState == null) {
            // Runs only on first creation, because after recreation the fragment manager restores
            // the fragment by itself.
            supportFragmentManager.beginTransaction()
                .replace(R.id.create_profile_fragment, EditProfileFragment.newInstance(EditProfileFragmentArgs().toBundle()))
                .commit()
        }

    }

    fun launchHomeScreen() {
        val homeIntent = Intent(this, Home::class.java);
        // Each field is copied only when present, so Home's intent never has it set to null.
        if (intent.data != null) {
            homeIntent.data = intent.data;
        }

        if (intent.action != null) {
            homeIntent.action = intent.action;
        }

        if (intent.type != null) {
            homeIntent.type = intent.type;
        }

        if (intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) != null) {
            homeIntent.putExtra(
                Intent.EXTRA_STREAM,
                intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri
            )
        }

        startActivity(homeIntent)
        // Finishing removes this screen from the back stack, so pressing back in Home does not
        // return here.
        finish()
    }

    
}
