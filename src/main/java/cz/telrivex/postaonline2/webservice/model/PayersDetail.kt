package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.model.PackageCustomsFee

/** A customs fee line of a parcel, as the fee screen's view model takes it. */
typealias PayersDetail = PackageCustomsFee
