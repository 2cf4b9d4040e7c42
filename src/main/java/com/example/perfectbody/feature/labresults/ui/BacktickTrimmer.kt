package com.example.perfectbody.feature.labresults.ui

/**
 * Убирает обратные кавычки по краям найденного фрагмента.
 */
internal object BacktickTrimmer : (MatchResult) -> CharSequence {
    /**
     * Strips all edge backticks: "``a`b``" becomes "a`b".
     */
    override fun invoke(match: MatchResult): CharSequence =
        match.value.trim('`')
}
