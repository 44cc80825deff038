/*
 * Binds one hour row of a quarter-hour slot picker: it labels the hour, makes each of the four
 * quarter cells clickable only when its model value is 1, colours each cell through
 * CzechPointStateHelper, and prints the start time only in the cell matching selectedHour and
 * selectedQuarter.
 */
package cz.telrivex.postaonline2.viewholder

import android.content.Context

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.ListItemCzechPointHour15minBinding
import cz.telrivex.postaonline2.infrastructure.CzechPointStateHelper
import cz.telrivex.postaonline2.webservice.model.CzechPointLoadHourModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CzechPointHour15minViewHolder(val binding: ListItemCzechPointHour15minBinding) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * selectedQuarter 0 to 3 maps to quarter1 to quarter4; the row counts as selected when its
	 * hour equals selectedHour.
	 */
	fun setHourModel(context: Context, hourModel: CzechPointLoadHourModel, @IntRange(from = 0, to = 23) selectedHour: Int, @IntRange(from = 0, to = 3) selectedQuarter: Int) {
		with(binding) {
			val formatHour = SimpleDateFormat(context.getString(R.string.time_hour_format), Locale.getDefault())
			// Only the hour is replaced; the other fields keep the current date and time.
			val cal = Calendar.getInstance()
			cal.set(Calendar.HOUR_OF_DAY, hourModel.hour)

			textViewHour.text = formatHour.format(cal.time)
			viewQuarter1.isClickable = (hourModel.quarter1 == 1)
			viewQuarter2.isClickable = (hourModel.quarter2 == 1)
			viewQuarter3.isClickable = (hourModel.quarter3 == 1)
			viewQuarter4.isClickable = (hourModel.quarter4 == 1)

			// A highlight needs both the matching hour and the matching quarter; other rows pass
			// false for all four cells.
			val selected = (hourModel.hour == selectedHour)
			viewQuarter1.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter1, selected && selectedQuarter == 0))
			viewQuarter2.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter2, selected && selectedQuarter == 1))
			viewQuarter3.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter3, selected && selectedQuarter == 2))
			viewQuarter4.setCardBackgroundColor(CzechPointStateHelper.getBackgroundColor(context, hourModel.quarter4, selected && selectedQuarter == 3))

			// Display time selected in quarter
			if (selected) {
				val formatTime = SimpleDateFormat(context.getString(R.string.time_format), Locale.getDefault())
				cal.set(Calendar.HOUR_OF_DAY, hourModel.hour)
				cal.set(Calendar.MINUTE, 0)
				textViewQuarter1.text = if (selectedQuarter == 0) formatTime.format(cal.time) else null
				cal.set(Calendar.MINUTE, 15)
				textViewQuarter2.text = if (selectedQuarter == 1) formatTime.format(cal.time) else null
				cal.set(Calendar.MINUTE, 30)
				textViewQuarter3.text = if (selectedQuarter == 2) formatTime.format(cal.time) else null
				cal.set(Calendar.MINUTE, 45)
				textViewQuarter4.text = if (selectedQuarter == 3) formatTime.format(cal.time) else null
			} else {
				textViewQuarter1.text = null
				textViewQuarter2.text = null
				textViewQuarter3.text = null
				textViewQuarter4.text = null
			}
		}
	}
}
