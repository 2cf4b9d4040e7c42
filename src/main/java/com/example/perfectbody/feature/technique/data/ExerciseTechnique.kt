/*
 * Describes one exercise's technique guide, including its muscles, steps, key angles, mistakes,
 * tips and breathing, and picks which drawable to show. getImageForGender falls back to the
 * default image when no female variant is set. FEMALE_IMAGES maps id strings to female drawables,
 * but nothing in this class reads it, so a variant only appears if whoever builds the object
 * passes it as femaleImageResId.
 */
package com.example.perfectbody.feature.technique.data

import com.example.perfectbody.R

/**
 * imageResId is required and serves as the fallback, while femaleImageResId defaults to null,
 * meaning there is no variant. The lists are not checked and may be empty.
 */
data class ExerciseTechnique(
    val id: String,
    val name: String,
    val muscleGroup: MuscleGroup,
    val targetMuscles: List<String>,
    val secondaryMuscles: List<String>,
    val imageResId: Int,
    val femaleImageResId: Int? = null,
    val difficulty: Difficulty,
    val equipmentNeeded: String,
    val steps: List<TechniqueStep>,
    val keyAngles: List<KeyAngle>,
    val commonMistakes: List<String>,
    val proTips: List<String>,
    val breathingPattern: String
) {
    /**
     * The null check lets Kotlin smart-cast the val. If isFemale is true and the female id is
     * null, the result is imageResId. If isFemale is false, the result is always imageResId, even
     * when a female drawable is set.
     */
    fun getImageForGender(isFemale: Boolean): Int =
        if (isFemale && femaleImageResId != null) femaleImageResId else imageResId

    companion object {
        /**
         * Several keys share one drawable: sumo_squat, front_squat, hack_squat and smith_squat all
         * use the squat image. Keys missing from the map get no female image from it.
         */
        val FEMALE_IMAGES = mapOf(
            "barbell_squat"        to R.drawable.exercise_squat_female,
            "deadlift"             to R.drawable.exercise_deadlift_female,
            "barbell_bench_press"  to R.drawable.exercise_bench_female,
            "hip_thrust"           to R.drawable.exercise_hip_thrust_female,
            "dumbbell_lunge"       to R.drawable.exercise_lunge_female,
            "lat_pulldown"         to R.drawable.exercise_lat_pulldown_female,
            "barbell_curl"         to R.drawable.exercise_bicep_curl_female,
            "seated_db_press"      to R.drawable.exercise_shoulder_press_female,
            "plank"                to R.drawable.exercise_plank_female,
            "romanian_deadlift"    to R.drawable.exercise_romanian_dl_female,
            "tricep_pushdown"      to R.drawable.exercise_tricep_female,
            "crunch"               to R.drawable.exercise_crunch_female,
            "cable_kickback_leg"   to R.drawable.exercise_cable_kickback_female,
            "lateral_raise"        to R.drawable.exercise_lateral_raise_female,
            "barbell_lunge"        to R.drawable.exercise_lunge_female,
            "walking_lunge"        to R.drawable.exercise_lunge_female,
            "sumo_squat"           to R.drawable.exercise_squat_female,
            "stiff_leg_deadlift"   to R.drawable.exercise_deadlift_female,
            "hip_abduction"        to R.drawable.exercise_glute_bridge_female,
            "front_squat"          to R.drawable.exercise_squat_female,
            "hack_squat"           to R.drawable.exercise_squat_female,
            "smith_squat"          to R.drawable.exercise_squat_female,
            "lying_leg_raise"      to R.drawable.exercise_crunch_female,
            "bicycle_crunch"       to R.drawable.exercise_crunch_female,
            "russian_twist"        to R.drawable.exercise_crunch_female,
            "hanging_leg_raise"    to R.drawable.exercise_plank_female,
            "side_plank"           to R.drawable.exercise_plank_female,
            "rope_pushdown"        to R.drawable.exercise_tricep_female,
            "overhead_extension"   to R.drawable.exercise_tricep_female,
            "standing_db_curl"     to R.drawable.exercise_bicep_curl_female,
            "hammer_curl"          to R.drawable.exercise_bicep_curl_female,
            "preacher_curl"        to R.drawable.exercise_bicep_curl_female
        )
    }
}
