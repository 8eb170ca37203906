/*
 * Checks that the pay account and the budget allowance change once a paycode is applied through
 * the Kong consumer service, using a StandInRetrofit that use closes at the end of the test.
 */
package com.renvalio.jetpay

import com.renvalio.consumer.api.service.IntlConsumerKongService
import com.renvalio.consumer.httpCode
import com.renvalio.jetpay.api.network.JetPayAccountService
import com.renvalio.jetpay.api.network.JetPayAllowanceService
import com.renvalio.network.StandInRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JetPayServicesTest {
    @Test fun accountAndAllowanceFollowTheCredit() = StandInRetrofit().use { api ->
        runBlocking {
            val account = api.create<JetPayAccountService>()
            val allowance = api.create<JetPayAllowanceService>()
            // Before any paycode, the account is not linked and no allowance is available.
            assertFalse(account.getJetPayAccount("uk").takeawayPayLinked)
            assertFalse(allowance.getBudgetAllowance().isCurrentlyAvailable)
            // Applying "PAY20" for uk links the account and sets the allowance to 20.0, compared
            // with a delta of 0.0, so it must match exactly.
            api.create<IntlConsumerKongService>().applyPaycode("PAY20", "uk")
            assertTrue(account.getJetPayAccount("uk").takeawayPayLinked)
            assertEquals(20.0, allowance.getBudgetAllowance().allowance, 0.0)
            // An unknown country "zz" is rejected with 400.
            assertEquals(400, runCatching { account.getJetPayAccount("zz") }.httpCode())
        }
    }
}
