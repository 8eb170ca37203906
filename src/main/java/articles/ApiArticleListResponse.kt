// The article list of a tenant and locale, read by ArticleApi and ArticleProxyApi (Gson).
package articles

data class ApiArticleListResponse(
    val articles: List<Article>?,
) {
    data class Article(val id: String, val title: String, val sectionId: String?)
}
