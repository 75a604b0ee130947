/*
 * Holds an invoice amount with its currency; description defaults to null.
 */
package ir.eldaria.client.dao.model

data class ResponseOrderInvoice(
	val amount: Double,
	val currency: String,
	val description: String? = null
)
