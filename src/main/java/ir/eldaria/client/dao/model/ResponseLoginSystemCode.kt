/*
 * Pairs one system code string with its description, as listed in login replies.
 */
package ir.eldaria.client.dao.model

data class ResponseLoginSystemCode(
    val systemCode: String,
    val description: String
)
