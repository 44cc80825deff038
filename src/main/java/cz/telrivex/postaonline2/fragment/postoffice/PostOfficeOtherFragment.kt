/*
 * Shows or hides one row for each extra service a post office offers, such as newspapers or copy
 * services. The office comes from the "PostOffice" argument, which is handed to the view model
 * when it is created. The binding is nullable, so updatePostOfficeInfo and bindData do nothing
 * until onCreateView has inflated the layout. The static isEmpty lets callers test whether an
 * office offers any of these services.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeOtherBinding
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.utils.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PostOfficeOtherFragment : BaseUIFragment() {
    /**
     * Koin passes the serialized office to the view model's constructor, and requireArguments
     * throws if the fragment has no arguments when the model is first read.
     */
    val model: PostOfficeOtherViewModel by viewModel {
        parametersOf(requireArguments().getSerializable("PostOffice"))
    }

    private var binding: FragmentPostOfficeOtherBinding? = null

    val postOffice
        get() = model.postOffice

    private fun updatePostOfficeInfo() {
        val binding = binding ?: return
        // Each row follows exactly one flag, so an office with only isCzechPoint set shows a
        // single row.
        binding.viewNewspaper.visibleOrGone(postOffice.isNewspaper)
        binding.viewCzechPoint.visibleOrGone(postOffice.isCzechPoint)
        binding.viewWesternUnion.visibleOrGone(postOffice.isWesternUnion)
        binding.viewCopyServices.visibleOrGone(postOffice.isCopyServices)
        binding.viewBettingOnline.visibleOrGone(postOffice.isBettingOnline)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPostOfficeOtherBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        binding ?: return
        // A missing "PageTag" key gives a tag of 0, and missing arguments give a null tag.
        view?.tag = arguments?.getInt("PageTag")
        updatePostOfficeInfo()
    }

    companion object {
        private const val TAG = "PostOfficeOtherFragment"

        /**
         * Returns true for a null office or when all six flags are false, including
         * isHighwayStamps. Any single true flag gives false.
         */
        fun isEmpty(postOffice: PostOffice?): Boolean {
            if (postOffice == null) {
                Timber.d("Empty")
                return true
            } else {
                return !postOffice.isNewspaper &&
                        !postOffice.isCzechPoint &&
                        !postOffice.isWesternUnion &&
                        !postOffice.isCopyServices &&
                        !postOffice.isBettingOnline &&
                        !postOffice.isHighwayStamps
            }
        }
    }

    init {
        mAnalyticsName = "PostOfficeOtherFragment"
    }
}
