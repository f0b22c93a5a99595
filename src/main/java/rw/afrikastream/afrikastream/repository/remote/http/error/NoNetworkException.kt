/*
 * IOException for a missing network; its message is a string resource read when constructed.
 */
package rw.afrikastream.afrikastream.repository.remote.http.error

import java.io.IOException
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R

class NoNetworkException : IOException(MainApplication.getAppContext().getString(R.string.no_network_error))
