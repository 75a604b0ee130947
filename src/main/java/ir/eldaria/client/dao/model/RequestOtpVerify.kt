/*
 * Holds a mobile number, OTP, token and two code strings.
 */
package ir.eldaria.client.dao.model

data class RequestOtpVerify(
    val mobileNumber: String,
    val otp: String,
    val fcmToken: String,
    val sysytemCode: String,
    val systemCode: String
)
