/*
 * Wraps one optional reason that defaults to null, so it can be built with no arguments.
 */
package ir.eldaria.client.dao.model

data class RequestOrderCancel(
    val reason: String? = null
)
