/*
 * Lets a tester type a URI and fire it as an ACTION_VIEW intent, the way a link from another app
 * would arrive. The screen is built in code as a text field above a button. A link no screen of
 * the app accepts is reported in a toast instead of ending the activity.
 */
package com.telvinor.android.activity.sidebar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** Opens a typed deep link in the app, as a link from outside would. */
class DeeplinkTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = EditText(this).apply { hint = "renvalio://…" }
        val open = Button(this).apply { text = "Open deep link" }
        open.setOnClickListener {
            try {
                // setPackage keeps resolution inside this app, so a link that only another app
                // handles also ends in ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.text.toString())).setPackage(packageName))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No screen opens ${link.text}", Toast.LENGTH_LONG).show()
            }
        }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(link); addView(open) })
    }
}
