/*
 * Pairs a key string with its count for ResponsePagination.GroupCounts entries.
 */
package ir.eldaria.client.dao.model

data class ResponsePaginationGroupCount(
	val Count: Int, val Key: String
)
