/*
 * startSaveInstallFromShare starts the service. onHandleIntent then reads the link, referral and
 * recipient id stored under Paper keys and queues a Volley form POST to v1/wallet/installs, with
 * the bearer header from GeneralService.authHeaders. The reply and any error are ignored, and the
 * stored keys are not cleared here, so every start with a stored link posts again.
 */
package rw.afrikastream.afrikastream.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import rw.afrikastream.afrikastream.BaseActivity;
import rw.afrikastream.afrikastream.VolleySingleton;

/**
 * Reports that this install came from a shared link (the referral captured by StarterActivity),
 * once the user has signed in, so the sharer can be credited.
 */
public class SharingService extends IntentService {

    private static final String ACTION_SAVE_INSTALL_FROM_SHARE = "SAVE_INSTALL_FROM_SHARE";

    public SharingService() {
        super("SharingService");
    }

    public static void startSaveInstallFromShare(Context context) {
        Intent intent = new Intent(context, SharingService.class);
        intent.setAction(ACTION_SAVE_INSTALL_FROM_SHARE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a shared link there is nothing to report.
        String installationLink = Paper.book().read("installation_link");
        if (intent == null || !ACTION_SAVE_INSTALL_FROM_SHARE.equals(intent.getAction()) || installationLink == null) {
            return;
        }
        // A missing referral or recipient id defaults to an empty string, so all three parameters
        // are always sent and only the link is required.
        String referral = Paper.book().read("referral", "");
        String recipientUserId = Paper.book().read("recipient_user_id", "");
        VolleySingleton.getInstance().getRequestQueue().add(new StringRequest(Request.Method.POST,
                BaseActivity.getServerUrl() + "v1/wallet/installs", response -> { }, error -> { }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("installation_link", installationLink);
                params.put("referral", referral);
                params.put("recipient_user_id", recipientUserId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return GeneralService.authHeaders();
            }
        });
    }
}
