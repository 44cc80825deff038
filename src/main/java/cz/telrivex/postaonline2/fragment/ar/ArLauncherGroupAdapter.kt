/*
 * Shows each ArLauncherGroup as a row with HTML-rendered title and description and a Glide-loaded
 * icon, and reports taps with the group's id through Callback. groupList is a plain property, so
 * callers must notify the adapter themselves after replacing it.
 */
package cz.telrivex.postaonline2.fragment.ar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import cz.telrivex.postaonline2.databinding.ListItemArGroupBinding
import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import cz.telrivex.postaonline2.utils.fromHtml

import java.lang.ref.WeakReference

class ArLauncherGroupAdapter(listener: Callback?) : RecyclerView.Adapter<ArLauncherGroupViewHolder>() {
    /**
     * Held weakly so the adapter does not keep the listener alive, and once it is collected, taps
     * are ignored.
     */
    private val listener: WeakReference<Callback?>

    var groupList: List<ArLauncherGroup> = mutableListOf()

    interface Callback {
        fun onClick(backendId: String)
    }

    init {
        this.listener = WeakReference(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArLauncherGroupViewHolder {
        val binding =
                ListItemArGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArLauncherGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArLauncherGroupViewHolder, position: Int) {
        val group = groupList[position]
        val context = holder.itemView.context
        holder.itemBinding.apply {
            txtTitle.setText(group.getTitleByLanguage().fromHtml())
            txtDescription.setText(group.getDescriptionByLanguage().fromHtml())

            Glide.with(imgIcon)
                    .asDrawable()
                    .load(group.imageGroup.toString())
                    .fitCenter()
                    .into(imgIcon)

            layClick.setOnClickListener {
                val id = group.id
                listener.get()?.onClick(id)
            }
        }
    }

    override fun getItemCount(): Int = groupList.size
}
