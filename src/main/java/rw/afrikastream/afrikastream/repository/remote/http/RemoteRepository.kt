/*
 * Merges the Api and StreamingApi contracts into one type for callers.
 */
package rw.afrikastream.afrikastream.repository.remote.http

import rw.afrikastream.afrikastream.repository.remote.http.api.Api
import rw.afrikastream.afrikastream.repository.remote.http.api.StreamingApi

interface RemoteRepository : Api, StreamingApi
