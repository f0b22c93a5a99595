/*
 * Background service that refreshes startup settings, the user's balance and the home and kids
 * catalogs, caching them in Paper and SharedPreferences. Each start command launches independent
 * coroutines through BaseService's launchCoroutine. Catalogs are stored as JSON strings under
 * language-specific keys and read back with a Gson type token. When a refresh over an existing
 * cache returns rows, an UPDATE_*_VOD_DATA_INTENT broadcast tells listeners to reload. Paper is
 * initialized in onCreate, which the service lifecycle runs before onStartCommand.
 */
package rw.afrikastream.afrikastream.services

import android.content.Intent
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.paperdb.Paper

import java.lang.reflect.Modifier

import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.models.Country
import rw.afrikastream.afrikastream.models.Flags
import rw.afrikastream.afrikastream.models.LayoutRow
import rw.afrikastream.afrikastream.models.LayoutRowResponse
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.AppSetupDataResponse

private const val UPDATE_DELAY : Long = (300000 ) // 5minutes delay
/**
 * Paper keys holding the time after which a catalog is due for refresh. The fetch functions write
 * the same literal strings.
 */
const val HOME_VOD_UPDATE_TIME = "home_catalog_update_time"
const val KIDS_VOD_UPDATE_TIME = "kids_catalog_update_time"

class StarterDataService : BaseService() {
    private val TAG = "StarterDataService"
    private lateinit var countries: List<Country>

    companion object {
        // Action strings broadcast after a catalog refresh, here and by MyFcmListenerService.
        // Receivers must register for exactly these values.
        const val UPDATE_HOME_VOD_DATA_INTENT: String = "StarterDataService.intent.MAIN.Home"
        const val UPDATE_KIDS_VOD_DATA_INTENT: String = "StarterDataService.intent.MAIN.Kids"
        // Accessor functions for the constants, called from MyFcmListenerService.
        fun getUPDATE_HOME_VOD_DATA_INTENT() = UPDATE_HOME_VOD_DATA_INTENT
        fun getUPDATE_KIDS_VOD_DATA_INTENT() = UPDATE_KIDS_VOD_DATA_INTENT
    }


    val repo: Repository = Repository

    internal var selectedCountry: Country? = null

    private fun getBalance() {
        // Balance is only fetched for a signed-in user
        if (User.getToken() != null) {
            launchCoroutine({

                // The response is turned back into JSON and parsed with StreamingInfo.parse before
                // saving. A null response leaves the saved balance unchanged, and errors are
                // dropped by the empty handler.
                val balanceResponse: StreamingInfo? = repo.getBalance(true).await()

                if(balanceResponse != null) {
                    StreamingInfo.parse(
                        Gson().toJson(balanceResponse)
                    ).save()
                }

            }, { _, _ -> })
        }
    }

    /**
     * Returns null when nothing is cached for the current language, which callers treat as a first
     * run.
     */
    private fun getHomeCatalogLocalData(): ArrayList<LayoutRow>? {
        val catalogDataJSON = Paper.book().read<String>(getHomeVODKey())

        // The builder replaces Gson's default exclusion of transient and static fields with one
        // that also skips final fields.
        return if (catalogDataJSON != null) GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .serializeNulls().create().fromJson(
                catalogDataJSON,
                // TypeToken converts string into list of objects
                object : TypeToken<ArrayList<LayoutRow>>() {}.type
            ) else null
    }

    /**
     * Any unknown or null language falls back to the "rw" key. For example, "de" gives
     * home_catalog_data_kin. Switching language therefore misses the cache and forces a fetch.
     */
    private fun getHomeVODKey(): String {
        val currentLang = MainApplication.getAppLanguage()

        // Cache Key of catalog data
        var key = "home_catalog_data_kin"
        if(currentLang != null)
            when(currentLang) {
                "en" -> key = "home_catalog_data_en"
                "fr" -> key = "home_catalog_data_fr"
                "rw" -> key = "home_catalog_data_kin"
            }


        return key
    }



