/*
 * Holds the path of one route step as an encoded polyline string, empty by default.
 */
package ir.eldaria.client.helper.map

data class DirectionStep(
    val encodedPolyline: String = "",
)
