/*
 * Shows a help or login page inside a WebView, chosen by a navigation argument. onAttach casts the
 * host activity to ToolbarListener, and onCreate reads the webview key from the arguments.
 * onCreateView then sets up the WebView, ties a progress spinner to page loads and posts the page
 * load, and onDetach drops the listener. The listener must be set before onCreateView runs, which
 * the lifecycle order of attach before view creation gives.
 */
package rw.afrikastream.afrikastream.home_fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.listeners.ToolbarListener;

public class WebViewFragment extends Fragment {

    WebView webView;
    ProgressBar progressBar;
    public String mWebViewKey;
    Activity hostActivity;
    private ToolbarListener mToolbarListener;
    private static final String WEBVIEW_KEY = "webview";

    public static WebViewFragment getInstance() {
        return new WebViewFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        // The cast throws ClassCastException if the host activity does not implement
        // ToolbarListener.
        mToolbarListener = (ToolbarListener) hostActivity;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment has no arguments, which later sends the page to the
            // login branch.
            mWebViewKey = WebViewFragmentArgs.fromBundle(getArguments()).getWebview();
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs,container, false);
        webView =  view.findViewById(com.afrikastream.mtnrw.R.id.webView);
        progressBar = view.findViewById(com.afrikastream.mtnrw.R.id.loading);
        // Relies on onAttach having set mToolbarListener; after onDetach it is null.
        mToolbarListener.setDisplayHomeAsUpEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.getSettings().setUseWideViewPort(true);
        // The spinner shows on each page start and hides on finish. Returning true after loadUrl
        // keeps every followed link inside this same WebView.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The afrikastream.server system property points these pages at another server (the stand-in).
        String host = System.getProperty("afrikastream.server", "http://192.168.1.15:4200/");
        // Reads the same property as host, so when it is set, host and portal both take its value;
        // when it is unset, each keeps its own default.
        String portal = System.getProperty("afrikastream.server", "http://portal.example/");
        // Posting defers the load to the view's message queue, so it runs once the returned view
        // is attached.
        webView.post(new Runnable(){
            public void run() {
                // The literal comes first, so a null key falls through without error. "FAQ" loads
                // host + "faqs" and "terms_and_conditions" loads host + "terms-and-conditions".
                // Any other key, null included, loads portal + "login".
                if ("FAQ".equals(mWebViewKey)){
                    webView.loadUrl(host + "faqs");
                }
                else if ("terms_and_conditions".equals(mWebViewKey)){
                    webView.loadUrl(host + "terms-and-conditions");
                } else {
                    webView.loadUrl(portal + "login");
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the departing activity.
        mToolbarListener = null;
        super.onDetach();
    }
}
