/*
 * Holds a required issue_type string and a description that defaults to null.
 */
package ir.eldaria.client.dao.model

data class RequestOrderIssue(
    val issue_type: String,
    val description: String? = null
)
