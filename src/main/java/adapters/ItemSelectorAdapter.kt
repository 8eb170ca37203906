/*
 * Shows the item selector rows in a RecyclerView, using views built in code rather than inflated
 * layouts. submit replaces the whole row list, getItemViewType maps each row to one of six view
 * types, and onCreateViewHolder builds a plain view for that type. onBindViewHolder fills the view
 * through ItemSelectorBinder and the deal factory. Option taps report a selection or deselection
 * through the callbacks instead of changing anything here, and the notes field reports every text
 * change.
 */
package adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binders.ItemSelectorBinder
import com.renvalio.imageprovider.ImageProvider
import com.renvalio.media.ImageLoader
import com.telvinor.android.R
import dealvariation.ItemImageDealVariationUiModelFactory
import displaymodels.ItemSelectorData
import displaymodels.ItemSelectorRow
import displaymodels.SelectionItem
import energylabel.EnergyLabelEvent
import iconography.IconographyFormatterFactory

/**
 * The item selector's list: the item, then each choice with its options (radio buttons for a
 * single choice, check boxes otherwise), then the notes field. Taps on options go back as selections
 * and deselections; the rows come from [ItemSelectorData.rows].
 */
class ItemSelectorAdapter(
    private val imageLoader: ImageLoader,
    private val binder: ItemSelectorBinder,
    private val onCustomizationReviewClicked: () -> Unit,
    private val onItemSelected: (SelectionItem) -> Unit,
    private val onItemDeselected: (SelectionItem) -> Unit,
    private val onItemRemoved: (SelectionItem) -> Unit,
    private val onAddMoreClicked: () -> Unit,
    private val onModifyClicked: () -> Unit,
    private val onRetryClicked: () -> Unit,
    private val iconographyFormatterFactory: IconographyFormatterFactory,
    private val imageProvider: ImageProvider,
    private val onQuantityUpdated: (String, String?, Boolean) -> Unit,
    private val onNoteChanged: (String) -> Unit,
    private val onStepperChanged: (Int) -> Unit,
    private val onEnergyLabelEvent: (EnergyLabelEvent) -> Unit,
    private val onPdfClicked: (String, String) -> Unit,
    private val dealFactory: ItemImageDealVariationUiModelFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rows: List<ItemSelectorRow> = emptyList()

    /**
     * notifyDataSetChanged rebinds every visible row, with no diffing and no item animations.
     */
    fun submit(data: ItemSelectorData) {
        rows = data.rows
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list instead of throwing, unlike the overrides
     * below, which index rows directly.
     */
    fun rowAt(position: Int) = rows.getOrNull(position)

    override fun getItemCount() = rows.size

    /**
     * Option rows split on isSingleChoice, so a single choice gets a RadioButton and a multiple
     * choice a CheckBox.
     */
    override fun getItemViewType(position: Int) = when (val row = rows[position]) {
        is ItemSelectorRow.Header -> TYPE_HEADER
        is ItemSelectorRow.Choice -> TYPE_CHOICE
        is ItemSelectorRow.Option -> if (row.isSingleChoice) TYPE_SINGLE_OPTION else TYPE_OPTION
        ItemSelectorRow.Notes -> TYPE_NOTES
        ItemSelectorRow.Error -> TYPE_ERROR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            // Header and choice rows share a vertical LinearLayout of TextViews: four for a header
            // (three for the binder, one for the deal) and two for a choice; binding reads them by
            // child index, so this order must stay.
            TYPE_HEADER, TYPE_CHOICE -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                repeat(if (viewType == TYPE_HEADER) 4 else 2) { addView(TextView(context)) }
            }
            TYPE_SINGLE_OPTION -> RadioButton(context)
            TYPE_OPTION -> CheckBox(context)
            TYPE_NOTES -> EditText(context).apply {
                hint = context.getString(R.string.item_selector_notes_hint)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    // Reports the whole notes text after each edit; Notes rows bind nothing, so
                    // this adapter never resets the field.
                    override fun afterTextChanged(s: Editable?) = onNoteChanged(s.toString())
                })
            }
            else -> TextView(context).apply { setText(R.string.item_selector_load_failed) }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 16 dp in pixels, e.g. 48 px at density 3, used as the side padding, with half of it, 24
        // px, above and below.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val resources = view.resources
        when (val row = rows[position]) {
            is ItemSelectorRow.Header -> with(view as LinearLayout) {
                // The first three children go to the binder; the fourth, handled below, shows the
                // deal.
                binder.bindHeader(getChildAt(0) as TextView, getChildAt(1) as TextView, getChildAt(2) as TextView, row, resources)
                val deal = getChildAt(3) as TextView
                deal.text = dealFactory.create(row.item.offers, resources)
                // The deal view collapses when the factory returns no text, so an item without a
                // deal takes no space.
                deal.visibility = if (deal.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            is ItemSelectorRow.Choice -> with(view as LinearLayout) {
                binder.bindChoice(getChildAt(0) as TextView, getChildAt(1) as TextView, row, resources)
            }
            is ItemSelectorRow.Option -> with(view as android.widget.CompoundButton) {
                binder.bindOption(this, row, resources)
                // A tap toggles the option; the list is redrawn from the view model's answer.
                setOnClickListener {
                    // Undoes the toggle the widget made on its own, so the view keeps showing the
                    // row's state until new rows are submitted; a selected multiple-choice option
                    // reports a deselection, and any other tap reports a selection.
                    isChecked = row.isSelected
                    if (row.isSelected && !row.isSingleChoice) onItemDeselected(row.option) else onItemSelected(row.option)
                }
            }
            ItemSelectorRow.Notes, ItemSelectorRow.Error -> Unit
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CHOICE = 1
        const val TYPE_OPTION = 2
        const val TYPE_SINGLE_OPTION = 3
        const val TYPE_NOTES = 4
        const val TYPE_ERROR = 5
    }
}
