/*
 * Fetches app setup data and the account balance through the shared Repository and reports results
 * through one-shot SingleLiveEvent fields. getAppSetupData stores the whole response as Gson JSON
 * in SharedPreferences and writes its optional parts into Paper books. getBalance re-parses the
 * balance into StreamingInfo and saves it. The error lambdas given to launchCoroutine post the
 * matching error event.
 */
package rw.afrikastream.afrikastream

import android.content.SharedPreferences

import com.google.gson.Gson

import io.paperdb.Paper

import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.Country
import rw.afrikastream.afrikastream.models.Flags
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository

class StarterActivityViewModel:BaseViewModel<StarterActivity.ViewModelEvents>(){
    /**
     * Must be assigned before getAppSetupData runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    protected val repository : Repository = Repository

    var loadingDataError = SingleLiveEvent<Boolean>()
    var loadingDataDone = SingleLiveEvent<Boolean>()
    var balanceLoadedError = SingleLiveEvent<Boolean>()
    var balanceLoadedDone = SingleLiveEvent<Boolean>()
    fun getAppSetupData(){
        // If the setup call returns null, loadingDataError is posted.
        launchCoroutine(
            work = {
                val guid = MainApplication.getGUID()
                var provider = "mtn_rw"
                repository.getAppSetupData(provider, guid)
                    .await()
                    ?.also {

                        val editor = prefs.edit()
                        val json = Gson().toJson(it)
                        editor.putString("setup_data_json", json)
                        // The country is stored as separate JSON under Country.SELECTED_COUNTRY,
                        // and only when the response has one.
                        it.country?.let { c ->
                            val json2 = Gson().toJson(c)
                            editor.putString(Country.SELECTED_COUNTRY, json2)
                        }
                        // Posted before editor.apply() and before the Paper writes below, so it
                        // marks that a response arrived, not that every value below has been
                        // stored.
                        loadingDataDone.postValue(true)
                        editor.apply()
                        it.flags?.let {flags->
                            val jsonFlags = Gson().toJson(flags)
                            // Flags are serialized back to JSON and handed to Flags.createFromJson
                            // rather than passed as an object.
                            Flags.createFromJson(jsonFlags)
                        }
                        it.images?.let {images->
                            Paper.book("images").write("number_verification_bg", images.number_verification_bg?:"")
                            Paper.book("images").write("day_bg", images.day_bg?:"")
                            Paper.book("images").write("night_bg", images.night_bg?:"")
                            Paper.book("images").write("payment_plan_bg", images.payment_plan_bg?:"")

                        }
                        it.notifications_check?.let { notifications_check ->
                            Paper.book("notifications_check").write("min", notifications_check.value?:"")
                        }
                        // Paper.book() with no name writes to Paper's default book, unlike the
                        // named "images" and "notifications_check" books above.
                        it.contact_phone_number?.let {cnumber ->
                            Paper.book().write("contact_phone_number", cnumber)
                        }
                        it.update_apk_message?.let {cupdateapk ->
                            Paper.book().write("update_apk_message", cupdateapk)
                        }
                        it.contact_us_url?.let {contact_url ->
                            Paper.book().write("contact_us_url", contact_url)
                        }
                    } ?: loadingDataError.postValue(true)
            },
            error = {
                loadingDataError.postValue(true)
            }
        )

    }
    fun getBalance(){
        launchCoroutine(
            work = {
                repository.getBalance(true).await()?.let {
                    // The balance response is turned into JSON and re-parsed by
                    // StreamingInfo.parse before save().
                    StreamingInfo.parse(Gson().toJson(it)).save()
                    // If the balance call returns null, neither balanceLoadedDone nor
                    // balanceLoadedError is posted.
                    balanceLoadedDone.postValue(true)
                }
            },
            error = {
                balanceLoadedError.postValue(true)
            }
        )

    }
}
