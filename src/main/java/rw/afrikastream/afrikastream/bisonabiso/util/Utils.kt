/*
 * Static helpers for UI screens: regex checks for emails and phone numbers, styled text built with
 * TextAppearanceSpan for placeholders, hashtags and mentions, themed dialogs, toasts and a
 * progress HUD, date-string conversions, and MediaStore queries that list images and videos.
 * Everything sits in the companion object, so callers use Utils.name without creating an instance.
 * The two precompiled patterns are built once and reached through their getters by both
 * highlighting routines. The date converters and the asset reader catch their parse or I/O errors
 * and hand back an empty string or null instead of throwing.
 */
package rw.afrikastream.afrikastream.bisonabiso.util

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.kaopiz.kprogresshud.KProgressHUD

import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

/**
 * Holds no instance members; every helper and constant lives in the companion object below.
 */
class Utils {

    companion object {


        /**
         * String identifiers handed out to callers; each of the nine values is distinct, so no two
         * keys can be confused with one another.
         */
        val UI_AUTHENTICATED = "rw.afrikastream.biso_na_biso.uiauthenticated"
        val UI_CONNECTION_ERROR = "rw.afrikastream.biso_na_biso.ui_connection_error"
        val UI_CONNECTION_STATUS_CHANGE_FLAG =
            "rw.afrikastream.biso_na_biso.connection_status_change_flag"
        val UI_NEW_MESSAGE_FLAG = "rw.afrikastream.biso_na_biso.ui_new_message_flag"
        val UI_NEW_CHAT_ITEM = "rw.afrikastream.biso_na_biso.ui_new_chat_item"
        val UI_ONLINE_STATUS_CHANGE = "rw.afrikastream.biso_na_biso.ui_online_status_change"
        val UI_CONNECTION_STATUS_CHANGE =
            "rw.afrikastream.biso_na_biso.connection_status_change"
        val UI_NEW_MESSAGE = "rw.afrikastream.biso_na_biso.ui_new_message"
        val ONLINE_STATUS_CHANGE_CONTACT =
            "rw.afrikastream.biso_na_biso.online_status_change_contact"

        /**
         * Group 1 is the tag: '#' followed by one or more letters of any script, digits or the
         * listed separator characters. The non-capturing prefix needs the start of input,
         * whitespace or punctuation other than '/', so "x,#tag" matches "#tag" while "a/#tag" and
         * "word#tag" match nothing.
         */
        private val HASHTAG_PATTERN = Pattern.compile("(?:^|\\s|[\\p{Punct}&&[^/]])(#[\\p{L}0-9-_]+)")
        private val MENTION_PATTERN = Pattern.compile("(?:^|\\s|[\\p{Punct}&&[^/]])(@[\\p{L}0-9-_]+)")

        const val AREA_CODE_CONFIG_KEY = "area_code"

        final var NO_INTERNET_MSG = "You don't have internet connection. Please connect to internet"
        const val ERROR_UNKNOWN_MSG = "Unable to process your request. please try again later."

        var PROFILE_PIC = "profile_pic"

        var UPLOAD_VIDEO = "upload_video"


        var EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        const val GPS_REQUEST = 1001
        const val ZERO = 0

        /**
         * Compiles the caller's regex on every call and uses matches(), so the whole number must
         * fit the pattern, not just part of it; a malformed regex throws PatternSyntaxException.
         */
        fun isValidPhoneNo(phoneNo: String, regex: String): Boolean {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(phoneNo)
            return matcher.matches()
        }

        /**
         * Reads EMAIL_PATTERN at call time and requires a whole-string match, so surrounding
         * spaces make the address invalid.
         */
        fun isValidEmail(email: String): Boolean {
            val pattern = Pattern.compile(EMAIL_PATTERN)
            val matcher = pattern.matcher(email)
            return matcher.matches()
        }


        /**
         * Reads the whole asset into one byte array and decodes it as UTF-8; a missing asset or
         * read failure is printed and reported to the caller as null.
         */
        fun loadJSONFromAsset(context: Context, fileName: String): String? {
            var json: String? = null
            try {
                val `is` = context.assets.open(fileName)

                // The buffer is sized from available() and filled by the single read below.
                val size = `is`.available()

                val buffer = ByteArray(size)

                `is`.read(buffer)

                `is`.close()

                json = String(buffer, charset("UTF-8"))


            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

            return json


        }

        /**
         * Does nothing when no view has focus, because the keyboard is hidden through the focused
         * view's window token; the safe cast skips the call if the service is not an
         * InputMethodManager.
         */
        fun hideSoftKeyboard(activity: Activity) {
            if (activity.currentFocus != null) {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    0
                )
            }
        }

        /**
         * Hands out the shared compiled pattern; each caller builds its own Matcher from it.
         */
        fun getHASHTAG_PATTERN(): Pattern {
            return HASHTAG_PATTERN
        }

        fun getMENTION_PATTERN(): Pattern {
            return MENTION_PATTERN
        }

        /**
         * Applies the same style0 appearance to every hashtag and every mention in value. Hashtags
         * are styled first and mentions second; since neither token's character class contains '#'
         * or '@', one token cannot be styled by both passes.
         */
        fun formatHighlight(context: Context, value: String, style0: Int): SpannableString {

            val spannableString = SpannableString(value)

            val hashtagMatcher = getHASHTAG_PATTERN().matcher(value)

            while (hashtagMatcher.find()) {
                // start(1) and end(1) bound the tag group, so the leading whitespace or
                // punctuation character is not styled. Example: "hi #go" styles "#go".
                val hash = hashtagMatcher.start(1)
                val hashtagName = value.substring(hash, hashtagMatcher.end(1))
                if (!hashtagName.isBlank()) {
                    // The span ends at start plus the tag's length, which equals end(1), so
                    // exactly the tag text is covered.
                    spannableString.setSpan(
                        TextAppearanceSpan(context, style0),
                        hash,
                        hash + hashtagName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Mentions use the same group bounds as hashtags: "ask @ann." styles only "@ann".
            val mentionMatcher = getMENTION_PATTERN().matcher(value)

            while (mentionMatcher.find()) {
                val mention = mentionMatcher.start(1)
                val mentionName = value.substring(mention, mentionMatcher.end(1))
                if (!mentionName.isBlank()) {
                    spannableString.setSpan(
                        TextAppearanceSpan(context, style0),
                        mention,
                        mention + mentionName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableString
        }

        /**
         * Substitutes sub0 for "{0}" and, when given, sub1 for "{1}", then styles each inserted
         * value. idx1 is taken from the raw template, so "{0}" must be present and must precede
         * "{1}" for both offsets to line up. Example: "Hi {0}, see {1}" with "Ann" and "#go" gives
         * idx1 = 3, idx2 = 12, text "Hi Ann, see #go", style0 on 3..6 and style1 on 12..15.
         * replace swaps every occurrence, but only the first is styled.
         */
        fun formatStyles(context: Context, value: String, sub0: String, style0: Int, sub1: String?, style1: Int): SpannableString {

            val idx1 = value.indexOf("{0}")

            var partWithInserts = value.replace("{0}", sub0)

            // "{1}" is located after the first placeholder has been replaced
            val idx2 = partWithInserts.indexOf("{1}")

            // With sub1 null or empty the "{1}" marker is left in the text as is, and no second
            // span is added.
            if (!TextUtils.isEmpty(sub1))
                partWithInserts = partWithInserts.replace("{1}", sub1.toString())

            val spannableString = SpannableString(partWithInserts)

            spannableString.setSpan(
                TextAppearanceSpan(context, style0),
                idx1,
                idx1 + sub0.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (!TextUtils.isEmpty(sub1))
                spannableString.setSpan(
                    TextAppearanceSpan(context, style1),
                    idx2,
                    idx2 + sub1.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            return spannableString
        }

        /**
         * Same substitution and styling as formatStyles, then layers style2 over any hashtags and
         * mentions inside sub1. With a non-empty sub1 the template must contain "{1}", since idx2
         * would otherwise be -1 and the span range invalid.
         */
        fun formatTextWithRules(
            context: Context,
            value: String,
            sub0: String,
            style0: Int,
            sub1: String?,
            style1: Int,
            style2: Int
        ): SpannableString {

            val idx1 = value.indexOf("{0}")

            var partWithInserts = value.replace("{0}", sub0)

            // "{1}" is located after the first placeholder has been replaced
            val idx2 = partWithInserts.indexOf("{1}")

            if (!TextUtils.isEmpty(sub1))
                partWithInserts = partWithInserts.replace("{1}", sub1.toString())

            val spannableString = SpannableString(partWithInserts)

            spannableString.setSpan(
                TextAppearanceSpan(context, style0),
                idx1,
                idx1 + sub0.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (!TextUtils.isEmpty(sub1))
                spannableString.setSpan(
                    TextAppearanceSpan(context, style1),
                    idx2,
                    idx2 + sub1.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            // Matching runs on sub1 alone, not on the full text, so '^' in the prefix lets a tag
            // at the very start of sub1 match even when a letter precedes it in the template.
            // Match offsets are relative to sub1 and are shifted by idx2: in the formatStyles
            // example "#go" matches at 0..3 and is styled at 12..15. A null sub1 becomes "" and
            // finds nothing.
            val hashtagMatcher = getHASHTAG_PATTERN().matcher(sub1 ?: "")

            while (hashtagMatcher.find()) {
                val hash = hashtagMatcher.start(1)
                val hashText = hashtagMatcher.end(1)
                val hashtagName = sub1?.substring(hash, hashText)
                if (!hashtagName.isNullOrEmpty()) {
                    spannableString.setSpan(
                        TextAppearanceSpan(context, style2),
                        hash + idx2,
                        hash + idx2 + hashtagName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Mentions are found and shifted by idx2 in the same way as the hashtags above.
            val mentionMatcher = getMENTION_PATTERN().matcher(sub1 ?: "")

            while (mentionMatcher.find()) {
                val mention = mentionMatcher.start(1)
                val mentionText = mentionMatcher.end(1)
                val mentionName = sub1?.substring(mention, mentionText)
                if (!mentionName.isNullOrEmpty()) {
                    spannableString.setSpan(
                        TextAppearanceSpan(context, style2),
                        mention + idx2,
                        mention + idx2 + mentionName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableString
        }

        /**
         * Shows a plain Dialog that fills the screen with the given layout and returns it already
         * visible, so the caller can find views in it or dismiss it; back press and outside
         * touches both close it.
         */
        fun showCustomAlertDialog(mContext: Context, layoutResID: Int): Dialog {
            val dialog = Dialog(mContext)

            dialog.setContentView(layoutResID)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // A transparent window background leaves only the layout's own drawing on screen.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            dialog.show()

            return dialog


        }

        /**
         * OK/Cancel dialog with caller callbacks for both buttons. The theme follows
         * AppThemeUtility.isDarkTheme() at build time, and cancelable(false) stops back press and
         * outside touches from closing it, so only the buttons can.
         */
        fun showDialog(
            mContext: Context,
            content: String,
            negativeButtonCallback: MaterialDialog.SingleButtonCallback,
            positiveButtonCallback: MaterialDialog.SingleButtonCallback
        ) {
            MaterialDialog.Builder(mContext)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    getFont(
                        mContext,
                        R.font.mtnbrightersans_regular
                    ), getFont(mContext,R.font.mtnbrightersans_bold)
                )
                .content(content)
                .positiveText(mContext.getString(R.string.ok))
                .negativeText(mContext.getString(R.string.cancel))
                .cancelable(false).onPositive(positiveButtonCallback)
                .onNegative(
                    negativeButtonCallback
                ).show()
        }

        /**
         * Variant with only a positive callback; the negative button just dismisses. When
         * isNegativeEnabled is false the negative label is passed as an empty string.
         */
        fun showDialog(
            mContext: Context,
            content: String,
            isNegativeEnabled: Boolean,
            positiveButtonCallback: MaterialDialog.SingleButtonCallback
        ) {
            MaterialDialog.Builder(mContext)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    getFont(
                        mContext,
                        R.font.mtnbrightersans_regular
                    ), getFont(mContext,R.font.mtnbrightersans_bold)
                )
                .content(content)
                .positiveText(mContext.getString(R.string.ok))
                .negativeText(if (isNegativeEnabled) mContext.getString(R.string.cancel) else "")
                .cancelable(false).onPositive(positiveButtonCallback)
                .onNegative(MaterialDialog.SingleButtonCallback { dialog, _ ->
                    dialog.dismiss()
                }).show()
        }

        /**
         * Variant where the caller supplies both button labels and both callbacks; theming and
         * non-cancelable behaviour match the other showDialog overloads.
         */
        fun showDialog(
            mContext: Context,
            content: String,
            positiveText: String,
            negativeText: String,
            positiveButtonCallback: MaterialDialog.SingleButtonCallback,
            negativeButtonCallback: MaterialDialog.SingleButtonCallback
        ) {
            MaterialDialog.Builder(mContext)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    getFont(
                        mContext,
                        R.font.mtnbrightersans_regular
                    ), getFont(mContext,R.font.mtnbrightersans_bold)
                )
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(false).onPositive(positiveButtonCallback)
                .onNegative(negativeButtonCallback).show()
        }

        /**
         * Builds a titled dialog around a custom layout wrapped in a scroll view but calls
         * build(), not show(), so the caller must show the returned dialog. Content text is white
         * in the dark theme and a dark grey otherwise.
         */
        fun showCustomMaterialDialog(
            mContext: Context, title: String, layoutResID: Int, positiveText: String,
            negativeText: String, positiveButtonCallback: MaterialDialog.SingleButtonCallback,
            negativeButtonCallback: MaterialDialog.SingleButtonCallback
        ): MaterialDialog? {
            return MaterialDialog.Builder(mContext)
                .title(title)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(getFont(mContext,R.font.mtnbrightersans_regular),
                    getFont(mContext,R.font.mtnbrightersans_bold))
                .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .customView(layoutResID, true)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(false)
                .onPositive(positiveButtonCallback)
                .onNegative(negativeButtonCallback).build()
        }

        /**
         * Short-duration toast; showLongToast below differs only in duration.
         */
        fun showShortToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showLongToast(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * Shows a spinning indeterminate HUD right away with the screen dimmed by half;
         * cancellable lets back press close it. Keep the returned instance to dismiss it when work
         * ends.
         */
        fun showProgress(mContext: Context): KProgressHUD? {
            return KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setBackgroundColor(Color.TRANSPARENT)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()
        }

        /**
         * Parses "HH:mm:ss" and renders "hh:mm a" in the default locale, dropping seconds:
         * "13:05:00" becomes "01:05" plus the locale's PM marker. Unparseable input prints the
         * error and returns "".
         */
        fun _24HrTo12Hr(_24HourTime: String): String {
            val _24HourSDF =
                SimpleDateFormat("HH:mm:ss")
            val _12HourSDF =
                SimpleDateFormat("hh:mm a")
            var _24HourDt: Date? = null
            try {
                _24HourDt = _24HourSDF.parse(_24HourTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return if (_24HourDt != null) _12HourSDF.format(_24HourDt) else ""
        }

        fun ymdTodmyWithSpaces(str_date: String): String {
            // Input is parsed with English rules but output uses the default locale, so the
            // abbreviated month name follows the device language.
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val sdf = SimpleDateFormat("dd MMM yyyy")
            var crtdate: Date? = null
            try {
                crtdate = df.parse(str_date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            return if (crtdate != null) sdf.format(crtdate) else ""
        }

        /**
         * Output joins the date and a 12-hour time with a hyphen and ends with the AM/PM marker;
         * unparseable input gives "".
         */
        fun ymdhmsTodmyhms(str_date: String): String {
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val sdf = SimpleDateFormat("dd MMM yyyy-hh:mm:ss a")
            var crtdate: Date? = null
            try {
                crtdate = df.parse(str_date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            return if (crtdate != null) sdf.format(crtdate) else ""
        }

        /**
         * DateFormat.parse(String) ignores text after the parsed part, so a trailing fraction or
         * zone suffix after the seconds is skipped and the time is read in the default time zone.
         * Output uses 24-hour time without seconds.
         */
        fun ymdThmsTodmyhm(str_date: String): String {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm")
            var crtdate: Date? = null
            try {
                crtdate = df.parse(str_date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return if (crtdate != null) {
                sdf.format(crtdate)
            } else {
                ""
            }
        }

        /**
         * Same input form as ymdhmsTodmyhms, but the time of day is dropped from the result.
         */
        fun ymdhmsTodmy(str_date: String): String {
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val sdf = SimpleDateFormat("dd MMM yyyy")
            var crtdate: Date? = null
            try {
                crtdate = df.parse(str_date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return if (crtdate != null) sdf.format(crtdate) else ""
        }

        /**
         * Null or empty input returns "" before any parsing; a parse failure also yields ""
         * because formattedDate keeps its initial value. Parsing is lenient by default, so an
         * out-of-range day such as 32 rolls into the next month instead of failing.
         */
        fun ymdTodmy(str_date: String?): String {
            if (str_date.isNullOrEmpty()) {
                return ""
            } else {
                val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                var formattedDate = ""
                try {
                    if (!TextUtils.isEmpty(str_date)) {
                        val crtdate = df.parse(str_date)
                        formattedDate = sdf.format(crtdate)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                return formattedDate
            }
        }

        /**
         * Inverse of ymdTodmy: day-month-year with dashes becomes year-month-day, with the same
         * empty-string results for null, empty or unparseable input.
         */
        fun dmyToymd(str_date: String?): String {
            if (str_date.isNullOrEmpty()) {
                return ""
            } else {
                val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                var formattedDate = ""
                try {
                    if (!TextUtils.isEmpty(str_date)) {
                        val crtdate = df.parse(str_date)
                        formattedDate = sdf.format(crtdate)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                return formattedDate
            }
        }


        /**
         * Cancelable alert for a lost connection. The positive button opens the root system
         * Settings screen from mContext, and the negative button only dismisses.
         */
        fun alert_dialog(mContext: Context) {
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle(mContext.getString(R.string.internet_connection_error))
            builder.setMessage(mContext.getString(R.string.plz_connect_to_working_internet_connection))
            builder.setCancelable(true)
            builder.setPositiveButton(
                mContext.getString(R.string.go_to_settings)
            ) { dialog, which ->
                mContext.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
            builder.setNegativeButton(
                mContext.getString(R.string.cancel)
            ) { dialog, which ->
                dialog.dismiss()
            }
            builder.show()
        }


        /**
         * Lists external images newest first by date added. context must be non-null and the query
         * must return a cursor; otherwise cursor!! throws inside use.
         */
        fun getAllShownImagesPath(context: Context?): MutableList<VideoGallery> {
            val listOfAllImages = mutableListOf<VideoGallery>()
            val uri: Uri
            val cursor: Cursor?
            var absolutePathOfImage: String?
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // Images.Media.DATA is the MediaColumns.DATA constant inherited, so both entries name
            // the same column and both indexes below resolve to it; each VideoGallery therefore
            // receives the file path in both fields.
            val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATA)

            cursor = context?.contentResolver?.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")

            // use closes the cursor once the loop ends, even when a read throws.
            cursor.use {
                val column_index_data = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                val column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                while (cursor.moveToNext()) {
                    absolutePathOfImage = cursor.getString(column_index_data)
                    val imageFolderPath = cursor.getString(column_index_folder_name)
                    listOfAllImages.add(VideoGallery(imageFolderPath,absolutePathOfImage))
                }
            }
            return listOfAllImages
        }

        /**
         * Lists external videos newest first as content URIs rather than file paths. The sort
         * constant comes from Images.Media but names the shared date-added column, which video
         * rows also have.
         */
        fun getAllShownVideosPath(context: Context?): MutableList<VideoGallery> {
            var listOfAllVideos = mutableListOf<VideoGallery>()
            val uri: Uri
            val cursor: Cursor?
            var id: Long
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(MediaStore.MediaColumns._ID)

            cursor = context?.contentResolver?.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")

            cursor.use {
                val column_index_data = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)

                while (cursor.moveToNext()) {
                    id = cursor.getLong(column_index_data)
                    // Row ID 42 yields the video collection URI with /42 appended; the two path
                    // fields of VideoGallery are left empty.
                    val contentUrl = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    listOfAllVideos.add(VideoGallery("","",contentUrl))
                }
            }
            return listOfAllVideos
        }

        /**
         * Resolves a content URI to a file path through the DATA column; returns null when the
         * query gives no cursor. A URI whose provider lacks that column makes
         * getColumnIndexOrThrow throw IllegalArgumentException.
         */
        fun getPath(uri: Uri, context: Context): String? {
            val projection = arrayOf(MediaStore.Video.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                return cursor.use {
                    val column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    // Only the first row is read; an empty cursor gives null.
                    if (cursor.moveToFirst()) cursor.getString(column_index) else null
                }
            } else
                return null
        }

        /**
         * Guesses the type from the file-name extension using the JDK's file-name map; when
         * nothing is known, as for a name with no extension, the generic binary type is returned.
         */
        fun getMimeType(path: String?): String? {
            var contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path)
            if (contentTypeFor == null) {
                contentTypeFor = "application/octet-stream"
            }

            return contentTypeFor
        }

        /**
         * Scans the running services that ActivityManager reports, with no cap on list length, and
         * compares fully qualified class names; the first match returns true.
         */
        fun isServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns a File under the app's external cache directory without creating it, so callers
         * must create the directory before writing into it.
         */
        fun getVideoCacheDir(context: Context) =
            File(context.externalCacheDir, "video-cache")

    }

}
