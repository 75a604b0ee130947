/*
 * Wraps a ResponseProfileDetail result with a message and a success flag.
 */
package ir.eldaria.client.dao.model

data class ResponseProfile(
	val result: ResponseProfileDetail, val message: String, val isSuccess: Boolean
)
