/*
 * Describes one page of results: position, size, totals, neighbour flags and per-key counts.
 */
package ir.eldaria.client.dao.model

data class ResponsePagination(
    val CurrentPage: Int,
    val TotalPages: Int,
    val PageSize: Int,
    val TotalCount: Int,
    val HasPrevious: Boolean,
    val HasNext: Boolean,
    val GroupCounts: ArrayList<ResponsePaginationGroupCount>,
)
