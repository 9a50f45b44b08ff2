/*
 * Declares Room queries for saved_cryptos: writes and one-shot reads suspend, while the list and
 * saved-flag reads return LiveData that re-emits when the table changes.
 */
package com.drarizo.rjcrptoalert.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Veritabanı 'saved_cryptos' tablosu üzerinde CRUD (Create, Read, Update, Delete)
 * işlemlerini tanımlayan arayüz (interface).
 */
@Dao
interface SavedCryptoDao {

    /**
     * The unique provider-and-asset index makes REPLACE drop the existing row for that pair, along
     * with its alert settings unless this object carries them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(savedCrypto: SavedCrypto)

    /**
     * Matches rows by primary key, so pass the stored row with its id.
     */
    @Delete
    suspend fun delete(savedCrypto: SavedCrypto)

    /**
     * Returns null when the pair is not saved.
     */
    @Query("SELECT * FROM saved_cryptos WHERE apiProviderId = :apiProviderId AND assetIdOnApi = :assetIdOnApi LIMIT 1")
    suspend fun getSingleSavedCrypto(apiProviderId: String, assetIdOnApi: String): SavedCrypto?

    @Query("SELECT * FROM saved_cryptos ORDER BY addedAt DESC")
    fun getAllSavedCryptos(): LiveData<List<SavedCrypto>>

    @Query("SELECT * FROM saved_cryptos")
    suspend fun getAllSavedCryptosNonLiveData(): List<SavedCrypto>

    /**
     * Belirli bir API sağlayıcısına ait takip edilen kripto paraları LiveData olarak döndürür.
     */
    @Query("SELECT * FROM saved_cryptos WHERE apiProviderId = :apiProviderId ORDER BY addedAt DESC")
    fun getSavedCryptosByProvider(apiProviderId: String): LiveData<List<SavedCrypto>>

    /**
     * EXISTS yields 0 or 1, which is read as a Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM saved_cryptos WHERE apiProviderId = :apiProviderId AND assetIdOnApi = :assetIdOnApi LIMIT 1)")
    fun isCryptoSaved(apiProviderId: String, assetIdOnApi: String): LiveData<Boolean>
}
