/*
 * Supplies MealPlanDao. get() takes an AppDatabase from its provider, so the database is resolved
 * before the DAO, and passes it through the static provideMealPlanDao to DatabaseModule.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.mealplan.data.MealPlanDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMealPlanDaoFactory implements Factory<MealPlanDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideMealPlanDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public MealPlanDao get() {
        // Each call repeats both steps, because this class holds only the provider.
        return provideMealPlanDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideMealPlanDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideMealPlanDaoFactory(provider);
    }

    public static MealPlanDao provideMealPlanDao(AppDatabase appDatabase) {
        // A null DAO throws NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMealPlanDao(appDatabase));
    }
}
