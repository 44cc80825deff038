/*
 * Binds one hour row of a half-hour slot picker using the same quarter model: the first half reads
 * quarter1 and selectedQuarter 0, the second reads quarter3 and selectedQuarter 2.
 */
package cz.telrivex.postaonline2.viewholder

import android.content.Context

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.ListItemCzechPointHour30minBinding
import cz.telrivex.postaonline2.infrastructure.CzechPointStateHelper
import cz.telrivex.postaonline2.webservice.model.CzechPointLoadHourModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CzechPointHour30minViewHolder(val binding: ListItemCzechPointHour30minBinding) : RecyclerView.ViewHolder(binding.root) {

	fun setHourModel(context: Context, hourModel: CzechPointLoadHourModel, @IntRange(from = 0, to = 23) selectedHour: Int, @IntRange(from = 0, to = 3) selectedQuarter: Int) {
		with(binding) {
			val formatHour = SimpleDateFormat(context.getString(R.string.time_hour_format), Locale.getDefault())
			val cal = Calendar.getInstance()
			cal.set(Calendar.HOUR_OF_DAY, hourModel.hour)

			textViewHour.text = formatHour.format(cal.time)
			layHalf1.isClickable = (hourModel.quarter1 == 1)
			// quarter2 and quarter4 are never read here, so only the :00 and :30 slots decide
			// clickability.
			layHalf2.isClickable = (hourModel.quarter3 == 1)

			// A selectedQuarter of 1 or 3 leaves both halves unhighlighted and without text, even
			// in the selected hour.
			val selected = (hourModel.hour == selectedHour)
			layHalf1.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter1, selected && selectedQuarter == 0))
			layHalf2.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter3, selected && selectedQuarter == 2))

			// Display time selected in quarter
			if (selected) {
				val formatTime = SimpleDateFormat(context.getString(R.string.time_format), Locale.getDefault())
				cal.set(Calendar.HOUR_OF_DAY, hourModel.hour)
				// Example: selected hour 14 with selectedQuarter 2 clears txtHalf1 and puts the
				// formatted 14:30 in txtHalf2.
				cal.set(Calendar.MINUTE, 0)
				txtHalf1.text = if (selectedQuarter == 0) formatTime.format(cal.time) else null
				cal.set(Calendar.MINUTE, 30)
				txtHalf2.text = if (selectedQuarter == 2) formatTime.format(cal.time) else null
			} else {
				txtHalf1.text = null
				txtHalf2.text = null
			}
		}
	}
}
