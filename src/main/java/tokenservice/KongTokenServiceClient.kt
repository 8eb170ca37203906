package tokenservice

import com.renvalio.authorization.api.kong.service.KongToken
import com.renvalio.authorization.api.kong.service.KongTokenService
import retrofit2.HttpException

/** Asks the Kong gateway for a client token; a refusal comes back as HttpException. */
class KongTokenServiceClient(private val service: KongTokenService) {
    fun fetchToken(): KongToken {
        val response = service.clientToken().execute()
        return response.body() ?: throw HttpException(response)
    }
}
