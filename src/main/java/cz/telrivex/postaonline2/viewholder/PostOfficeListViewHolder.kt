/*
 * Binds one post office into a list row: setPostOffice stores the office and selection state, then
 * updatePostOfficeInfo pushes the name, optional place, address, opening state with its colour,
 * distance, type icon and navigation controls into the binding. The stored fields persist between
 * binds, so each call overwrites them before drawing.
 */
package cz.telrivex.postaonline2.viewholder

import android.location.Location
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import cz.telrivex.postaonline2.databinding.ListItemPostOfficeBinding
import cz.telrivex.postaonline2.infrastructure.PostOfficeOpenStateHelper
import cz.telrivex.postaonline2.infrastructure.PostOfficeTypeHelper
import cz.telrivex.postaonline2.model.PostOffice

import android.view.View

class PostOfficeListViewHolder(
	val itemBinding: ListItemPostOfficeBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
	private var mIsSelected: Boolean = false
	private var mPostOffice: PostOffice? = null

	init {
		// Set once per holder, not on each bind.
		itemBinding.circleView.setFilled(true)
	}

	private fun updatePostOfficeInfo(currentLocation: Location?, isNavigation: Boolean, isDZD: Boolean) {
		with(itemBinding) {
			viewSelected.visibility = if (mIsSelected) View.VISIBLE else View.GONE
			viewContent.isSelected = mIsSelected
			textViewTitle.text = mPostOffice!!.name

			// TextUtils.isEmpty covers both null and empty, hiding the row in either case.
			if (!TextUtils.isEmpty(mPostOffice!!.specificationPlace)) {
				textViewSpecificationPlace.text = mPostOffice!!.specificationPlace
				textViewSpecificationPlace.visibility = View.VISIBLE
			} else {
				textViewSpecificationPlace.text = null
				textViewSpecificationPlace.visibility = View.GONE
			}

			textViewAddress.text = mPostOffice!!.addressString

			val openState = PostOfficeOpenStateHelper.getOpenHourState(mPostOffice!!)
			val openText = openState.toDisplay(itemView.context)
			val openColor = openState.getColorRes()

			textViewOpen.text = openText
			circleView.setColorRes(openColor)

			val distanceFormatted = mPostOffice!!.getDistanceString(textViewDistance.context, currentLocation)
			// A null distance hides the field instead of showing empty text.
			if (distanceFormatted == null) {
				textViewDistance.visibility = View.GONE
			} else {
				textViewDistance.visibility = View.VISIBLE
				textViewDistance.text = distanceFormatted
			}
			imageViewSign.setImageResource(PostOfficeTypeHelper.getDetailIconResource(mPostOffice!!.officeType))

			// Without navigation the panel is hidden; with navigation and isDZD the select button
			// replaces it and the divider is hidden; otherwise only the panel is shown and the
			// other two views are left as they were.
			if (!isNavigation) {
				viewNavigation.visibility = View.GONE
			} else {
				viewNavigation.visibility = View.VISIBLE
				if (isDZD) {
					selectButtonLayout.visibility = View.VISIBLE
					viewDivider.visibility = View.GONE
					viewNavigation.visibility = View.GONE
				}
			}
		}
	}

	/**
	 * postOffice must not be null, since updatePostOfficeInfo dereferences it with !!.
	 */
	fun setPostOffice(postOffice: PostOffice?, currentLocation: Location?, isNavigation: Boolean, isSelected: Boolean, isDZD: Boolean) {
		mPostOffice = postOffice
		mIsSelected = isSelected
		updatePostOfficeInfo(currentLocation, isNavigation, isDZD)
	}

	val viewContent: View get() = itemBinding.viewContent

	val viewNavigation: View get() = itemBinding.viewNavigation

	companion object {
		@JvmStatic
		fun newInstance(itemBinding: ListItemPostOfficeBinding) = PostOfficeListViewHolder(itemBinding)
	}
}
