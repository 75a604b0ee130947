/*
 * Groups a title, body, vehicle id, folder code and order id with a nested RequestMessageLocation
 * value.
 */
package ir.eldaria.client.dao.model

data class RequestMessage(
    val title: String,
    val body: String,
    val vehicleId: Int,
    val folderCode: String,
    val orderId: Int,
    val position: RequestMessageLocation
)
