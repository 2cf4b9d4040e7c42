package com.example.perfectbody.feature.ai.data

// Utilities
private class CleanResponseLambda : kotlin.jvm.functions.Function1<kotlin.text.MatchResult, CharSequence> {
    /**
     * Trims backticks only at both ends, so "```json```" becomes "json".
     */
    override fun invoke(it: kotlin.text.MatchResult): CharSequence = it.value.trim('`')
}
