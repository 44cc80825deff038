/*
 * Defines the three actions the header fragment handles: showing a package code, calling the
 * storing post, opening an office detail.
 */
package cz.telrivex.postaonline2.fragment.activeheader

import cz.telrivex.postaonline2.model.PackageItem

sealed class HeaderPackageStoredFragmentAction {
    class ShowCode(val packageItem: PackageItem) : HeaderPackageStoredFragmentAction()
    object CallPost : HeaderPackageStoredFragmentAction()
    class NavigateToOfficeDetail(val postcode: String) : HeaderPackageStoredFragmentAction()
}
