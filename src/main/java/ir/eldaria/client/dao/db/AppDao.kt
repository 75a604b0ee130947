/*
 * Declares the Room queries for three tables: missions, mission id rows and tracked GPS positions.
 * Mission list reads skip rows whose is_deleted flag is set, but getMission looks a row up by id
 * alone. mission_health is stored as a MissionStates ordinal by MyAppConverter, so the active
 * query's list 0 to 3 selects the first four constants. Position rows move through a send cycle:
 * read the unsent ones, mark each sent by id, then delete all marked rows.
 */
package ir.eldaria.client.dao.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionIds
import ir.eldaria.client.helper.tracker.Position

@Dao
interface AppDao {

    /**
     * Room re-runs this query and emits a new list whenever model_mission changes, so observers
     * see inserts and updates without polling.
     */
    @Query("SELECT * FROM model_mission where is_deleted = 0 ORDER BY id asc")
    fun getAllMissionsLive(): LiveData<List<ModelMission>>

    @Query("select * from model_mission where is_deleted = 0")
    fun getAllMissions(): List<ModelMission>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMission(mission: ModelMission)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateMission(mission: ModelMission)

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from model_mission where id= :missId order by id DESC limit 1")
    fun getMission(missId: Int): ModelMission?

    @Query("select * from model_mission where is_deleted=0 AND mission_health in (0,1,2,3) order by id asc")
    fun getAllMissionActive(): List<ModelMission>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMissionIds(ids: ModelMissionIds)

    /**
     * With IGNORE, an insert whose primary key already exists leaves the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMissionIdsReplace(ids: ModelMissionIds)

    @Query("delete from model_mission where id = :missId ")
    fun deleteMission(missId: Int)

    @Query("delete from model_mission")
    fun deleteAllMission()

    @Query("delete from missions_ids where id = :missId")
    fun deleteMissionIds(missId: Int)

    @Query("SELECT * FROM missions_ids where type_pixel = 0 ORDER BY id asc")
    fun getCurrentMissionIds(): LiveData<List<ModelMissionIds>>

    @Query("SELECT * FROM tracker WHERE " + LocationEntity.PARAMETER_IS_SEND + " = 0")
    fun getAllNotSendLocation(): MutableList<Position>

    /**
     * Newest rows first, capped at LocationEntity.PARAMETER_MAX_GPS_POINTS rows.
     */
    @Query("SELECT * FROM tracker" + " order by id DESC limit " + LocationEntity.PARAMETER_MAX_GPS_POINTS)
    fun getAllLocations(): MutableList<Position>


    @Query("UPDATE tracker SET " + LocationEntity.PARAMETER_IS_SEND + " = 1 WHERE id = :locationId")
    fun updateLocationToSend(locationId: Long)


    /**
     * Removes only rows already flagged by updateLocationToSend, so unsent positions survive.
     */
    @Query("DELETE FROM tracker WHERE " + LocationEntity.PARAMETER_IS_SEND + " = 1")
    fun deleteSendLocation()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLocation(location: Position)


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun bulkInsertLocation(users: ArrayList<Position>)

}
