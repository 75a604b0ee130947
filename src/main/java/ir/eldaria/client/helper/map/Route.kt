/*
 * Groups an overview polyline, a list of legs and a list of osmdroid GeoPoints; each defaults to
 * empty.
 */
package ir.eldaria.client.helper.map

import org.osmdroid.util.GeoPoint

data class Route(
    val overviewPolyline: OverviewPolyline = OverviewPolyline(""),
    val legs: List<RouteLeg> = emptyList(),
    val points: List<GeoPoint> = emptyList(),
)
