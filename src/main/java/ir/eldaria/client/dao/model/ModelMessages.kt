/*
 * Message record with times held as strings; deliveredTime and readTime may be null.
 */
package ir.eldaria.client.dao.model

data class ModelMessages(
    val id: Int,
    val sentTime: String,
    val deliveredTime: String?,
    val readTime: String?,
    val title: String,
    val body: String,
    val folderCode: String,
)
