package iconography

import android.app.Application
import android.graphics.drawable.Drawable
import android.util.LruCache

/** The design system's icons, cached by resource id. */
class IconographyLruCache(private val application: Application) : LruCache<Int, Drawable>(64) {
    override fun create(key: Int): Drawable? = application.getDrawable(key)
}

/** Hands out icons from the cache. */
class IconographyFormatterFactory(private val cache: IconographyLruCache) {
    fun icon(resId: Int): Drawable? = cache.get(resId)
}
