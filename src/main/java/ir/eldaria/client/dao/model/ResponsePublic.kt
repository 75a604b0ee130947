/*
 * Wraps a public result payload with a success flag and message.
 */
package ir.eldaria.client.dao.model

data class ResponsePublic(
    val result: ResponsePublicResult,
    val isSuccess: Boolean,
    val message: String
)
