/*
 * Strips backtick characters from both ends of each regex match's text.
 */
package com.example.perfectbody.feature.ai.data

// Utilities
internal class CleanResponseLambda : (kotlin.text.MatchResult) -> CharSequence {
    override fun invoke(match: kotlin.text.MatchResult): CharSequence = match.value.trim('`')
}
