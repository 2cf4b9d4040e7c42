/*
 * Tags each LabResultEntity with one of three origins; MANUAL is the default.
 */
package com.example.perfectbody.feature.labresults.data

enum class LabResultSource { MANUAL, FILE, PHOTO }
