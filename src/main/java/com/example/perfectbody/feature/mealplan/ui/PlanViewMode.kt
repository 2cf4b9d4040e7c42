/*
 * Lists the two plan view modes, DAY and WEEK.
 */
package com.example.perfectbody.feature.mealplan.ui

enum class PlanViewMode { DAY, WEEK }
