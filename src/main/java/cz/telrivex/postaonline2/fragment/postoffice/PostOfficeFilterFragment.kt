/*
 * Shows a filter form bound to PostOfficeFilterFragmentViewModel through data binding, and exposes
 * the filter property and resetFilter to outside callers. onCreateView creates the binding first.
 * onActivityCreated then seeds the view model from the PostOfficeFilter serialized in the host
 * activity's intent under EXTRA_FILTER. If the activity, its extras or that entry is missing, the
 * non-null assertions or the cast throw. A toggle button expands or collapses the office type
 * container.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.telrivex.postaonline2.databinding.FragmentPostOfficeFilterBinding
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.model.PostOfficeFilter
import cz.telrivex.postaonline2.utils.ViewWorkUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class PostOfficeFilterFragment : BaseDetailFragment() {

    private lateinit var binding: FragmentPostOfficeFilterBinding
    private val viewModel: PostOfficeFilterFragmentViewModel by viewModel()

    init {
        mAnalyticsName = "PostOfficeFilterFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPostOfficeFilterBinding.inflate(inflater, container, false)
        // Ties bound LiveData to the view's lifecycle, so updates stop once the view is destroyed
        // even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val extras = activity!!.intent.extras!!
        viewModel.setPostOfficeFilter(extras.getSerializable(EXTRA_FILTER) as PostOfficeFilter)

        // Starts unselected to match a collapsed container. Each click flips the flag, then
        // expands when it becomes true and collapses when it becomes false.
        binding.expandOfficeTypesButton.isSelected = false
        binding.expandOfficeTypesButton.setOnClickListener {
            binding.expandOfficeTypesButton.isSelected = !binding.expandOfficeTypesButton.isSelected
            if (binding.expandOfficeTypesButton.isSelected)
                ViewWorkUtils.expand(binding.officeTypeContainer)
            else
                ViewWorkUtils.collapse(binding.officeTypeContainer)
        }
    }

    /**
     * Asks the view model on every access instead of caching, so it reflects edits made through
     * the bound form.
     */
    val filter get() = viewModel.getPostOfficeFilter()

    fun resetFilter() {
        viewModel.resetPostOfficeFilter()
    }

    companion object {
        const val EXTRA_FILTER = "Filter"
    }
}
