package com.example.perfectbody.feature.nutrition.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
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
        assertEquals(78, n["calories"])
        assertEquals(0.45f, n["protein"] as Float, 0.001f)
        assertEquals(0.3f, n["fat"] as Float, 0.001f)
        assertEquals(20.7f, n["carbs"] as Float, 0.001f)
        assertEquals(17, viewModel.calculateNutrients(apple, 33)["calories"]) // 17.16 truncated
        db.close()
    }
}
