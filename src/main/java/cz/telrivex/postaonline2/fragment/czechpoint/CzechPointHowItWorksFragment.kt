/*
 * Shows a fixed explanatory screen. Once the view exists, five text views are filled from HTML
 * string resources. Once the activity is attached, the back button is wired up, and on phones the
 * activity's action bar and toolbar are set up too. On phones, the action bar title shown before
 * this screen opened is kept in lastTitle and written back when the view is destroyed, so the
 * previous screen gets its title back.
 */
package cz.telrivex.postaonline2.fragment.czechpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.databinding.FragmentCzechPointHowItWorksBinding
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.utils.fromHtml

class CzechPointHowItWorksFragment : BaseDetailFragment() {
    private var mParentActivity: MainPageActivity? = null
    private var binding: FragmentCzechPointHowItWorksBinding? = null
    private var isDestroyed = false
    /**
     * Title the action bar showed before this screen replaced it. It stays empty if that title was
     * null or if the phone branch never ran.
     */
    private var lastTitle: CharSequence = ""
    private val TAG = "CzechPointHowItWorksFragment"

    init {
        // The analytics name is fixed at construction, before any lifecycle callback runs.
        mAnalyticsName = TAG
    }

    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCzechPointHowItWorksBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mParentActivity = requireActivity() as MainPageActivity

        binding?.buttonBack?.setOnClickListener {
            mParentActivity?.onBackPressed()
        }

        // On phones this screen takes over the activity's shared action bar and toolbar, so it
        // saves the title and sets the title and navigation icon here. The tablet branch touches
        // only the layout's own back button.
        if (!mIsTablet) {
            val actionBar = mParentActivity?.supportActionBar
            // Read before the title is overwritten, so that returnLastTitle can restore it.
            lastTitle = actionBar?.title ?: ""
            actionBar?.title = getString(R.string.verified_contacts_common_how_it_works)

            mToolbar = mParentActivity?.findViewById(R.id.toolbar)
            mToolbar?.setNavigationIcon(R.drawable.icon_back)
            mToolbar?.setNavigationOnClickListener {
                mParentActivity?.onBackPressed()
            }
            actionBar?.setDisplayUseLogoEnabled(false)
        } else {
            binding?.buttonBack?.setOnClickListener {
                mParentActivity?.onBackPressed()
            }
        }
    }

    //endregion

    //region helpers
    private fun bindViews() {
        // Returns early if the view has not been inflated.
        binding ?: return

        // Each paragraph is a string resource holding markup, converted with fromHtml before
        // display. A view that is absent from the binding is skipped.
        binding?.txtHiwTop?.let {
            val html = getString(R.string.czech_point_how_it_works_text_top)
            it.text = html.fromHtml()
        }

        binding?.txtHiw1?.let {
            val html = getString(R.string.czech_point_how_it_works_text_1)
            it.text = html.fromHtml()
        }

        binding?.txtHiw2?.let {
            val html = getString(R.string.czech_point_how_it_works_text_2)
            it.text = html.fromHtml()
        }

        binding?.txtHiw3?.let {
            val html = getString(R.string.czech_point_how_it_works_text_3)
            it.text = html.fromHtml()
        }

        binding?.txtHiwBottom?.let {
            val html = getString(R.string.czech_point_how_it_works_text_bottom)
            it.text = html.fromHtml()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the saved title after super, so the earlier screen shows its own title again
        // once this view is gone.
        returnLastTitle()
    }

    private fun returnLastTitle() {
        if (!mIsTablet) {
            mParentActivity?.supportActionBar?.title = lastTitle
        }
    }
    //endregion
}
