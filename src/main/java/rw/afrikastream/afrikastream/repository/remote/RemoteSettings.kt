/*
 * Holds the two base URLs, each read once when the object is first used, plus the connect, write
 * and read timeouts.
 */
package rw.afrikastream.afrikastream.repository.remote

import rw.afrikastream.afrikastream.BaseActivity

internal object RemoteSettings {
    var BASE_HTTP_URL: String = BaseActivity.getServerUrl()
    var BASE_STREAMING_URL: String = System.getProperty("afrikastream.server", "https://app.tvservice.example/")
    const val CONNECT_TIMEOUT = 120L
    const val WRITE_TIMEOUT = 240L
    const val READ_TIMEOUT = 60L
}
