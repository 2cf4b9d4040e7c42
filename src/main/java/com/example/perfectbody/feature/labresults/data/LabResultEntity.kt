/*
 * Room row for lab_results; an id of 0 lets Room generate the key on insert.
 */
package com.example.perfectbody.feature.labresults.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * The analysis property is stored in the aiAnalysis column; createdAt defaults to construction
 * time in epoch milliseconds.
 */
@Entity(tableName = "lab_results")
data class LabResultEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: LocalDate,
    val title: String,
    val rawText: String,
    @ColumnInfo(name = "aiAnalysis") val analysis: String = "",
    val source: LabResultSource = LabResultSource.MANUAL,
    val createdAt: Long = System.currentTimeMillis()
)
