/*
 * Immutable pair of an error string and its details text, compared by value.
 */
package ir.eldaria.client.dao.model

data class RequestOrderError(
    val errorStr: String,
    val details: String
)
