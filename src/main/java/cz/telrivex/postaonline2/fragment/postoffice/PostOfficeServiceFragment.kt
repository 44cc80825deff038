/*
 * Shows a post office's pickup and parcel options as yes/no icons with matching texts, and lists
 * its services in a RecyclerView. onActivityCreated reads the office and page tag from the
 * arguments, builds the adapter, and then fills the views. setPostOffice later replaces the office
 * and reuses that adapter, so it must run after onActivityCreated. currentPostOffice is the state
 * that both the list setup and updatePostOfficeInfo read.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.adapter.PostOfficeServiceAdapter
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeServiceBinding
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment
import cz.telrivex.postaonline2.infrastructure.PostOfficeReceiveMultipleHelper
import cz.telrivex.postaonline2.model.PostOffice

class PostOfficeServiceFragment : BaseUIFragment() {

    /**
     * This is assigned in onCreateView, and any access before that throws.
     */
    private lateinit var binding: FragmentPostOfficeServiceBinding
    private var currentPostOffice: PostOffice? = null
    /**
     * The adapter is kept so that setPostOffice can swap the service list without building a new
     * adapter.
     */
    private var adapter: PostOfficeServiceAdapter? = null

    private fun setYesNoIcon(imageView: ImageView, yes: Boolean) {
        imageView.setImageResource(if (yes)
            R.drawable.icon_yes
        else
            R.drawable.icon_no)
    }

    private fun updatePostOfficeInfo() {
        // With no office, the views keep their inflated defaults.
        val postOffice = currentPostOffice ?: return

        binding.textViewReceiveMultiple.text = PostOfficeReceiveMultipleHelper.getString(context, postOffice)
        binding.textViewAcceptToHand.text = getString(if (postOffice.isDthIsReceive) R.string.post_office_service_accept_to_hand else R.string.post_office_service_no_accept_to_hand)
        binding.textViewDepositToPost.text = getString(if (postOffice.isDtpoIsStoring) R.string.post_office_service_deposit_to_post else R.string.post_office_service_no_deposit_to_post)
        // The icon shows yes unless the helper's isEmpty reports the office as empty.
        setYesNoIcon(binding.imageViewReceiveMultiple, !PostOfficeReceiveMultipleHelper.isEmpty(postOffice))
        setYesNoIcon(binding.imageViewAcceptToHand, postOffice.isDthIsReceive)
        setYesNoIcon(binding.imageViewDepositToPost, postOffice.isDtpoIsStoring)

        // The parcel sections are hidden completely when the flag is false, instead of being
        // marked with a no icon.
        binding.viewParcelService.visibility = if (postOffice.isParcelServiceInternalOrExternal) View.VISIBLE else View.GONE
        binding.viewParcelServiceBox.visibility = if (postOffice.isParcelServiceBox) View.VISIBLE else View.GONE
        setYesNoIcon(binding.imageViewParcelRetail, postOffice.parcelRetail)
        binding.textViewParcelRetail.text = getString(if (postOffice.parcelRetail) R.string.post_office_service_parcel_retail_accepted else R.string.post_office_service_parcel_retail_not_accepted)
    }

    private fun prepareRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The size is not fixed, so the RecyclerView may resize when setPostOffice changes the
            // list length.
            setHasFixedSize(false)

            // This needs a non-null office, so the "PostOffice" argument must be present by this
            // point.
            val serviceList = currentPostOffice!!.serviceList
            this@PostOfficeServiceFragment.adapter = PostOfficeServiceAdapter(serviceList)
            this.adapter = this@PostOfficeServiceFragment.adapter
        }
    }

    fun setPostOffice(postOffice: PostOffice?) {
        currentPostOffice = postOffice
        // Both the adapter and the new office must be non-null here, or this throws
        // NullPointerException.
        adapter!!.setServiceList(currentPostOffice!!.serviceList)
        updatePostOfficeInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPostOfficeServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The arguments must exist, because arguments!! throws otherwise.
        arguments!!.run {
            // A missing key casts to null, and prepareRecyclerView then fails when it reads the
            // service list.
            currentPostOffice = getSerializable("PostOffice") as PostOffice?
            view?.tag = getInt("PageTag")
        }
        prepareRecyclerView()
        updatePostOfficeInfo()
    }

    companion object {
        private const val TAG = "PostOfficeServiceFragment"
    }

    init {
        mAnalyticsName = "PostOfficeServiceFragment"
    }
}
