/*
 * Wraps a single mobileNumber string; two instances are equal when their numbers match.
 */
package ir.eldaria.client.dao.model

data class RequestOtpSend(
    val mobileNumber: String
)
