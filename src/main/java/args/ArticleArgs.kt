package args

/**
 * What the article screen opens: the article and the order it is about.
 */
data class ArticleArgs(val articleId: String, val orderId: String = "")
