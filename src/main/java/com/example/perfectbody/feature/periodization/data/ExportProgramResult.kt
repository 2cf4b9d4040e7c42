package com.example.perfectbody.feature.periodization.data

// ============================================================================
// Export Program Result - The result of the export operation
// ============================================================================

data class ExportProgramResult(
    val success: Boolean,
    val filePath: String? = null,
    val fileName: String? = null,
    val error: String? = null
)
