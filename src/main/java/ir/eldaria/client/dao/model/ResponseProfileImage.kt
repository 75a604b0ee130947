/*
 * Carries a success flag plus an optional profile image string.
 */
package ir.eldaria.client.dao.model

data class ResponseProfileImage(
        val isSuccess: Boolean,
        val profile_image: String?=null
)
