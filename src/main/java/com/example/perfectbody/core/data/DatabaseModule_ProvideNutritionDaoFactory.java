/*
 * Resolves a NutritionDao for dependency injection: get() reads the AppDatabase provider passed to
 * create() or the constructor, and the static provideNutritionDao returns what
 * DatabaseModule.INSTANCE builds from that database.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.nutrition.data.NutritionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNutritionDaoFactory implements Factory<NutritionDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideNutritionDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public NutritionDao get() {
        // No result is kept, so each call reaches the provider and the module again.
        return provideNutritionDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideNutritionDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideNutritionDaoFactory(provider);
    }

    public static NutritionDao provideNutritionDao(AppDatabase appDatabase) {
        // The null check throws NullPointerException rather than let null reach the code that
        // asked for the DAO.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNutritionDao(appDatabase));
    }
}
