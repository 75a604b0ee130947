/*
 * Builds one shared Room database holding missions, mission ids and positions, and hands out its
 * DAO.
 */
package ir.eldaria.client.dao.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionIds
import ir.eldaria.client.helper.tracker.Position

@Database(
    entities = [ModelMission::class, ModelMissionIds::class, Position::class], version = 1, exportSchema = false
)
@TypeConverters(MyAppConverter::class)
abstract class RoomDB : RoomDatabase() {

    abstract fun appDao(): AppDao

    companion object {
        @Volatile
        private var INSTANCE: RoomDB? = null
        fun getDatabase(context: Context): RoomDB {
            if (INSTANCE == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases.
                synchronized(RoomDB::class.java) {
                    if (INSTANCE == null) {
                        // The application context keeps the cached instance free of any activity;
                        // a version change drops and recreates tables, and the blocking DAO calls
                        // may run on the main thread.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, RoomDB::class.java, "safir_db").fallbackToDestructiveMigration().allowMainThreadQueries().build()
                    }
                }
            }
            return INSTANCE!!
        }
    }


}
