package com.example.perfectbody.core.di

import android.content.Context
import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {

    /**
     * WorkoutAlarmScheduler has no @Inject constructor, so the module builds it on the
     * application context.
     */
    @Provides
    @Singleton
    fun provideWorkoutAlarmScheduler(
        @ApplicationContext context: Context
    ): WorkoutAlarmScheduler = WorkoutAlarmScheduler(context)
}
