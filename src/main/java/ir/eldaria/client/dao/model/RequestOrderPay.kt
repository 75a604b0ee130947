/*
 * Wraps a single payment_method string; equality and copy() come from the data class.
 */
package ir.eldaria.client.dao.model

data class RequestOrderPay(
    val payment_method: String
)
