package cz.telrivex.postaonline2.fragment.customs

import cz.telrivex.postaonline2.viewmodel.BaseViewModel

/**
 * Holds the reference the customs payment is made under (the parcel number), read from the
 * fragment arguments at creation so it survives configuration changes.
 */
class CustomsFeesHelpInfoViewModel(
    val paymentReference: String
) : BaseViewModel()
