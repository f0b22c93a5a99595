/*
 * Lets Gson parse JSON into generic types such as List<T>, keeping their type arguments.
 */
package rw.afrikastream.afrikastream.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String) =
    fromJson<T>(json, object : TypeToken<T>() {}.type)
