package com.example.perfectbody.core.data

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback для вставки предопределенных данных при создании и открытии базы данных.
 */
internal class AppDatabaseCallback : RoomDatabase.Callback() {

    /**
     * This runs only once, when the database file is first created. Seed data added later reaches
     * existing installs only through the checks in onOpen.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // Используем метод из класса DatabaseModule для вставки данных
        DatabaseModule.insertDefaultExercises(db)
        // Prepopulate food database
        FoodDatabasePrepopulator.populate(db)
        // Вставляем рецепты
        DatabaseModule.insertDefaultRecipes(db)
    }

    /**
     * This runs on every open, so the checks below repeat on each launch. Exercises and recipes
     * are refilled only when their table is empty. Food products are refilled whenever fewer than
     * 50 rows exist.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // Проверяем, пуста ли таблица упражнений
        val exerciseCursor = db.query("SELECT COUNT(*) FROM exercises")
        if (exerciseCursor.moveToFirst()) {
            val exerciseCount = exerciseCursor.getInt(0)
            if (exerciseCount == 0) {
                DatabaseModule.insertDefaultExercises(db)
            }
        }
        exerciseCursor.close()
        
        // Проверяем, пуста ли или неполна таблица продуктов питания
        // Пересоздаём, если меньше 50 продуктов
        val foodCursor = db.query("SELECT COUNT(*) FROM food_products")
        // This stays -1 if the count query returns no row. Since -1 is below 50, that case also
        // triggers repopulation.
        var foodCount = -1
        if (foodCursor.moveToFirst()) {
            foodCount = foodCursor.getInt(0)
        }
        foodCursor.close()
        android.util.Log.d("DatabaseModule", "=== onOpen: food_products count = $foodCount ===")
        
        // Если базы нет или она слишком маленькая — пересоздаём
        if (foodCount < 50) {
            android.util.Log.d("DatabaseModule", "Food products count=$foodCount < 50, REPOPULATING NOW...")
            // A failure here is logged and swallowed, so the database still opens. Exercise and
            // recipe seeding is not guarded this way.
            try {
                FoodDatabasePrepopulator.populate(db)
                // Проверяем результат
                val checkCursor = db.query("SELECT COUNT(*) FROM food_products")
                if (checkCursor.moveToFirst()) {
                    android.util.Log.d("DatabaseModule", "After repopulate: food_products count = ${checkCursor.getInt(0)}")
                }
                checkCursor.close()
            } catch (e: Exception) {
                android.util.Log.e("DatabaseModule", "ERROR during food repopulate: ${e.message}", e)
            }
        } else {
            android.util.Log.d("DatabaseModule", "Food products OK, count=$foodCount >= 50")
        }
        
        // Проверяем, пуста ли таблица рецептов
        val recipeCursor = db.query("SELECT COUNT(*) FROM recipes")
        if (recipeCursor.moveToFirst()) {
            val recipeCount = recipeCursor.getInt(0)
            if (recipeCount == 0) {
                DatabaseModule.insertDefaultRecipes(db)
            }
        }
        recipeCursor.close()
    }
}
