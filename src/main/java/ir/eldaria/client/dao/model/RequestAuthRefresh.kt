package ir.eldaria.client.dao.model

/**
 * Sends the stored access token with its refresh token; the reply is read as a ResponseOtp.
 */
data class RequestAuthRefresh(
    val accessToken: String,
    val refreshToken: String
)
