package com.example.perfectbody.feature.nutrition.data

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface OpenFoodFactsApi {
    /**
     * Returns Response, so HTTP errors come back as a status code instead of throwing.
     */
    @GET("api/v0/product/{barcode}.json")
    suspend fun getProductByBarcode(@Path("barcode") barcode: String): Response<ProductResponse>

    companion object {
        // Retrofit requires the base URL to end with a slash. The system property
        // perfectbody.openfoodfacts.baseUrl names another server (a stand-in on this machine, say).
        private const val BASE_URL = "https://world.openfoodfacts.org/"

        fun create(): OpenFoodFactsApi {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("perfectbody.openfoodfacts.baseUrl", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenFoodFactsApi::class.java)
        }
    }
}
