/*
 * Publishes three JSON documents to a StandInServer with plain HTTP PUTs, then reads each one back
 * through its own version-status Retrofit service. The services are given only a file name, so the
 * test expects update and offline documents under android/v1/ and the version document under
 * android/. Asking for a document that was never published must fail with HTTP 404.
 */
package com.renvalio.versionstatus

import com.renvalio.consumer.httpCode
import com.renvalio.network.StandInRetrofit
import com.renvalio.versionstatus.api.client.AppUpdateRetrofitService
import com.renvalio.versionstatus.api.client.ApplicationVersionService
import com.renvalio.versionstatus.api.client.OfflineStatusRetrofitService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

class VersionStatusServicesTest {
    private fun publish(url: String, path: String, json: String) {
        val put = Request.Builder().url(url + path).put(json.toRequestBody("application/json".toMediaType())).build()
        // The response is closed unread, since only the stored document matters, and closing
        // releases the connection.
        OkHttpClient().newCall(put).execute().close()
    }

    @Test fun publishedDocumentsAreRead() = StandInRetrofit().use { api ->
        runBlocking {
            // The extra key has no field the test reads, so the read below shows that an unknown
            // key does not stop parsing.
            publish(api.url, "android/v1/update.json", """{"minimumSDKVersion":"26","minimumSupportedVersion":"9.1","minimumRecommendedVersion":"9.4","extra":1}""")
            publish(api.url, "android/v1/offline.json", """{"statuses":[{"id":"uk","isOffline":true,"message":"Back soon"}]}""")
            publish(api.url, "android/version.json", """{"latestVersion":"9.5","minimumVersion":"9.0"}""")
            assertEquals("9.4", api.create<AppUpdateRetrofitService>().getAppUpdateInfo("update.json").minimumRecommendedVersion)
            assertEquals("Back soon", api.create<OfflineStatusRetrofitService>().getOfflineStatus("offline.json").statuses.single().message)
            assertEquals("9.5", api.create<ApplicationVersionService>().getInformation("version.json").latestVersion)
            // runCatching turns the failed call into a Result, so the status code can be compared
            // instead of the test throwing.
            assertEquals(404, runCatching { api.create<ApplicationVersionService>().getInformation("none.json") }.httpCode())
        }
    }
}