    private fun getKidsCatalogLocalData(): ArrayList<LayoutRow>? {
        val catalogDataJSON = Paper.book().read<String>(getKidsVODKey())

        // Same decoding as the home catalog, under the kids key.
        return if (catalogDataJSON != null) GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .serializeNulls().create().fromJson(
                catalogDataJSON,
                // TypeToken converts string into list of objects
                object : TypeToken<ArrayList<LayoutRow>>() {}.type
            ) else null
    }

    private fun getKidsVODKey(): String {
        val currentLang = MainApplication.getAppLanguage()

        // Cache Key of catalog data
        var key = "kids_catalog_data_kin"
        if(currentLang != null)
            when(currentLang) {
                "en" -> key = "kids_catalog_data_en"
                "fr" -> key = "kids_catalog_data_fr"
                "rw" -> key = "kids_catalog_data_kin"
            }


        return key
    }

    private fun updateData() {
        // downloadSetupData and getBalance each launch their own coroutine. The two requests
        // therefore run independently, not one after the other.
        launchCoroutine({
            downloadSetupData()
            getBalance()
        }, { _, _ -> })
    }

    override fun onCreate() {
        super.onCreate()
        // Paper needs a Context before any book read or write in this service.
        Paper.init(this)
    }

    private suspend fun fetchUpdateHomeCatalogData(): Boolean {
        val catalogResponse: LayoutRowResponse? = repo.getHomeCatalogData().await()

        // Returns true only when the response has at least one row. A null or empty response
        // leaves the cache and timestamp untouched.
        return if(catalogResponse != null && catalogResponse.layoutRows != null && catalogResponse.layoutRows!!.size > 0) {

            val rows = catalogResponse.layoutRows

            Paper.book().write(
                getHomeVODKey(),
                Gson().toJson(
                    rows
                )
            )

            // Stores an expiry rather than the fetch time. Written at 1,000,000 ms, it holds
            // 1,300,000.
            Paper.book().write("home_catalog_update_time", System.currentTimeMillis() + (60000 * 5)) // Update catalog data after 5 min

            true
        } else false
    }

    private suspend fun fetchUpdateKidsCatalogData(): Boolean {
        val catalogResponse: LayoutRowResponse? = repo.getKidsCatalogData().await()

        return if(catalogResponse != null && catalogResponse.layoutRows != null && catalogResponse.layoutRows!!.size > 0) {

            val rows = catalogResponse.layoutRows

            Paper.book().write(
                getKidsVODKey(),
                Gson().toJson(
                    rows
                )
            )

            Paper.book().write("kids_catalog_update_time", System.currentTimeMillis() + (60000 * 5)) // Update catalog data after 5 min

            true
        } else false
    }

