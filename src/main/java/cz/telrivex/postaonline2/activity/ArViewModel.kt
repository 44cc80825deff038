/*
 * Holds the AR group backend id given as a constructor parameter.
 */
package cz.telrivex.postaonline2.activity

import cz.telrivex.postaonline2.viewmodel.BaseViewModel

class ArViewModel(
    val groupBackendId: String
) : BaseViewModel()
