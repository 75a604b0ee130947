/*
 * Receiver name and phone; the national id may be omitted and then defaults to null.
 */
package ir.eldaria.client.dao.model

data class RequestUpdateReceiver(
    val receiver_name: String,
    val receiver_phone: String,
    val receiver_national_id: String? = null
)
