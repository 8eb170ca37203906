/*
 * Which restaurant's menu to load, and in which language.
 */
package com.telvinor.android.domain.menu.params

import com.telvinor.android.domain.config.model.Language

data class MenuParameters(val restaurantId: String, val language: Language)
