package ir.eldaria.client.helper

import java.util.Calendar
import java.util.Locale

/**
 * Writes a time as Persian (Jalali) date and clock text, e.g. "1403/01/01 14:05", in the device's
 * time zone.
 */
class CalendarTool {

    fun getFullTime(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return format(calendar)
    }

    /**
     * The same moment one year from now, moved by the given number of days.
     */
    fun getNextYearFullTime(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return format(calendar)
    }

    private fun format(calendar: Calendar): String {
        val jalali = toJalali(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return String.format(
            Locale.US, "%04d/%02d/%02d %02d:%02d", jalali[0], jalali[1], jalali[2],
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
        )
    }

    /**
     * Counts the days from a fixed epoch through the Gregorian date, then splits them into
     * 33-year Jalali cycles (12053 days), 4-year runs (1461 days) and years. The first six
     * Jalali months have 31 days, the next five 30, and Esfand 29 or 30.
     */
    private fun toJalali(gy: Int, gm: Int, gd: Int): IntArray {
        val monthStart = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
                gd + monthStart[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        val jm: Int
        val jd: Int
        if (days < 186) {
            jm = 1 + days / 31
            jd = 1 + days % 31
        } else {
            jm = 7 + (days - 186) / 30
            jd = 1 + (days - 186) % 30
        }
        return intArrayOf(jy, jm, jd)
    }
}
