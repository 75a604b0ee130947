/*
 * Describes an error reply carrying a code and message.
 */
package ir.eldaria.client.dao.model

import com.google.gson.annotations.SerializedName

/**
 * Only has_error is mutable, and it defaults to false.
 */
data class ResponsePublicError(
    @SerializedName("has_error")
    var has_error: Boolean = false,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
