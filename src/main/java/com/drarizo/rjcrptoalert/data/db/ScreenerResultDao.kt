/*
 * Room queries for screener_results: a newest-first LiveData list, a bulk insert and a full wipe.
 */
package com.drarizo.rjcrptoalert.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScreenerResultDao {
    @Query("SELECT * FROM screener_results ORDER BY discoveryTimestamp DESC")
    fun getAllScreenerResults(): LiveData<List<ScreenerResult>>

    /**
     * Rows with id 0 get new keys, so older results stay until clearAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(results: List<ScreenerResult>)

    @Query("DELETE FROM screener_results")
    suspend fun clearAll()
}
