/*
 * Keeps the customs total and fee list that the fragment passes through Koin parameters.
 */
package cz.telrivex.postaonline2.fragment.customs

import cz.telrivex.postaonline2.model.PackageCustomsFee
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class CustomsFeesDetailViewModel(
    val total: Double,
    val fees: ArrayList<PackageCustomsFee>
) : BaseViewModel()
