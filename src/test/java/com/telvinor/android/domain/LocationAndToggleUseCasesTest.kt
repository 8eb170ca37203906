/*
 * Checks two small domain use cases on Android test infrastructure. The location test writes and
 * reads through three separate SelectedLocationRepositoryImpl instances over one SharedPreferences
 * file. The value read back must therefore come from the preferences and not from an instance's
 * memory, and nothing is set before the first write. The toggle test flips a SupportFakes flag
 * after ETARangeEnabled has been built and expects the next execute to see the change.
 */
package com.telvinor.android.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.restaurantlist.usecase.ETARangeEnabled
import com.telvinor.android.domain.selectedlocation.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation
import com.telvinor.android.domain.selectedlocation.usecase.SetSelectedLocation
import com.telvinor.android.local.selectedlocation.SelectedLocationRepositoryImpl
import com.telvinor.support.SupportFakes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LocationAndToggleUseCasesTest {
    @Test
    fun theLocationSetIsTheOneReadBackFromThePreferencesAndThereIsNoneBefore() = runBlocking {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("location", Context.MODE_PRIVATE)
        // No location is stored yet, so the result's value is null.
        assertNull(GetSelectedLocation(SelectedLocationRepositoryImpl(preferences, Gson())).execute().value)
        SetSelectedLocation(SelectedLocationRepositoryImpl(preferences, Gson())).execute(SetSelectedLocation.Parameters(SelectedLocation("area-7")))
        assertEquals(SelectedLocation("area-7"), GetSelectedLocation(SelectedLocationRepositoryImpl(preferences, Gson())).execute().value)
    }

    @Test
    fun theEtaRangeToggleIsReadOnEachCall() = runBlocking {
        val toggles = SupportFakes()
        val etaRangeEnabled = ETARangeEnabled(toggles)
        assertEquals(TResult.Success(false), etaRangeEnabled.execute())
        toggles.etaRangeEnabled = true
        assertEquals(TResult.Success(true), etaRangeEnabled.execute())
    }
}
