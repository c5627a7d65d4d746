/*
 * Room queries over the profiles table. The LiveData methods deliver new lists whenever the table
 * changes, while the suspend methods give one-off results or writes.
 */
package com.ralmerio.avnc.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ralmerio.avnc.model.LoginInfo
import com.ralmerio.avnc.model.ServerProfile

@Dao
interface ServerProfileDao {

    @Query("SELECT * FROM profiles")
    fun getLiveList(): LiveData<List<ServerProfile>>

    /**
     * NOCASE makes "alpha" sort before "Beta", where plain ordering would put capitals first.
     */
    @Query("SELECT * FROM profiles ORDER BY name COLLATE NOCASE")
    fun getSortedLiveList(): LiveData<List<ServerProfile>>

    @Query("SELECT * FROM profiles")
    suspend fun getList(): List<ServerProfile>

    @Query("SELECT name, host, username, password FROM profiles")
    fun getCredentials(): LiveData<List<LoginInfo>>

    /**
     * Returns the new row's generated ID; VncActivity copies it into the stored profile.
     */
    @Insert
    suspend fun insert(profile: ServerProfile): Long

    @Insert
    suspend fun insert(profiles: List<ServerProfile>)

    @Update
    suspend fun update(profile: ServerProfile)

    @Delete
    suspend fun delete(profile: ServerProfile)

    @Query("DELETE FROM profiles")
    suspend fun deleteAll()
}
