/*
 * Supplies RecipeDao. get() resolves the AppDatabase from its provider and hands it through the
 * static provideRecipeDao to DatabaseModule for the DAO.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.mealplan.data.RecipeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRecipeDaoFactory implements Factory<RecipeDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideRecipeDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public RecipeDao get() {
        // Holds no DAO, so every call runs the module method again.
        return provideRecipeDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideRecipeDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideRecipeDaoFactory(provider);
    }

    public static RecipeDao provideRecipeDao(AppDatabase appDatabase) {
        // A null from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRecipeDao(appDatabase));
    }
}
