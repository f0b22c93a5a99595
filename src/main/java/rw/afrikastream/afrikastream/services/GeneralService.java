/*
 * Each static starter sends an explicit intent that carries its action. onHandleIntent runs on the
 * IntentService worker thread, queues a Volley request and returns, so results arrive later in
 * Volley callbacks. Both requests attach the header from authHeaders, which SharingService also
 * uses. Nothing is sent while no token is stored, so a starter called before sign-in does nothing.
 */
package rw.afrikastream.afrikastream.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rw.afrikastream.afrikastream.BaseActivity;
import rw.afrikastream.afrikastream.MainApplication;
import rw.afrikastream.afrikastream.VolleySingleton;
import rw.afrikastream.afrikastream.models.User;

/**
 * Background calls with the user's token. CHECK_TOKEN asks the server whether the stored token is
 * still accepted and deletes it when the server refuses it (HTTP 406), so the next start signs in
 * again. SAVE_PLAY_SESSION sends a finished PlaySession.
 */
public class GeneralService extends IntentService {

    private static final String ACTION_CHECK_TOKEN = "CHECK_TOKEN";
    private static final String ACTION_SAVE_PLAY_SESSION = "SAVE_PLAY_SESSION";
    private static final String EXTRA_JSON = "json";

    public GeneralService() {
        super("GeneralService");
    }

    public static void startTokenChecker(Context context) {
        Intent intent = new Intent(context, GeneralService.class);
        intent.setAction(ACTION_CHECK_TOKEN);
        context.startService(intent);
    }

    public static void startSavePlaySession(Context context, String json) {
        Intent intent = new Intent(context, GeneralService.class);
        intent.setAction(ACTION_SAVE_PLAY_SESSION);
        intent.putExtra(EXTRA_JSON, json);
        context.startService(intent);
    }

    /**
     * Built anew on each call, so the header carries the token MainApplication holds when Volley
     * asks for headers, not the one it held when the request was queued.
     */
    static Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + MainApplication.getToken());
        return headers;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent comes when the system restarts the service; with no token there is nothing
        // to check and no way to authorise a post.
        if (intent == null || MainApplication.getToken() == null) return;
        if (ACTION_CHECK_TOKEN.equals(intent.getAction())) {
            VolleySingleton.getInstance().getRequestQueue().add(new JsonObjectRequest(Request.Method.GET,
                    BaseActivity.getServerUrl() + "v1/users/info", null, response -> { }, error -> {
                // Only a 406 reply deletes the token; a failure with no response, such as no
                // network, or any other status keeps it.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    User.deleteToken();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    return authHeaders();
                }
            });
        } else if (ACTION_SAVE_PLAY_SESSION.equals(intent.getAction())) {
            try {
                // Malformed JSON in the extra throws JSONException, which is logged, and no
                // session is posted.
                JSONObject body = new JSONObject(intent.getStringExtra(EXTRA_JSON));
                VolleySingleton.getInstance().getRequestQueue().add(new JsonObjectRequest(Request.Method.POST,
                        BaseActivity.getServerUrl() + "v1/play_sessions", body, response -> { }, error -> { }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        return authHeaders();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
