/*
 * Checks that a dismissed promotion is remembered, using SetHasDismissedPromotion and
 * GetHasDismissedPromotion over DismissedPromotionsRepositoryImpl. A dismissal stored with persist
 * true is still seen by a new repository on the same context, while one stored with persist false
 * is not. Once a reset timestamp has passed, the test expects dismissals without a reset time to
 * be forgotten too, while a dismissal whose reset time is still ahead is kept.
 */
package com.telvinor.android.domain.promotions.usecase

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PromotionDismissalTest {
    /**
     * One repository backs both use cases, so a dismissal that is not persisted is still visible
     * through get in the same test.
     */
    private val repository = DismissedPromotionsRepositoryImpl(ApplicationProvider.getApplicationContext())
    private val set = SetHasDismissedPromotion(repository)
    private val get = GetHasDismissedPromotion(repository)

    private fun dismissed(id: String) = runBlocking { get.execute(GetHasDismissedPromotion.Parameters(id)) }

    @Test
    fun `a closed banner stays closed, also in a new session when persisted`() = runBlocking {
        set.execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c1_banner"), persist = true))
        set.execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c2_banner"), persist = false))
        assertEquals(TResult.Success(true), dismissed("c1_banner"))
        // An id that was never dismissed reads as false.
        assertEquals(TResult.Success(false), dismissed("c3_banner"))

        // A fresh repository acts as a new session: only what was persisted is read back.
        val nextSession = GetHasDismissedPromotion(DismissedPromotionsRepositoryImpl(ApplicationProvider.getApplicationContext()))
        assertEquals(TResult.Success(true), nextSession.execute(GetHasDismissedPromotion.Parameters("c1_banner")))
        assertEquals(TResult.Success(false), nextSession.execute(GetHasDismissedPromotion.Parameters("c2_banner")))
    }

    @Test
    fun `once a reset time has passed, every dismissal is forgotten`() = runBlocking {
        set.execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c1_banner"), persist = true))
        // The reset time is one minute ahead, so c2 still counts as dismissed.
        set.execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c2_banner", resetTimestamp = System.currentTimeMillis() + 60_000), persist = true))
        // A timestamp of 1L is long past, so c3 is forgotten, and with it c1, which has no reset
        // time.
        set.execute(SetHasDismissedPromotion.Parameters(DismissedPromotion("c3_banner", resetTimestamp = 1L), persist = true))
        assertEquals(TResult.Success(true), dismissed("c2_banner"))
        assertEquals(TResult.Success(false), dismissed("c3_banner"))
        assertEquals(TResult.Success(false), dismissed("c1_banner"))
    }
}
