/*
 * Supplies ChatMessageDao. get() first resolves the AppDatabase from its provider, then asks
 * DatabaseModule for the DAO on that database through the static provideChatMessageDao.
 */
package com.example.perfectbody.core.data;

import com.example.perfectbody.feature.ai.data.ChatMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideChatMessageDaoFactory implements Factory<ChatMessageDao> {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseModule_ProvideChatMessageDaoFactory(Provider<AppDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public ChatMessageDao get() {
        return provideChatMessageDao(this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideChatMessageDaoFactory create(Provider<AppDatabase> provider) {
        return new DatabaseModule_ProvideChatMessageDaoFactory(provider);
    }

    public static ChatMessageDao provideChatMessageDao(AppDatabase appDatabase) {
        // A null DAO from the module throws NullPointerException here instead of reaching an
        // injection site.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChatMessageDao(appDatabase));
    }
}
