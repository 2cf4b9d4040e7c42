package com.example.perfectbody.feature.workout.ui

private class ExerciseItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number within the bounds of items, or the cast or the lookup throws.
        return key.invoke(items.get((p1 as Number).toInt()))
    }
}
