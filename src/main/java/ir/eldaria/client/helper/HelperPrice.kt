/*
 * Formats numeric strings with comma grouping and at most two decimals, and doubles with at most
 * four.
 */
package ir.eldaria.client.helper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class HelperPrice {
    companion object {
        fun getFormattedPrice(priceText: String): String {
            // Empty text becomes 0; non-numeric text throws NumberFormatException.
            var sample: Number = if (priceText.isNotEmpty()) {
                priceText.toDouble()
            } else {
                0
            }
            val formatSymbol = DecimalFormatSymbols.getInstance()
            formatSymbol.groupingSeparator = ','
            // For example "1234567.891" gives "1,234,567.89".
            val formatter: NumberFormat = DecimalFormat("###,###.##", formatSymbol)
            return formatter.format(sample)
        }

        fun getDecimalFormat(number: Double): String {
            return DecimalFormat("##.####").format(number)
        }
    }
}
