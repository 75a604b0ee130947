/*
 * Wraps a ResponseOtp result with a success flag and a message.
 */
package ir.eldaria.client.dao.model

data class ResponseOtpMain(
    val result: ResponseOtp,
    val isSuccess: Boolean,
    val message: String
)
