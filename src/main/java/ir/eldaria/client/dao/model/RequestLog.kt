/*
 * Immutable holder pairing a title, message and error detail text with vehicle and order ids.
 */
package ir.eldaria.client.dao.model

data class RequestLog(
    val title: String,
    val message: String,
    val errorDetail: String,
    val vehicleId: Int,
    val orderId: Int
)
