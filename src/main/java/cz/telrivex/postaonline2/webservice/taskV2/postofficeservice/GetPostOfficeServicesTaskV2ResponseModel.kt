/*
 * A serializable list of PostOfficeService entries. Every overridden member only calls the
 * ArrayList version, so it behaves exactly like a plain ArrayList.
 */
package cz.telrivex.postaonline2.webservice.taskV2.postofficeservice

import java.io.Serializable

class GetPostOfficeServicesTaskV2ResponseModel : ArrayList<PostOfficeService>(), Serializable {
    override fun contains(element: PostOfficeService): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: PostOfficeService): Int = super.indexOf(element)

    override fun lastIndexOf(element: PostOfficeService): Int = super.lastIndexOf(element)

    override fun remove(element: PostOfficeService): Boolean = super.remove(element)

    override fun removeAt(index: Int): PostOfficeService = super.removeAt(index)
}
