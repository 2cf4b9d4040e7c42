/*
 * Supplies ExerciseSetDao. get() resolves the AppDatabase from the stored provider and hands it
 * through the static provideExerciseSetDao to DatabaseModule, which returns the DAO for that
 * database.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.workout.data.ExerciseSetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideExerciseSetDaoFactory implements Factory<ExerciseSetDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideExerciseSetDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public ExerciseSetDao get() {
        // No DAO is kept, so each call resolves the database and asks the module again.
        return provideExerciseSetDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideExerciseSetDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideExerciseSetDaoFactory(provider);
    }

    public static ExerciseSetDao provideExerciseSetDao(AppDatabase appDatabase) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideExerciseSetDao(appDatabase));
    }
}
