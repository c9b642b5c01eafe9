/*
 * Provides one Room database per process holding the User table, built lazily through getInstance
 * and handing out its UserDao.
 */
package cn.torrivex.photo_frame.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import cn.torrivex.photo_frame.data.User

/**
 * 应用数据库抽象模型类。
 */
@Database(entities = [User::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * UserDao 实例
     */
    abstract fun userDao(): UserDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from each
                // building a database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Uses the application context so the singleton holds no Activity, and recreates the
            // tables when no migration exists.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, "photoFrame.db"
            ).fallbackToDestructiveMigration().build()
        }
    }
}
