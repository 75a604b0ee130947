/*
 * Carries one arrival at a stop point as an immutable value: order and stop identifiers, a time
 * string, the current position, and the address's reference code and coordinates.
 */
package ir.eldaria.client.dao.model

data class RequestArriveToStopPoint(
    val orderId: Int,

    val activityTime: String,

    val currentLatitude: Double,

    val currentLongitude: Double,

    val stopPointId: Int,

    val addressReferenceCode: String,

    val addressLatitude: Double,

    val addressLongitude: Double
)
