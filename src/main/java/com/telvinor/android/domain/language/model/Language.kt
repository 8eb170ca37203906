package com.telvinor.android.domain.language.model

data class Language(val iso: String)
