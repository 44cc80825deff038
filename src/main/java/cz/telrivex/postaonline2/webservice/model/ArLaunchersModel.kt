/*
 * Gson mapping for the AR launcher JSON: a top-level array becomes ArLaunchersModel, each element
 * becomes a Group, and each group's list_launchers becomes Launcher entries. Every property is
 * nullable because Gson leaves absent keys as null. The extension functions in ArLaunchersModelKt
 * replace those nulls with defaults.
 */
package cz.telrivex.postaonline2.webservice.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Extending ArrayList lets a bare top-level JSON array deserialize directly into this type, with
 * no wrapper object.
 */
class ArLaunchersModel : ArrayList<ArLaunchersModel.Group>() {
    /**
     * Unlike the other properties, dateUpdated is internal, so it is visible only inside this
     * module.
     */
    data class Group(
            @SerializedName("id") var id: String?,
            @SerializedName("order") var order: Int?,
            @SerializedName("is_visible") var isVisible: Boolean?,
            @SerializedName("title_cs") var titleCs: String?,
            @SerializedName("title_en") var titleEn: String?,
            @SerializedName("description_cs") var descriptionCs: String?,
            @SerializedName("description_en") var descriptionEn: String?,
            @SerializedName("image_group") var imageGroup: String?,
            @SerializedName("d_created") var dateCreated: Date?,
            @SerializedName("d_updated") internal var dateUpdated: Date?,
            @SerializedName("list_launchers") var listLaunchers: List<Launcher>?
    )

    /**
     * One launcher within a group. launcherType stays a raw string here and becomes an enum only
     * through toLauncherType during mapping.
     */
    data class Launcher(
            @SerializedName("id") var id: String?,
            @SerializedName("title_cs") var titleCs: String?,
            @SerializedName("title_en") var titleEn: String?,
            @SerializedName("description_cs") var descriptionCs: String?,
            @SerializedName("description_en") var descriptionEn: String?,
            @SerializedName("launcher_type") var launcherType: String?,
            @SerializedName("image_launcher") var imageLauncher: String?,
            @SerializedName("image_model_thumbnail") var imageModelThumbnail: String?,
            @SerializedName("file_model") var fileModel: String?,
            @SerializedName("model_size") var modelSize: Long?,
            @SerializedName("d_created") var dateCreated: Date?,
            @SerializedName("d_updated") var dateUpdated: Date?
    )
}
