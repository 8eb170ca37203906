/*
 * Checks how address components that Gson parses from a JSON array are searched. The full postcode
 * comes from a postal_code component, and a component that also carries postal_code_prefix is
 * passed over even when it comes first. Short names are found by type.
 */
package com.telvinor.android.repositories.googleplaces

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.googleplaces.model.nested.AddressComponent
import com.telvinor.android.repositories.googleplaces.model.nested.getFullPostcode
import com.telvinor.android.repositories.googleplaces.model.nested.getShortName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AddressComponentTest {
    /**
     * The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
     * AddressComponent items rather than maps.
     */
    private fun parse(json: String): List<AddressComponent> = Gson().fromJson(json, object : TypeToken<List<AddressComponent>>() {}.type)

    @Test
    fun thePostcodeIsTheFullPostalCodeNeverAPrefixOrSuffix() {
        val components = parse(
            """[{"long_name":"EC1A","short_name":"EC1A","types":["postal_code","postal_code_prefix"]},
               {"long_name":"London","short_name":"London","types":["postal_town"]},
               {"long_name":"EC1A 1BB","short_name":"EC1A 1BB","types":["postal_code"]}]""",
        )
        assertEquals("EC1A 1BB", components.getFullPostcode())
        assertEquals("London", components.getShortName("postal_town"))
        // The first two components hold only the prefix-tagged code and the town, so no full
        // postcode is found and the result is null.
        assertNull(components.take(2).getFullPostcode())
    }
}
