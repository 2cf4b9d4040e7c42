/*
 * Room row for a food product with its calories and macros; the unique index on name rejects a
 * second product with the same name.
 */
package com.example.perfectbody.feature.nutrition.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Index

@Entity(tableName = "food_products", indices = [Index(value = ["name"], unique = true)])
data class FoodProductEntity(

    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    val name: String,

    val calories: Int,
    val proteins: Float,
    val fats: Float,
    val carbs: Float,

    val barcode: String? = null,
    @ColumnInfo(name = "defaultServingGrams") val servingGrams: Int = 100
)
