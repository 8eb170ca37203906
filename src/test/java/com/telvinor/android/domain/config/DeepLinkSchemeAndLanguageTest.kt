/*
 * Checks enum lookups: DeepLinkScheme.getValue matches a scheme string exactly, case included, and
 * otherwise falls back to UNKNOWN, while Language.getValue finds a language by its iso code.
 */
package com.telvinor.android.domain.config

import com.telvinor.android.braze.enums.DeepLinkScheme
import com.telvinor.android.domain.config.model.Language
import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkSchemeAndLanguageTest {
    @Test
    fun `a deep-link scheme matches exactly, else it is unknown`() {
        val scheme = DeepLinkScheme.values().first()
        assertEquals(scheme, DeepLinkScheme.getValue(scheme.scheme))
        assertEquals(DeepLinkScheme.UNKNOWN, DeepLinkScheme.getValue(scheme.scheme.uppercase()))
    }

    @Test
    fun `a language is found by its iso code`() {
        assertEquals(Language.NL, Language.getValue("nl"))
    }
}
