/*
 * Shows a web page whose address comes from the fragment's "url" argument. newInstance attaches
 * the arguments bundle, onCreateView inflates the layout, and onViewCreated then calls
 * setupWebView, which copies the argument into url, turns on JavaScript, DOM storage and wide
 * viewport, and queues the page load.
 */
package rw.afrikastream.afrikastream.ui.terms

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.fragments.BaseFragment

class TermsFragment : BaseFragment() {


    private fun setupWebView() {
        arguments?.let {
            // A missing key leaves url empty, and then no page is loaded.
            url = it.getString("url") ?: ""
        }

        // view!! holds because this runs only from onViewCreated, after onCreateView has returned
        // the inflated layout.
        view!!.findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
        view!!.findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true
        view!!.findViewById<WebView>(R.id.webView)?.overScrollMode = View.OVER_SCROLL_NEVER
        view!!.findViewById<WebView>(R.id.webView)?.settings?.useWideViewPort = true
        if (!TextUtils.isEmpty(url)) {
            // The load is posted to the WebView's message queue, so it runs after the current
            // setup pass finishes.
            view!!.findViewById<WebView>(R.id.webView)?.post {
                view!!.findViewById<WebView>(R.id.webView)?.loadUrl(url)
            }
        }
    }
    var url = ""

    companion object {
        fun newInstance(args: Bundle? = null) = TermsFragment().apply {
            arguments = args
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }
}
