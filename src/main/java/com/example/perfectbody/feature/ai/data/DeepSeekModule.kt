package com.example.perfectbody.feature.ai.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one DeepSeekApiService of the app. The base URL is the public API unless the system
 * property perfectbody.deepseek.baseUrl names another (a stand-in server on this machine, say).
 */
@Module
@InstallIn(SingletonComponent::class)
object DeepSeekModule {

    // Retrofit requires the base URL to end with a slash.
    private const val BASE_URL = "https://api.deepseek.com/"

    @Provides
    @Singleton
    fun provideDeepSeekApiService(): DeepSeekApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("perfectbody.deepseek.baseUrl", BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DeepSeekApiService::class.java)
    }
}
