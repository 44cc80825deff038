/*
 * Shows one row per hour with two tappable half-hour cells, in the same way as the 15-minute
 * adapter. Each half is encoded as the quarter index where it starts, 0 or 2, and that index goes
 * both to the view holder and to the listener's onCzechPointQuarterClicked. For example, tapping
 * the second half of hour 14 stores 14 and 2 as the selection and reports (14, 2). setHourList
 * resets the selection to -1.
 */
package cz.telrivex.postaonline2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.telrivex.postaonline2.databinding.ListItemCzechPointHour30minBinding
import cz.telrivex.postaonline2.viewholder.CzechPointHour30minViewHolder
import cz.telrivex.postaonline2.webservice.model.CzechPointLoadHourModel

class CzechPointHour30minAdapter(
    private val context: Context,
    private var hourList: List<CzechPointLoadHourModel>?,
    private val listener: OnCzechPointHalfClickListener?,
) : RecyclerView.Adapter<CzechPointHour30minViewHolder>() {

    interface OnCzechPointHalfClickListener {
        fun onCzechPointQuarterClicked(hour: Int, quarter: Int)
    }

    /**
     * Both are passed to every row's setHourModel. selectedHalf holds the quarter index 0 or 2,
     * not 0 or 1.
     */
    private var selectedHour: Int = 0
    private var selectedHalf: Int = 0

    fun setHourList(hourList: List<CzechPointLoadHourModel>?) {
        selectedHour = -1
        selectedHalf = -1
        this.hourList = hourList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CzechPointHour30minViewHolder {
        val binding = ListItemCzechPointHour30minBinding.inflate(LayoutInflater.from(context), parent, false)
        return CzechPointHour30minViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: CzechPointHour30minViewHolder, position: Int) {
        // Safe to index because getItemCount reports 0 rows while hourList is null.
        val hourModel = hourList!![position]
        viewHolder.binding.layHalf1.setOnClickListener(QuarterClickListener(hourModel.hour, 0))
        // Index 2 is where the second half-hour begins in the quarter numbering, so listeners get
        // the same values from both adapters.
        viewHolder.binding.layHalf2.setOnClickListener(QuarterClickListener(hourModel.hour, 2))
        viewHolder.setHourModel(context, hourModel, selectedHour, selectedHalf)
    }

    override fun getItemCount(): Int {
        return if (hourList != null) {
            hourList!!.size
        } else {
            0
        }
    }

    /**
     * It updates the selection and rebinds all rows first, and only then notifies the listener, if
     * one exists.
     */
    private inner class QuarterClickListener(private val hour: Int, private val quarter: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            selectedHour = hour
            selectedHalf = quarter
            notifyDataSetChanged()
            if (listener != null) {
                listener.onCzechPointQuarterClicked(hour, quarter)
            }
        }
    }
}
