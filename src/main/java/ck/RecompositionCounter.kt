package ck

/** How often the article screen has been composed. */
object RecompositionCounter {
    var count = 0
}
