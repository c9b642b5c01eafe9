/*
 * Dagger module that supplies the app database and its user DAO; the database is built once
 * through AppDatabase.getInstance with the application context.
 */
package cn.torrivex.photo_frame.di

import android.content.Context

import cn.torrivex.photo_frame.data.db.AppDatabase
import cn.torrivex.photo_frame.data.db.UserDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase = AppDatabase.getInstance(context)

    /**
     * This provider is unscoped, so each injection calls userDao() again on the shared singleton
     * database.
     */
    @Provides
    fun provideUserDao(appDatabase: AppDatabase): UserDao = appDatabase.userDao()
}
