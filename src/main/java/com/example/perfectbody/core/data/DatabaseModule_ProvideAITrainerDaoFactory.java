/*
 * Supplies an AITrainerDao to Dagger's object graph: get() asks the held provider for the
 * AppDatabase and hands it to the static provideAITrainerDao, which delegates to the
 * DatabaseModule singleton.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.ai.data.AITrainerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAITrainerDaoFactory implements Factory<AITrainerDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideAITrainerDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public AITrainerDao get() {
        // Nothing is cached here, so every call fetches the database again and asks the module
        // anew.
        return provideAITrainerDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideAITrainerDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideAITrainerDaoFactory(provider);
    }

    public static AITrainerDao provideAITrainerDao(AppDatabase appDatabase) {
        // Fails with NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAITrainerDao(appDatabase));
    }
}
