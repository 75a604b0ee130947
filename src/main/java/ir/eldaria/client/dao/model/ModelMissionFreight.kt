/*
 * Holds one freight's state, codes, description, and its price and payable as Double amounts.
 */
package ir.eldaria.client.dao.model

data class ModelMissionFreight(
    val freightState: String,
    val referenceCode: String,
    val receiptCode: String,
    val price: Double,
    val payable: Double,
    val description: String
)
