/*
 * Pairs an order id with its sent time, status and description.
 */
package ir.eldaria.client.dao.model

data class ModelMissionIds(
    val orderId: Int,
    val sentTime: String,
    val status: String,
    val description: String
)
