/*
 * Price estimate giving base fare, insurance and tax separately, plus a total price.
 */
package ir.eldaria.client.dao.model

data class ResponseOrderEstimate(
    val base_fare: Double,
    val insurance: Double,
    val tax: Double,
    val total_price: Double
)
