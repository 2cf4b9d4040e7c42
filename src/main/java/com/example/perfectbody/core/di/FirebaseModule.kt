/*
 * Makes FirebaseSocialRepository injectable app-wide by constructing it on the application
 * context.
 */
package com.example.perfectbody.core.di

import android.content.Context
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt модуль для социального репозитория Firebase.
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseSocialRepository(
        @ApplicationContext context: Context
    ): FirebaseSocialRepository {
        return FirebaseSocialRepository(context)
    }
}
