/*
 * Wraps a single Extraction value.
 */
package com.linecorp.clovaauto.common.data

class ExtractionResponse(
    val extraction: Extraction
)
