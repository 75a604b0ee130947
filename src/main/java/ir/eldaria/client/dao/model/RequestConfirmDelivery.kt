/*
 * Holds the two delivery confirmation values, otp and signature_image, each nullable, so either
 * may be absent.
 */
package ir.eldaria.client.dao.model

data class RequestConfirmDelivery(
    val otp: String?,

    val signature_image: String?
)
