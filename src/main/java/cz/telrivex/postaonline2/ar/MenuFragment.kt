/*
 * Declares an empty fragment with no behavior beyond the base Fragment.
 */
package cz.telrivex.postaonline2.ar

import androidx.fragment.app.Fragment

class MenuFragment : Fragment()
