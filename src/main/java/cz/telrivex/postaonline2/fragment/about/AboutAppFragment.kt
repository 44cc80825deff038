/*
 * Shows the About screen: a version line, buttons that open external documents in a browser, and a
 * button that switches to the help page. onCreateView copies the bound views into nullable fields.
 * onViewCreated fills in the version text and makes it open the debug screen. onActivityCreated
 * caches the host as MainPageActivity, styles the toolbar and then wires the buttons. onDetach
 * clears the cached activity, and the help button checks for that before using it.
 */
package cz.telrivex.postaonline2.fragment.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity
import cz.telrivex.postaonline2.databinding.FragmentAboutAppBinding
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment
import cz.telrivex.postaonline2.utils.navigateToDebugScreen
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder

class AboutAppFragment : BaseMainPageFragment() {
    // links
    private var mTextVersion: TextView? = null
    private var mButtonInstabug: View? = null
    private var mButtonGdpr: View? = null
    private var mButtonAccessibilityStatement: View? = null
    private var mButtonUsefulInformation: View? = null
    // other
    private var mMainPageActivity: MainPageActivity? = null



    /**
     * Runs from onActivityCreated, after onCreateView has filled the fields. Safe calls skip any
     * button that was never assigned.
     */
    private fun prepareButtons() {
        mButtonInstabug?.setOnClickListener{
        }
        mButtonGdpr?.setOnClickListener{
            // ACTION_VIEW leaves it to whatever installed app handles the address to open the
            // document.
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(GDPR_LINK)
            )
            startActivity(browserIntent)
        }
        mButtonAccessibilityStatement?.setOnClickListener{
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(ACCESSIBILITY_STATEMENT_LINK)
            )
            startActivity(browserIntent)
        }
        mButtonUsefulInformation?.setOnClickListener{
            if(mMainPageActivity != null && null != mMainPageActivity) {
                // Passes null as the second argument. The queue action is REPLACE when mIsTablet
                // is set and ADD otherwise.
                mMainPageActivity!!.switchToFragment(
                    BaseBottomBarActivity.FRAGMENT_HELP_PAGE,
                    null,
                    if (mIsTablet) BaseBottomBarActivity.QUEUE_ACTION_REPLACE else BaseBottomBarActivity.QUEUE_ACTION_ADD
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAboutAppBinding.inflate(inflater)
        inflater.inflate(R.layout.fragment_about_app, container, false)
        // links
        mButtonGdpr = binding.buttonGdpr
        mButtonUsefulInformation = binding.buttonUserfulInformation
        mButtonAccessibilityStatement = binding.buttonAccessibilityStatement
        mTextVersion = binding.textVersion

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        // The app_version format receives, in order, versionName, versionCode, a fixed number and
        // ServerUrlBuilder.serverInfo, so its placeholders must match those four values.
        mTextVersion?.text = String.format(getString(R.string.app_version), packageInfo.versionName, packageInfo.versionCode, 26, ServerUrlBuilder.serverInfo)
        // Tapping the version line opens the debug screen.
        mTextVersion?.setOnClickListener { requireActivity().navigateToDebugScreen() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The nullable cast accepts a null activity but throws if the host is some other activity
        // type.
        mMainPageActivity = activity as MainPageActivity?
        mActionBar.setDisplayUseLogoEnabled(false)

        mToolbar.setTitleTextColor(
            resources.getColor(R.color.colorAccent)
        )
        mToolbar.title = getString(R.string.about_app_title)

        prepareButtons()
    }

    override fun onDetach() {
        super.onDetach()
        mMainPageActivity = null
    }

    companion object {
        private const val TAG = "AboutAppFragment"
        private const val GDPR_LINK = "https://www.ceskaposta.cz/documents/10180/2734944/GDPR-MA.pdf"
        private const val ACCESSIBILITY_STATEMENT_LINK = "https://www.ceskaposta.cz/prohlaseni-o-pristupnosti"
    }

    init {
        // Runs at construction and sets the analytics name field inherited from the base fragment.
        mAnalyticsName = "AboutAppFragment"
    }
}
