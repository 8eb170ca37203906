// The help centre's endpoints on the stand-in server: the help-article file of each country and language,
// and the support tickets the help form sends.
package standin

import org.json.JSONArray
import org.json.JSONObject

object HelpCentreRoutes : Routes {
    class Article(val id: String, val title: String, val body: String, val actions: List<String> = emptyList())
    class Section(val id: String, val title: String, val articles: List<Article>)

    /** Published articles by "country/language". */
    val sections = mutableMapOf<String, List<Section>>()

    /** Support tickets received, by tenant. */
    val tickets = mutableListOf<Pair<String, JSONObject>>()

    init {
        reset()
    }

    fun reset() {
        tickets.clear()
        sections.clear()
        sections["gb/en"] = listOf(
            Section("orders", "Orders", listOf(
                Article("late", "My order is late", "Most orders arrive within the time shown. See https://example.com/delivery for details.", listOf("contact", "chat")),
                Article("missing", "Something is missing from my order", "Tell us what is missing and we will sort it out.", listOf("contact")),
            )),
            Section("account", "Account", listOf(Article("password", "I forgot my password", "Use 'Forgot password' on the sign-in screen."))),
        )
    }

    override fun answer(request: StandInRequest) = articles(request) ?: ticket(request)

    private fun articles(request: StandInRequest) = request.match("GET", "/v2/{country}/{file}")?.let { p ->
        val language = p.getValue("file").removeSuffix("-helparticles.json")
        val published = sections["${p["country"]}/$language"]
            ?: return@let null // not held here: a file published into the server (RenvalioRoutes) answers, else 404
        json(200, JSONObject().put("sections", JSONArray(published.map { section ->
            JSONObject().put("id", section.id).put("title", section.title).put("articles", JSONArray(section.articles.map {
                JSONObject().put("id", it.id).put("title", it.title).put("body", it.body).put("actions", JSONArray(it.actions))
            }))
        })).toString())
    }

    private fun ticket(request: StandInRequest) = request.match("POST", "/v1/{tenant}/supportticket")?.let { p ->
        val body = runCatching { JSONObject(request.body) }.getOrNull()
        if (body == null || body.optString("message").isBlank() || !body.optString("email").contains('@')) {
            json(400, """{"errors":[{"errorCode":"InvalidTicket","description":"a ticket needs an email and a message"}]}""")
        } else {
            tickets += p.getValue("tenant") to body
            // a signed-in ticket also goes on to the OneHelp state RenvalioRoutes keeps (banner, channels)
            if (request.header("Authorization") != null) null else json(201, "{}")
        }
    }
}
