package cz.telrivex.postaonline2.webservice.utils

/**
 * Outcome of a service or database task, handed to its result delegate.
 */
enum class LoadStatus {
    /** The call was answered and its result read. */
    SUCCESS,
    /** The server answered, but not with a usable result. */
    FAILED,
    /** The call or the reading of its answer threw while the device was online. */
    EXCEPTION,
    /** The task was cancelled before it finished. */
    CANCELED,
    /** The call failed and the device has no network. */
    OFFLINE,
    /** The server refused the installation (HTTP 401). */
    INVALID_SESSION
}
