package com.ralmerio.avnc.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralmerio.avnc.model.ServerProfile

/**
 * The module's database: the saved server profiles. Room finds its implementation,
 * [ProfileDatabase_Impl], by name.
 */
@Database(entities = [ServerProfile::class], version = 1, exportSchema = false)
abstract class ProfileDatabase : RoomDatabase() {

    abstract val serverProfileDao: ServerProfileDao

    companion object {
        const val NAME = "profiles"

        fun open(context: Context): ProfileDatabase =
            Room.databaseBuilder(context.applicationContext, ProfileDatabase::class.java, NAME).build()
    }
}
