package com.ralmerio.avnc.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralmerio.avnc.model.ServerProfile
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The module's database: the saved server profiles. Room finds its implementation,
 * [ProfileDatabase_Impl], by name.
 */
@Database(entities = [ServerProfile::class], version = 1, exportSchema = false)
abstract class ProfileDatabase : RoomDatabase() {

    abstract val serverProfileDao: ServerProfileDao

    companion object {
        const val NAME = "profiles"

        /** Runs its queries on one thread, in turn, so that a close queued there waits for them. */
        fun open(context: Context): ProfileDatabase =
            Room.databaseBuilder(context.applicationContext, ProfileDatabase::class.java, NAME)
                .setQueryExecutor(ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()))
                .build()
    }
}
