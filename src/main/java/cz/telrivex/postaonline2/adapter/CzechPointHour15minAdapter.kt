/*
 * Shows one row per hour from CzechPointLoadHourModel, each split into four tappable quarter-hour
 * cells. A tap records the hour and quarter index 0–3, rebinds every row so each view holder can
 * redraw the highlight, then reports the choice to the optional listener. Replacing the list
 * through setHourList clears the selection to -1, so nothing is highlighted in the new data.
 */
package cz.telrivex.postaonline2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.telrivex.postaonline2.databinding.ListItemCzechPointHour15minBinding
import cz.telrivex.postaonline2.viewholder.CzechPointHour15minViewHolder
import cz.telrivex.postaonline2.webservice.model.CzechPointLoadHourModel

class CzechPointHour15minAdapter(
    private val context: Context,
    private var hourList: List<CzechPointLoadHourModel>?,
    private val listener: OnCzechPointQuarterClickListener?,
) : RecyclerView.Adapter<CzechPointHour15minViewHolder>() {

    interface OnCzechPointQuarterClickListener {
        fun onCzechPointQuarterClicked(hour: Int, quarter: Int)
    }

    /**
     * Passed as they are to every row's setHourModel. Both start at 0, and setHourList sets them
     * to -1.
     */
    private var mSelectedHour: Int = 0
    private var mSelectedQuarter: Int = 0

    fun setHourList(hourList: List<CzechPointLoadHourModel>?) {
        mSelectedHour = -1
        mSelectedQuarter = -1
        this.hourList = hourList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CzechPointHour15minViewHolder {
        val binding = ListItemCzechPointHour15minBinding.inflate(LayoutInflater.from(context), parent, false)
        return CzechPointHour15minViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: CzechPointHour15minViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so a bind only happens while hourList is
        // non-null.
        val hourModel = hourList!![position]
        // New listeners are built on every bind, so a recycled holder always reports the hour of
        // the row it now shows. The second argument is the quarter's position within that hour.
        viewHolder.binding.viewQuarter1.setOnClickListener(QuarterClickListener(hourModel.hour, 0))
        viewHolder.binding.viewQuarter2.setOnClickListener(QuarterClickListener(hourModel.hour, 1))
        viewHolder.binding.viewQuarter3.setOnClickListener(QuarterClickListener(hourModel.hour, 2))
        viewHolder.binding.viewQuarter4.setOnClickListener(QuarterClickListener(hourModel.hour, 3))
        viewHolder.setHourModel(context, hourModel, mSelectedHour, mSelectedQuarter)
    }

    override fun getItemCount(): Int {
        return if (hourList != null) {
            hourList!!.size
        } else {
            0
        }
    }

    /**
     * The selection is stored and all rows rebound before the listener call, so the highlight
     * moves even when no listener was supplied.
     */
    private inner class QuarterClickListener(private val hour: Int, private val quarter: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            mSelectedHour = hour
            mSelectedQuarter = quarter
            notifyDataSetChanged()
            if (listener != null) {
                listener.onCzechPointQuarterClicked(hour, quarter)
            }
        }
    }
}
