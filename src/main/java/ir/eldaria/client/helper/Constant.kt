/*
 * Companion-object helpers for the client: string keys, error-level logging under one tag, a Play
 * Services availability check, and conversion of server date strings and epoch millis into
 * formatted text or epoch values. Display strings come from CalendarTool, which is handed epoch
 * millis that these methods compute or pass through. The Laravel-named parsers split the server
 * string by hand before parsing, and digit normalization maps both Arabic-Indic digit sets to
 * ASCII.
 */
package ir.eldaria.client.helper

import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Constant {
    companion object {
        const val const_sys_code = "sys_code"
        const val const_new_user = "new_user"
        const val const_user = "user"
        const val const_verify_otp = "otp"

        /**
         * Every message is written at error level under the tag "safir", whatever its severity.
         */
        fun log(log: String) {
            Log.e("safir", log)
        }

        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
            // Any status other than SUCCESS yields false, including missing, outdated or disabled
            // services.
            return status == ConnectionResult.SUCCESS
        }

        fun getServerTimeFromTimeStamp(): String {
            // Formats in the device's default time zone; the quoted 'Z' is literal text, not a
            // zone offset.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            return sdf.format(Date())
        }


        private fun getServerTimeFromTimeStamp(time: Long): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val date = Date()
            date.time = time
            return sdf.format(date)
        }

        /**
         * toLong throws NumberFormatException for empty or non-numeric input.
         */
        fun getServerTimeFromTimeStamp(time: String): String {
            return getServerTimeFromTimeStamp(time.toLong())
        }

        /**
         * Keeps the text before "T" as the date and the text between "T" and the first "." as the
         * time, dropping fraction and suffix, then parses in the default zone; null falls back to
         * now, and input without "T" throws IndexOutOfBoundsException.
         */
        fun getPersianTinyDateFromServerDateLaravel(date: String?): String {
            val calendar = Calendar.getInstance()
            return if (date != null) {
                val dateArr = date.split("T")
                val dateArr2 = dateArr[0]
                val realTime = dateArr[1].split(".")
                val time = realTime[0]
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val item = simpleDateFormat.parse("$dateArr2 $time")
                calendar.time = item
                CalendarTool().getFullTime(calendar.timeInMillis)
            } else {
                CalendarTool().getFullTime(calendar.timeInMillis)
            }
        }

        /**
         * Same split as the method above but returns epoch millis; a date part not matching
         * yyyy-MM-dd throws ParseException.
         */
        @Throws(ParseException::class)
        fun getEpochDateFromServerDateLaravel(date: String?): Long {
            val calendar = Calendar.getInstance()
            return if (date != null) {
                val dateArr = date.split("T")
                val dateArr2 = dateArr[0]
                val realTime = dateArr[1].split(".")
                val time = realTime[0]
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val item = simpleDateFormat.parse("$dateArr2 $time")
                calendar.time = item
                calendar.timeInMillis
            } else {
                calendar.timeInMillis
            }
        }

        fun getPersianTinyDateFromServerDateServer(date: Long): String {
            return CalendarTool().getFullTime(date)
        }

        fun getPersianTinyCalendarDateFromServerDateServer(): String {
            return CalendarTool().getNextYearFullTime(0)
        }

        /**
         * Handles U+0660–0669 and U+06F0–06F9 and leaves other characters untouched, e.g. "۱۲٣"
         * becomes "123".
         */
        fun convertToEnglishDigits(value: String): String {
            return value.replace("١", "1")
                    .replace("٢", "2")
                    .replace("٣", "3")
                    .replace("٤", "4")
                    .replace("٥", "5")
                    .replace("٦", "6")
                    .replace("٧", "7")
                    .replace("٨", "8")
                    .replace("٩", "9")
                    .replace("٠", "0")
                    .replace("۱", "1")
                    .replace("۲", "2")
                    .replace("۳", "3")
                    .replace("۴", "4")
                    .replace("۵", "5")
                    .replace("۶", "6")
                    .replace("۷", "7")
                    .replace("۸", "8")
                    .replace("۹", "9")
                    .replace("۰", "0")
        }

    }


}
