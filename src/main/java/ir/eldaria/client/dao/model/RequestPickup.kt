/*
 * Data record tying an order and stop to a time, coordinates and freight codes.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class RequestPickup(
    val orderId: Int,
    val activityTime: String,
    val currentLatitude: Double,
    val currentLongitude: Double,
    val stopPointId :Int,
    val freightCodes :ArrayList<String>,
)
