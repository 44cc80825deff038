/*
 * Shows a package's customs fees as a total plus one row per visible fee, taken from a view model
 * that Koin builds from the fragment arguments. On phones it puts a back-button toolbar in the
 * action bar. On tablets it sizes its header to the app bar. The close and back buttons call
 * MainPageActivity.switchBack through a reference that is set in onActivityCreated and cleared in
 * onDetach.
 */
package cz.telrivex.postaonline2.fragment.customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.databinding.FragmentCustomsFeesDetailBinding
import cz.telrivex.postaonline2.databinding.ListItemCustomsFeeBinding
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.model.PackageCustomsFee
import cz.telrivex.postaonline2.utils.formatCzechCurrencyValue
import cz.telrivex.postaonline2.utils.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomsFeesDetailFragment : BaseDetailFragment() {

    private var binding: FragmentCustomsFeesDetailBinding? = null
    /**
     * requireArguments throws if the fragment has no arguments, and KEY_FEES must hold a
     * serializable fee list.
     */
    val model: CustomsFeesDetailViewModel by viewModel { parametersOf(
        requireArguments().getDouble(KEY_TOTAL),
        requireArguments().getSerializable(KEY_FEES)) }

    private var mButtonDrawer: ImageButton? = null
    private var mTextViewTitle: TextView? = null
    private var mMainPageActivity: MainPageActivity? = null

    init {
        mAnalyticsName = TAG
    }

    private fun updateToolbar() {
        mTextViewTitle?.text = getString(R.string.package_detail_customs_fees_detail_title)
        // Only the phone branch calls this, after mButtonDrawer is assigned, so the !! holds
        // there.
        mButtonDrawer!!.setImageResource(R.drawable.icon_back)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomsFeesDetailBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets fresh rows, because the binding and its container are new.
        bindData(model.total, model.fees)
        // The click does nothing while no MainPageActivity is held.
        binding?.buttonClose?.setOnClickListener { if (mMainPageActivity != null) mMainPageActivity!!.switchBack() }
    }

    private fun bindData(total: Double, fees: ArrayList<PackageCustomsFee>) {
        binding?.let {
            // The total comes from the model, not from summing rows, so skipped fees do not change
            // it.
            it.txtTotal.text = getString(R.string.package_detail_customs_fees_detail_total_template,
                formatCzechCurrencyValue(total))
            for (fee in fees) {
                if (fee.visibility == false) continue

                // With no parent, the row's root layout_ attributes are ignored and the
                // container's defaults apply.
                val item = layoutInflater.inflate(R.layout.list_item_customs_fee,null)
                val itemBinding = ListItemCustomsFeeBinding.bind(item)

                itemBinding.txtTitle.text = fee.name
                // All three VAT lines take their visibility from vatBase alone, so the rate and
                // amount lines follow the base.
                itemBinding.layItem1.visibleOrGone(fee.vatBase)
                itemBinding.txtItem1Value.text = formatCzechCurrencyValue(fee.vatBase)
                itemBinding.layItem2.visibleOrGone(fee.vatBase)
                // A rate of 21.0 shows as "21 %", because toInt drops the fraction.
                itemBinding.txtItem2Value.text = "${fee.vatRate?.toInt()} %"
                itemBinding.layItem3.visibleOrGone(fee.vatBase)
                itemBinding.txtItem3Value.text = formatCzechCurrencyValue(fee.vatAmount)
                itemBinding.txtItemFinalValue.text = formatCzechCurrencyValue(fee.total)
                // Rows are appended, so this relies on the container starting empty.
                it.layFeesItems.addView(item)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host is some other activity type.
        mMainPageActivity = activity as MainPageActivity?
        if (!mIsTablet) {
            mToolbar.navigationIcon = null
            mActionBar.setDisplayUseLogoEnabled(false)
            mActionBar.setDisplayShowCustomEnabled(true)
            // The fragment root only supplies layout params, because attachToRoot is false.
            val newView = requireActivity().layoutInflater.inflate(R.layout.custom_view_toolbar_common, view as ViewGroup?, false)
            mButtonDrawer = newView.findViewById(R.id.button_back)
            mButtonDrawer?.setOnClickListener { if (mMainPageActivity != null) mMainPageActivity!!.switchBack() }
            mTextViewTitle = newView.findViewById(R.id.text_view_title)
            mTextViewTitle?.setText(R.string.package_detail_customs_fees_detail_title)
            val layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mActionBar.setCustomView(newView, layoutParams)
            // The title and icon are applied only while the base class reports the UI as active.
            if (isFragmentUIActive()) updateToolbar()
            setBundle(mBundle)
        } else {
            // Match the header height to the app bar once laid out
            binding?.viewHeader?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener removes itself after the first pass, so later layouts do not
                    // resize the header again.
                    override fun onGlobalLayout() {
                        val layoutParams = binding?.viewHeader?.layoutParams
                        // Throws if the host has no app_bar view.
                        val appBar = requireActivity().findViewById<View>(R.id.app_bar)
                        layoutParams?.height = appBar.height
                        binding?.viewHeader?.setLayoutParams(layoutParams)
                        binding?.viewHeader?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar view outlives this fragment's view, so its listener is cleared here.
        mButtonDrawer?.setOnClickListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, the buttons' null checks block switchBack after detach.
        mMainPageActivity = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CustomsFeesDetailFragment"
        /**
         * The argument keys: a Double total and a serializable fee list.
         */
        const val KEY_TOTAL = "key_total"
        const val KEY_FEES = "key_fees"
    }

}
