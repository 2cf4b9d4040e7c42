package com.example.perfectbody.feature.mealplan.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.example.perfectbody.feature.nutrition.data.MealType

/**
 * 식단 항목 (특정 식사에 포함된 레시피)
 *
 * 날짜별 식단은 여러 개의 식단 항목으로 구성되며,
 * 하나의 식사 항목이 하나의 레시피를 참조합니다.
 *
 * @property id 기본키, 자동 생성
 * @property planId 소속된 식단의 ID (MealPlanEntity 참조)
 * @property recipeId 포함된 레시피의 ID (RecipeEntity 참조)
 * @property mealType 식사 유형 (아침/점심/저녁/간식)
 * @property servings 몇 인분을 계획했는지
 * @property order 같은 식사 유형 내에서의 순서
 */
@Entity(
    tableName = "meal_plan_items",
    foreignKeys = [
        ForeignKey(
            entity = MealPlanEntity::class,
            parentColumns = ["id"],
            childColumns = ["planId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = RecipeEntity::class,
            parentColumns = ["id"],
            childColumns = ["recipeId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["planId"]),
        Index(value = ["recipeId"])
    ]
)
/**
 * Deleting a plan or a recipe also deletes its items through the cascades. The planId and mealType
 * index supports filtering a plan's items by meal type. Servings is fractional, so half portions
 * can be stored.
 */
data class MealPlanItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "planId") val mealPlanId: Long,
    val recipeId: Long,
    val mealType: MealType,  // 아침, 점심, 저녁, 간식
    val servings: Float = 1f,  // 몇 인분을 계획했는지
    @ColumnInfo(name = "order") val orderIndex: Int = 0  // 같은 식사 유형 내에서의 순서
)
