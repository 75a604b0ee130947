/*
 * Login reply with a message, a new-user flag and nullable system codes.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class ResponseLogin(
    val message: String,
    val newUser: Boolean,
    val systemCodes: ArrayList<ResponseLoginSystemCode>?
)
