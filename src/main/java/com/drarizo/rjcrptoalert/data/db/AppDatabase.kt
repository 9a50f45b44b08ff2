package com.drarizo.rjcrptoalert.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Uygulamanın ana Room veritabanı sınıfı.
 * Bu sınıf, veritabanı bağlantısını ve DAO'lara erişimi yönetir.
 */
@Database(
    entities = [
        SavedCrypto::class,
        TriggeredAlertHistory::class,
        ScreenerResult::class
    ],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun savedCryptoDao(): SavedCryptoDao
    abstract fun triggeredAlertHistoryDao(): TriggeredAlertHistoryDao
    abstract fun screenerResultDao(): ScreenerResultDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // @Volatile lets a thread outside the lock see the instance once it is written. The
            // builder uses the application context, so the singleton never holds an Activity.
            return INSTANCE ?: synchronized(this) {
                // A thread that waited for the lock takes the instance built meanwhile. With
                // fallbackToDestructiveMigration, raising the version drops every table and its
                // data instead of migrating.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "rj_crypto_alert_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
