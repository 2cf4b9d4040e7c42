/*
 * Formats a (ignored Int, name, muscles) triple as one indented line with comma-joined muscles.
 */
package com.example.perfectbody.feature.periodization.data

internal val DaysDescriptionFormatter = { (_, name, muscles): Triple<Int, String, List<String>> ->
    "  $name: мышцы [${muscles.joinToString(", ")}]"
}
