/*
 * Holds the post office that the fragment's Koin factory passes at creation.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class PostOfficeOtherViewModel(val postOffice: PostOffice) : BaseViewModel()
