/*
 * RecyclerView adapter that shows one image per name in imageNames. Each name is matched by
 * backendId against the current value of launchersLiveData, and the launcher's file is loaded into
 * the row with Glide. Replacing imageNames rebinds the whole list.
 */
package cz.telrivex.postaonline2.ar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.database.entity.ArLauncherEntity
import cz.telrivex.postaonline2.webservice.taskV2.ar.ArLaunchersTaskV2

class ImageRecyclerViewAdapter(
    private val context: Context,
    val backendGroupId: String,
    val launchersLiveData: MutableLiveData<List<ArLauncherEntity>>,
    imageNames: List<String>
) :
    RecyclerView.Adapter<ImageRecyclerViewAdapter.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every visible row is rebound after a replacement.
     */
    var imageNames: List<String> = imageNames
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageNameAtPosition = imageNames[position]
        // Returns without touching the holder when the LiveData has no value, no launcher matches,
        // or no file is found. A recycled row then keeps whatever image it showed before.
        val item = launchersLiveData.value?.firstOrNull { it.backendId == imageNameAtPosition }
            ?: return

        val file = ArLaunchersTaskV2.getLauncherFileFrom(context, item) ?: return

        Glide
            .with(context)
            .asDrawable()
            .load(file)
            .into(holder.imageView)
    }

    /**
     * The count follows imageNames, not the launcher list, so names without a matching launcher
     * still take up rows.
     */
    override fun getItemCount(): Int {
        return imageNames.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image_view)
    }
}
