/*
 * Gives Room its conversions between JSON text and the pickup point, string list, freight list and
 * stop point list, building a new Gson for each call, plus an enum-to-int mapping for mission
 * health. Each pair is inverse: the from* side writes JSON text or an int, and its partner reads
 * that back.
 */
package ir.eldaria.client.dao.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.eldaria.client.dao.model.MissionStates
import ir.eldaria.client.dao.model.ModelMissionFreight
import ir.eldaria.client.dao.model.ModelMissionPickupPoint
import java.lang.reflect.Type

object MyAppConverter {
    //converter for ModelMissionPickupPoint

    @JvmStatic
    @TypeConverter
    fun toPoint(route: String?): ModelMissionPickupPoint? {
        // Gson returns null for a null string, so a null column reads back as a null point, while
        // fromPoint writes a null point as the JSON text null.
        return Gson().fromJson(route, ModelMissionPickupPoint::class.java)
    }

    @JvmStatic
    @TypeConverter
    fun fromPoint(route: ModelMissionPickupPoint?): String? {
        return Gson().toJson(route)
    }

    //converter for ArrayList<String>
    @JvmStatic
    @TypeConverter
    fun fromString(value: String): ArrayList<String>? {
        val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @JvmStatic
    @TypeConverter
    fun fromArrayList(list: ArrayList<String>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @JvmStatic
    @TypeConverter
    fun fromStringFreight(value: String): ArrayList<ModelMissionFreight>? {
        // The anonymous TypeToken subclass keeps the element type after erasure; with a plain
        // class token Gson would build maps instead of ModelMissionFreight elements.
        val listType: Type =
            object : TypeToken<ArrayList<ModelMissionFreight?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @JvmStatic
    @TypeConverter
    fun fromArrayListFreight(list: ArrayList<ModelMissionFreight>): String {
        val gson = Gson()
        return gson.toJson(list)
    }


    @JvmStatic
    @TypeConverter
    fun fromStringStopPoint(value: String): ArrayList<ModelMissionPickupPoint>? {
        val listType: Type =
            object : TypeToken<ArrayList<ModelMissionPickupPoint?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @JvmStatic
    @TypeConverter
    fun fromArrayListStopPoint(list: ArrayList<ModelMissionPickupPoint>): String {
        val gson = Gson()
        return gson.toJson(list)
    }


    @JvmStatic
    @TypeConverter
    fun toHealth(value: Int): MissionStates {
        // The stored int is the enum position, so reordering or inserting MissionStates constants
        // changes what existing rows mean; an int outside the range throws
        // ArrayIndexOutOfBoundsException.
        return MissionStates.values()[value]
    }

    @JvmStatic
    @TypeConverter
    fun fromHealth(value: MissionStates): Int {
        return value.ordinal
    }

}
