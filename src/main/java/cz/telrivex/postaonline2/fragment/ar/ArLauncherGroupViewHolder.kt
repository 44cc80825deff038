/*
 * Holds the binding for one AR group row so the adapter can fill its views.
 */
package cz.telrivex.postaonline2.fragment.ar

import androidx.recyclerview.widget.RecyclerView

import cz.telrivex.postaonline2.databinding.ListItemArGroupBinding

class ArLauncherGroupViewHolder(val itemBinding: ListItemArGroupBinding)
    : RecyclerView.ViewHolder(itemBinding.root)