    /**
     * Fetches setup data for the "mtn_rw" flavor and this install's GUID; failures are printed.
     */
    fun downloadSetupData() {
        val settings = PreferenceManager.getDefaultSharedPreferences(this)

     launchCoroutine({

          val setupResponse: AppSetupDataResponse? = repo.getAppSetupData(
                "mtn_rw",
                MainApplication.getGUID()
          ).await()


         if(setupResponse != null) {
             val setupPreferences: SharedPreferences.Editor = settings.edit()

             // Saving setup data as String on shared preferences
             setupPreferences.putString("setup_data_json", Gson().toJson(setupResponse))

             // scan country selection and save the response of prefetch data
             if(setupResponse.country != null) {
                 val json = Gson().toJson(setupResponse.country)
                 setupPreferences.putString(Country.SELECTED_COUNTRY, json)
             }

             // apply writes asynchronously, committing the setup JSON and the selected country
             // together.
             setupPreferences.apply()


             // scan flags selection and save the response of prefetch data
             if(setupResponse.flags != null){
                 // Flags are passed to Flags.createFromJson as JSON rather than stored here.
                 Flags.createFromJson(Gson().toJson(setupResponse.flags))
             }

             // scan images selection and save the response of prefetch data
             if(setupResponse.images != null) {
                 val appImages = setupResponse.images

                 // Missing image URLs are written as empty strings, so readers get "" rather than
                 // null.
                 Paper.book("images").write("number_verification_bg", appImages?.number_verification_bg ?: "")
                 Paper.book("images").write("day_bg", appImages?.day_bg ?: "")
                 Paper.book("images").write("night_bg", appImages?.night_bg ?: "")
                 Paper.book("images").write("payment_plan_bg", appImages?.payment_plan_bg ?: "")
             }

             // scan notifications check selection and save the response of prefetch data
             if(setupResponse.notifications_check != null) {
                 val notificationCheckMinute = setupResponse.notifications_check
                 Paper.book("notifications_check").write("min", notificationCheckMinute?.value ?: "")
             }


             // scan contact phone number and save the response
             if(setupResponse.contact_phone_number != null) {
                 val phoneNumber = setupResponse.contact_phone_number
                 // These values are written only when present, so a value the server omits keeps
                 // its previous cached copy.
                 Paper.book().write("contact_phone_number", phoneNumber)
             }


             // scan update apk message and save the response
             if(setupResponse.update_apk_message != null) {
                 val updateApkMessage = setupResponse.update_apk_message
                 Paper.book().write("update_apk_message", updateApkMessage)
             }


             // scan contact us url and save the response
             if (setupResponse.contact_us_url != null) {
                 val contactUrl = setupResponse.contact_us_url
                 Paper.book().write("contact_us_url", contactUrl)
             }

         }


     }, { _, e -> e.printStackTrace() })
    }

    /**
     * Unlike the kids catalog, this refetches on every call without checking the expiry. It
     * broadcasts only when a cache already existed and the fetch returned rows, so a first run
     * sends no broadcast.
     */
    fun getHomeCatalogData() {
        launchCoroutine({

            val catalogData = getHomeCatalogLocalData()

            if (catalogData == null) {
                // doesns't have local data -> so update it
                fetchUpdateHomeCatalogData()
            } else {
                // Has local -> refresh it and notify listeners when new data arrived
                val isData = fetchUpdateHomeCatalogData()
                if (isData) {
                    val updateBroadcastIntent = Intent(UPDATE_HOME_VOD_DATA_INTENT)
                    sendBroadcast(updateBroadcastIntent)
                }
            }
        }, { _, e -> e.printStackTrace() })
    }

    fun getKidsCatalogData() {
        Paper.book().read<Long>(
            "kids_catalog_update_time",
            0
        ).toString()
        launchCoroutine({


            val catalogData = getKidsCatalogLocalData()

            // With no cache, the fetch runs and no broadcast is sent.
            if (catalogData == null) {
                // doesns't have local data -> so update it
                fetchUpdateKidsCatalogData()
            } else {
                // Has local -> Check when it was updated
                val updateTime = Paper.book().read<Long>(
                    "kids_catalog_update_time",
                    0
                )
                val now = System.currentTimeMillis()

                // A missing timestamp reads as 0, so it is always stale. With an expiry of
                // 1,300,000 and now at 1,200,000, no refresh happens.
                if (now > updateTime) {
                    // If it was updated more than 5 minutes ago --> update again;
                    val isData = fetchUpdateKidsCatalogData()
                    if (isData) {
                        val updateBroadcastIntent = Intent(UPDATE_KIDS_VOD_DATA_INTENT)
                        sendBroadcast(updateBroadcastIntent)
                    }
                }
            }
        }, { _, e -> e.printStackTrace() })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start runs all three refreshes again and returns BaseService's start mode.
        updateData()
        getHomeCatalogData()
        getKidsCatalogData()

        return super.onStartCommand(intent, flags, startId)
    }
}
