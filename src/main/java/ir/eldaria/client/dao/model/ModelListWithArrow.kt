/*
 * Immutable entry of id, txt and an isGood flag; equality compares all three.
 */
package ir.eldaria.client.dao.model

data class ModelListWithArrow(
    val id: String,
    val txt: String,
    val isGood: Boolean,
)
