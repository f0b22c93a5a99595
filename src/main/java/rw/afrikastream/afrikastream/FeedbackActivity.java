/*
 * Collects a star rating and free text and posts them as form parameters to the server's reviews
 * endpoint, with the user's bearer token. A flag blocks duplicate submissions while a request is
 * in flight. On success it clears the text, shows a snackbar and closes the screen after a short
 * delay. On failure it restores the button and passes the network response to
 * VolleySingleton.handleError.
 */
package rw.afrikastream.afrikastream;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    private Button send;
    private RatingBar ratingBar;
    private EditText body;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        // The toolbar id is taken from the com.afrikastream.mtnrw R class rather than this
        // package's R.
        Toolbar myToolbar = findViewById(com.afrikastream.mtnrw.R.id.app_bar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ratingBar = findViewById(R.id.feedback_ratings);
        send = findViewById(R.id.feedback_send);
        body = findViewById(R.id.feedback_body);


        // BaseActivity.onCreate has already applied the stored locale; this applies it again after
        // the views are inflated.
        MainApplication.applyLocale(FeedbackActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * True from the moment a request is queued until its success or error callback runs, so taps
     * in between do nothing.
     */
    boolean sending = false;
    public void send(View view) {
        if (!sending) {
            RequestQueue queue = VolleySingleton.getInstance().getRequestQueue();
            String url = getServerUrl() + "reviews";
            send.setText(getString(R.string.sending));
            sending = true;

            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        body.setText("");
                        send.setText(getString(R.string.feedback_send));
                        sending = false;
                        MainApplication.showMessage(findViewById(R.id.activity_feedback), getString(R.string.feedback_sent));
                        // Waits 2500 ms so the snackbar can be seen before the activity closes;
                        // the Handler posts to the thread that created it, here the main thread.
                        new Handler().postDelayed(new Runnable() { // delay before finishing the activity
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2500);
                    },
                    error -> {
                        sending = false;
                        send.setText(getString(R.string.feedback_send));
                        // The button label and flag are restored before the error is reported, so
                        // the user can resend straight away.
                        VolleySingleton.handleError(error.networkResponse, this);
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("app_version", String.valueOf(MainApplication.getAppVersion(FeedbackActivity.this)));
                    // RatingBar returns a float, so four stars are sent as "4.0".
                    params.put("ratings", String.valueOf(ratingBar.getRating()));
                    params.put("body", body.getText().toString());

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Bearer " + MainApplication.getToken());
                    return params;

                }

            };

            // A 60-second timeout with one retry means a request can be attempted twice. Volley
            // grows the timeout by the default backoff multiplier before the retry.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(postRequest);

        }
    }
}
