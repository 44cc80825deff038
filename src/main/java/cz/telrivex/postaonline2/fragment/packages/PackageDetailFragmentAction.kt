/*
 * Lists the one-off events the package detail view model sends for the fragment to handle.
 */
package cz.telrivex.postaonline2.fragment.packages

sealed class PackageDetailFragmentAction {
    object ProcessZkvMessageClick : PackageDetailFragmentAction()
    object NavigateToPackageQrCodeActivity : PackageDetailFragmentAction()
    object ShowPaymentInformation : PackageDetailFragmentAction()
}
