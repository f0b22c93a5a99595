// Stand-in for play-services-places (not served): only what the app calls.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

/**
 * Builds the intent of a place picker in Google Play services and reads its result. No places service
 * is reachable here: the place (address, LatLng) or the error Status is what the result intent carries
 * under the EXTRA_ keys below.
 */
public class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ADDRESS";
    public static final String EXTRA_LAT_LNG = "com.google.android.gms.location.places.LAT_LNG";
    public static final String EXTRA_STATUS = "com.google.android.gms.location.places.STATUS";
    static final String ACTION = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    static final String EXTRA_MODE = "com.google.android.gms.location.places.MODE";

    public static Place getPlace(Context context, Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_ADDRESS), intent.getParcelableExtra(EXTRA_LAT_LNG));
    }

    public static Status getStatus(Context context, Intent intent) {
        Status status = intent == null ? null : intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(CommonStatusCodes.ERROR);
    }

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /** Throws when Google Play services is missing, repairable or not. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int code = availability.isGooglePlayServicesAvailable(activity);
            if (code != ConnectionResult.SUCCESS && availability.isUserResolvableError(code)) {
                throw new GooglePlayServicesRepairableException(code, availability.getErrorString(code),
                        availability.getErrorResolutionIntent(activity, code, null));
            }
            if (code != ConnectionResult.SUCCESS) throw new GooglePlayServicesNotAvailableException(code);
            return new Intent(ACTION).setPackage(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE).putExtra(EXTRA_MODE, mode);
        }
    }
}
