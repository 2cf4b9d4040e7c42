/*
 * Supplies WorkoutAlarmScheduler. get() takes a Context from the stored provider and hands it
 * through the static provideWorkoutAlarmScheduler to NotificationModule, which builds the
 * scheduler on it.
 */
package com.example.perfectbody.core.di;

import android.content.Context;

import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideWorkoutAlarmSchedulerFactory implements Factory<WorkoutAlarmScheduler> {
    private final Provider<Context> contextProvider;

    public NotificationModule_ProvideWorkoutAlarmSchedulerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public WorkoutAlarmScheduler get() {
        // Every call runs the module method again, because this class keeps only the provider and
        // no scheduler.
        return provideWorkoutAlarmScheduler(this.contextProvider.get());
    }

    public static NotificationModule_ProvideWorkoutAlarmSchedulerFactory create(Provider<Context> provider) {
        // create and the constructor only store the provider, and no Context is requested until
        // get() is called.
        return new NotificationModule_ProvideWorkoutAlarmSchedulerFactory(provider);
    }

    public static WorkoutAlarmScheduler provideWorkoutAlarmScheduler(Context context) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(NotificationModule.INSTANCE.provideWorkoutAlarmScheduler(context));
    }
}
