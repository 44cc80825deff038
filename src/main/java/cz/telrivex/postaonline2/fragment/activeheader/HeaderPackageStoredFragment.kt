/*
 * Shows a header for a stored package, using a Koin-supplied view model that is bound into the
 * layout through data binding. setPackage can be called before the fragment is attached. In that
 * case the package is held and handed over in onActivityCreated, just before the view model loads.
 * The view model's actions come back as HeaderPackageStoredFragmentAction values. The fragment
 * turns each one into a phone dial, a QR code screen or a switch to the post office detail in
 * MainPageActivity.
 */
package cz.telrivex.postaonline2.fragment.activeheader

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.PackageQrCodeActivity
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity
import cz.telrivex.postaonline2.databinding.HeaderPackageStoredBinding
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.utils.isDeviceTablet
import cz.telrivex.postaonline2.utils.logCustomEvent
import cz.telrivex.postaonline2.utils.tryDialPhoneNumber
import org.koin.androidx.viewmodel.ext.android.viewModel

class HeaderPackageStoredFragment : BaseUIFragment() {

    private val viewModel: HeaderPackageStoredFragmentViewModel by viewModel()
    private lateinit var binding: HeaderPackageStoredBinding
    /**
     * Holds the package and storing post received while detached. It is null once they are
     * delivered or when nothing is waiting.
     */
    private var pendingPackage: Pair<PackageItem, PostOffice?>? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.header_package_stored,
                container,
                false
        )
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observing with the view lifecycle removes the observer when the view is destroyed, so a
        // re-created view does not get two observers.
        viewModel.action.observe(viewLifecycleOwner, { action ->
            when (action) {
                is HeaderPackageStoredFragmentAction.CallPost -> callPost()
                is HeaderPackageStoredFragmentAction.ShowCode -> navigateToQrCode(action.packageItem)
                is HeaderPackageStoredFragmentAction.NavigateToOfficeDetail -> navigateToPostOfficeDetail(action.postcode)
            }
        })



    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Handed over before load, so that first load uses the package given while detached.
        pendingPackage?.let { (packageInfo, storingPost) -> viewModel.setPackage(packageInfo, storingPost) }
        // Cleared so the held package is applied only once.
        pendingPackage = null
        viewModel.load()
    }

    private fun navigateToPostOfficeDetail(postcode: String?) {
        postcode?.let {
            val fragmentData = Bundle()
            fragmentData.putString("PostOffice", it)
            // Marks the post office list as the source for the detail screen.
            fragmentData.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST)
            (activity as MainPageActivity?)?.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, fragmentData, BaseBottomBarActivity.QUEUE_ACTION_RESET)
        }
    }

    private fun navigateToQrCode(packageInfo: PackageItem) {
        logCustomEvent("ZkvQrClick")

        // Tablets show the code as a fragment inside the main activity. Phones open
        // PackageQrCodeActivity with the package as an extra.
        if (requireContext().isDeviceTablet()) {
            val fragmentData = Bundle()
            fragmentData.putSerializable("package", packageInfo)

            (activity as MainPageActivity?)?.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_QR_CODE, fragmentData, BaseBottomBarActivity.QUEUE_ACTION_ADD)
        } else {
            val intent = Intent(context, PackageQrCodeActivity::class.java)
            intent.putExtra("package", packageInfo)
            startActivity(intent)
        }
    }

    private fun callPost() {
        // Does nothing when the view model has no phone number for the storing post.
        viewModel.storingPostPhone?.let {  phone ->  requireContext().tryDialPhoneNumber(phone) }
    }

    fun setPackage(packageInfo: PackageItem, storingPost: PostOffice?) {
        // When the fragment is not attached the package is only kept, and onActivityCreated hands
        // it to the view model before its load.
        if (!isAdded) {
            pendingPackage = packageInfo to storingPost
            return
        }
        viewModel.setPackage(packageInfo, storingPost)
        // Loads only while the fragment UI is active. Otherwise the package is only set on the
        // view model.
        if (isFragmentUIActive)
            viewModel.load()
    }

}
