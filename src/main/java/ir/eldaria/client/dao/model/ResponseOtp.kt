/*
 * Carries tokens, user identity and system configuration; userId accepts any type or null.
 */
package ir.eldaria.client.dao.model

data class ResponseOtp(
	val accessToken: String,
	val refreshToken: String,
	val fullName: String,
	val role: String,
	val vehicleId: Int,
	val userId: Any?,
	val systemCode: Int?,
	val tokenExpireTime: String,
	val systemConfig: ResponseSystemConfig,
)
