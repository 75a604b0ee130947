/*
 * Immutable holder for an order id, activity time text, current coordinates and a description.
 */
package ir.eldaria.client.dao.model

data class RequestFinishMission(
    val orderId: Int,
    val activityTime: String,
    val currentLatitude: Double,
    val currentLongitude: Double,
    val description: String
)
