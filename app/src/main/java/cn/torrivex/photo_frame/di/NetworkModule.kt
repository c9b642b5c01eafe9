/*
 * Dagger module that exposes the three network service interfaces, each built once by its own
 * companion create() and then shared as a singleton.
 */
package cn.torrivex.photo_frame.di

import cn.torrivex.photo_frame.net.PhotoFrameLogService
import cn.torrivex.photo_frame.net.PhotoFrameService
import cn.torrivex.photo_frame.net.UpdateService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun providePhotoFrameService(): PhotoFrameService = PhotoFrameService.create()

    @Provides
    @Singleton
    fun provideUpdateService(): UpdateService = UpdateService.create()

    /**
     * The provider name differs from the service type, but Dagger binds by return type, so this
     * supplies PhotoFrameLogService.
     */
    @Provides
    @Singleton
    fun provideFrameLogService(): PhotoFrameLogService = PhotoFrameLogService.create()
}
