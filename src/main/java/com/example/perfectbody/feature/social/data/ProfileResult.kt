/*
 * Outcomes of a profile operation: success, name already taken, not authenticated, or an error
 * that carries a message.
 */
package com.example.perfectbody.feature.social.data

// ==================== Sonuç Sınıfları ====================

sealed class ProfileResult {
    object Success : ProfileResult()
    object NameTaken : ProfileResult()
    object NotAuthenticated : ProfileResult()
    data class Error(val message: String) : ProfileResult()
}
