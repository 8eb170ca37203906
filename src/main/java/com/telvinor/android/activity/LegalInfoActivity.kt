/*
 * Shows a legal text in a plain TextView, looked up by the type the starter intent carries.
 */
package com.telvinor.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.common.TextProvider

/** Shows one legal document (e.g. a product's trader declaration) by its type. */
class LegalInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type extra is passed on as an empty key instead of null.
        setContentView(TextView(this).apply { text = TextProvider.get("legal", intent.getStringExtra(EXTRA_TYPE).orEmpty(), "text") })
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PRODUCT_ID = "product_id"

        /**
         * The type and the product id go into the intent as extras, and the product id may be
         * null.
         */
        fun starterIntent(context: Context, type: String, title: String?, url: String?, productId: String?) =
            Intent(context, LegalInfoActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_PRODUCT_ID, productId)
    }
}
