/*
 * Shows a single-choice list built from string extras and returns the tapped position. Callers
 * build the launch intent with starterIntent, which writes the extras that onCreate reads. A tap
 * sets RESULT_OK with the index under picked_index and finishes the activity at once. Leaving with
 * back keeps the default cancelled result.
 */
package com.telvinor.android.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** Lets the user pick one entry of a list; the picked position comes back as "picked_index". */
class ListPickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        // A missing items extra gives an empty list rather than a crash.
        val items = intent.getStringArrayExtra(EXTRA_ITEMS).orEmpty()
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, items)
        // A missing or negative index (default -1) checks nothing. For example, selectedIndex 2
        // pre-checks the third row.
        intent.getIntExtra(EXTRA_SELECTED, -1).takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("picked_index", position))
            finish()
        }
        setContentView(list)
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ITEMS = "items"
        private const val EXTRA_SUBTITLES = "subtitles"
        private const val EXTRA_SELECTED = "selected_index"

        fun starterIntent(context: Context, title: String, items: Array<String>, subtitles: Array<String>?, selectedIndex: Int): Intent =
            Intent(context, ListPickerActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ITEMS, items)
                .putExtra(EXTRA_SUBTITLES, subtitles).putExtra(EXTRA_SELECTED, selectedIndex)
    }
}
