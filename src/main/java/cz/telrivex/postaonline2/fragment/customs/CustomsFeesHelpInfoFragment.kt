/*
 * Shows a fixed help screen about paying a parcel's customs fees. The payment reference reaches it
 * through the Koin view model, which is built from the fragment arguments, and the optional form
 * link is read straight from the arguments. onCreateView inflates the binding, and onViewCreated
 * fills the texts and wires the close and form buttons. onActivityCreated then puts a back-button
 * toolbar into the shared action bar on phones, or sizes the tablet header to the app bar. The
 * binding lives only from onCreateView to onDestroyView, and the activity reference from
 * onActivityCreated to onDetach.
 */
package cz.telrivex.postaonline2.fragment.customs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.databinding.FragmentCustomsFeesHelpInfoBinding
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.utils.canBeHandled
import cz.telrivex.postaonline2.utils.fromHtml
import cz.telrivex.postaonline2.utils.gone
import cz.telrivex.postaonline2.utils.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Explains how customs fees of a parcel are paid: the reference to pay under and the link to the
 * customs form of the parcel.
 */
class CustomsFeesHelpInfoFragment : BaseDetailFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later use goes through a safe call,
     * so a callback that runs after the view is gone does nothing.
     */
    private var binding: FragmentCustomsFeesHelpInfoBinding? = null

    /**
     * The reference comes from the fragment arguments; a missing one becomes "".
     */
    val model: CustomsFeesHelpInfoViewModel by viewModel {
        // requireArguments() throws when the fragment was added with no arguments bundle at all;
        // only a missing key inside an existing bundle falls back.
        parametersOf(requireArguments().getString(KEY_PAYMENT_REFERENCE) ?: "")
    }

    /**
     * The back button and title of the custom toolbar view, set only on phones and null on
     * tablets.
     */
    private var mButtonDrawer: ImageButton? = null
    private var mTextViewTitle: TextView? = null
    /**
     * Used by the close and back buttons to call switchBack; while it is null, before
     * onActivityCreated and after onDetach, those taps do nothing.
     */
    private var mMainPageActivity: MainPageActivity? = null

    init {
        // Set in the initializer, so the name is in place before any lifecycle callback of the
        // base fragment runs.
        mAnalyticsName = TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomsFeesHelpInfoBinding.inflate(inflater, container, false)
        // binding was assigned on the line before, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reference is taken from the view model, so it is the value captured when the view
        // model was first created; the form link may be null.
        bindData(model.paymentReference, arguments?.getString(KEY_FORM_LINK))
        binding?.buttonClose?.setOnClickListener { mMainPageActivity?.switchBack() }
    }

    private fun bindData(paymentReference: String, formLink: String?) {
        binding?.let {
            // Nothing is loaded here, so the progress and the empty state stay hidden.
            it.progressBar.gone()
            it.viewEmpty?.gone()
            it.textViewTitle?.setText(R.string.package_detail_customs_help_info_title)
            // The reference is put into the HTML string resource before fromHtml turns the result
            // into styled text.
            it.txtText.text = getString(R.string.package_detail_customs_help_info_text, paymentReference).fromHtml()
            it.txtMoreAboutClearance.text = getString(R.string.package_detail_customs_help_info_more).fromHtml()
            // Without LinkMovementMethod the links in the parsed HTML would show but ignore taps.
            it.txtMoreAboutClearance.movementMethod = LinkMovementMethod.getInstance()
            // The form button is shown only when the parcel has a form link.
            it.buttonFormLink.visibleOrGone(!formLink.isNullOrBlank())
            it.buttonFormLink.setOnClickListener {
                // This runs only while the button is visible, which means formLink is neither null
                // nor blank.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formLink))
                // When no app can open the link, the tap does nothing instead of startActivity
                // throwing ActivityNotFoundException.
                if (intent.canBeHandled(requireContext())) {
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A cast to the nullable type: a null activity gives null, but an activity of any other
        // type throws ClassCastException.
        mMainPageActivity = activity as MainPageActivity?
        if (!mIsTablet) {
            // The stock navigation icon is removed because the custom view brings its own back
            // button.
            mToolbar.navigationIcon = null
            mActionBar.setDisplayUseLogoEnabled(false)
            mActionBar.setDisplayShowCustomEnabled(true)
            // The fragment root is passed only for layout params; attachToRoot false keeps the
            // view out of the fragment's hierarchy so it can go into the action bar.
            val newView = requireActivity().layoutInflater.inflate(R.layout.custom_view_toolbar_common, view as ViewGroup?, false)
            mButtonDrawer = newView.findViewById(R.id.button_back)
            mButtonDrawer?.setImageResource(R.drawable.icon_back)
            mButtonDrawer?.setOnClickListener { mMainPageActivity?.switchBack() }
            mTextViewTitle = newView.findViewById(R.id.text_view_title)
            mTextViewTitle?.setText(R.string.package_detail_customs_help_info_title)
            val layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mActionBar.setCustomView(newView, layoutParams)
        } else {
            // Match the header height to the app bar once laid out
            binding?.viewHeader?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The binding may already be gone if the view was destroyed before the
                        // first layout pass.
                        val header = binding?.viewHeader ?: return
                        val layoutParams = header.layoutParams
                        // If the activity has no app_bar view, the header keeps its current
                        // height.
                        layoutParams.height = requireActivity().findViewById<View>(R.id.app_bar)?.height ?: layoutParams.height
                        header.layoutParams = layoutParams
                        // The listener removes itself after the first pass, so the height is
                        // copied only once and not on every later layout.
                        header.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar view outlives this fragment's view.
        mButtonDrawer?.setOnClickListener(null)
        // Dropping the binding lets the view hierarchy be collected while the fragment object
        // itself may stay on the back stack.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The fragment keeps no reference to an activity it is no longer attached to.
        mMainPageActivity = null
    }

    companion object {
        private const val TAG = "CustomsFeesHelpInfoFragment"
        /**
         * Argument keys for callers that build this fragment's bundle; the package detail screen
         * puts the parcel's barcode under KEY_PAYMENT_REFERENCE.
         */
        const val KEY_PAYMENT_REFERENCE = "key_payment_reference"
        const val KEY_FORM_LINK = "key_form_link"
    }
}
