/*
 * Tests NutritionViewModel directly, without a screen, using the plain Application and a database
 * from DatabaseModule: first its per-gram arithmetic, then its barcode lookup. The lookup test
 * sets the base URL through a system property before building each view model. In finally it puts
 * the property back to the shared server's URL rather than clearing it.
 */
package com.example.perfectbody.feature.nutrition.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.StandIns
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NutritionViewModelTest {
    @Test
    fun calculateNutrientsScalesPer100gValuesByGrams() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule.provideAppDatabase(context)
        val viewModel = NutritionViewModel(db.nutritionDao(), db.userDao(), CalculateDailyCaloriesUseCase())
        val apple = FoodProductEntity(name = "Яблоко", calories = 52, proteins = 0.3f, fats = 0.2f, carbs = 13.8f)

        val n = viewModel.calculateNutrients(apple, 150)
        // Values scale by grams / 100: calories 52 × 1.5 = 78, protein 0.3 × 1.5 = 0.45, fat 0.2 ×
        // 1.5 = 0.3, carbs 13.8 × 1.5 = 20.7, with floats compared within 0.001.
        assertEquals(78, n["calories"])
        assertEquals(0.45f, n["protein"] as Float, 0.001f)
        assertEquals(0.3f, n["fat"] as Float, 0.001f)
        assertEquals(20.7f, n["carbs"] as Float, 0.001f)
        assertEquals(17, viewModel.calculateNutrients(apple, 33)["calories"]) // 17.16 truncated
    }

    /** searchProductByBarcode: found, unknown (status 0), no network (unknown host) and any other failure. */
    @Test
    fun aBarcodeLookupTellsFoundNotFoundNoNetworkAndOtherFailuresApart() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule.provideAppDatabase(context)
        // Sets the URL first and then builds a fresh view model, so each lookup is made against
        // that URL.
        fun lookup(baseUrl: String, barcode: String): ProductSearchResult {
            System.setProperty("perfectbody.openfoodfacts.baseUrl", baseUrl)
            val viewModel = NutritionViewModel(db.nutritionDao(), db.userDao(), CalculateDailyCaloriesUseCase())
            return runBlocking { viewModel.searchProductByBarcode(barcode) }
        }
        // The URL of the shared local server, which is also the value the property is restored to.
        val foodDatabase = StandIns.openFoodFacts.baseUrl()
        try {
            assertEquals(
                ProductSearchResult.Success("Напиток безалкогольный газированный Coca-Cola", 42, 0f, 0f, 10.6f, "5449000000996"),
                lookup(foodDatabase, "5449000000996")
            )
            assertEquals(ProductSearchResult.NotFound, lookup(foodDatabase, "4600000000003"))
            // A host under .invalid never resolves, which gives the unknown-host case that maps to
            // NetworkError.
            assertEquals(ProductSearchResult.NetworkError, lookup("http://food-database.invalid/", "5449000000996"))
            // A connection failure other than an unknown host lands in Error; only the class is
            // compared, since its contents can vary.
            assertEquals(ProductSearchResult.Error::class, lookup("http://127.0.0.1:1/", "5449000000996")::class)
        } finally {
            System.setProperty("perfectbody.openfoodfacts.baseUrl", foodDatabase)
        }
    }
}
