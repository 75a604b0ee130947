/*
 * Pairs a title and code with a mutable userCode, which data-class equality also compares.
 */
package ir.eldaria.client.dao.model

data class ModelDeliveryCode(
    val title: String,
    val code: String,
    var userCode: String,
)
