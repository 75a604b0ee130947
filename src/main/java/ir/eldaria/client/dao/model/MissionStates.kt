package ir.eldaria.client.dao.model

/**
 * the states that a user can be in them
 * */
enum class MissionStates {
    /**
     * Declaration order sets each ordinal, so inserting or reordering entries changes them.
     */
    STATE_NONE,
    STATE_IN_DB,

    STATE_START,
    STATE_ARRIVE_TO_LOCATION,
    STATE_PICKUP_FREIGHT,
    STATE_GO_TO_DEST,
    STATE_ARRIVE_DEST,
    STATE_DELIVER_CODE,
    STARE_DONE,
}
