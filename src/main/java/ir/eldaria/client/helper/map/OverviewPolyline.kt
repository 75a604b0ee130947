/*
 * Wraps a single encoded polyline string that Route uses as its overview; it defaults to empty.
 */
package ir.eldaria.client.helper.map

data class OverviewPolyline(
    val encodedPolyline: String = "",
)
