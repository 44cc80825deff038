/*
 * Possible results of an ARCore availability check, including checking and timed-out states.
 */
package cz.telrivex.postaonline2.fragment.ar

enum class ArCoreAvailability {
    OK, INSTALL_REQUESTED, NOT_INSTALLED, UNSUPPORTED, UNKNOWN, UNKNOWN_TIMED_OUT, UNKNOWN_CHECKING
}
