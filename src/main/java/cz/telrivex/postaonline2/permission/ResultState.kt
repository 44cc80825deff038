/*
 * Only two outcomes exist; nothing marks a request that is still waiting.
 */
package cz.telrivex.postaonline2.permission

/**
 * The outcome of asking for a runtime permission.
 */
enum class ResultState {
    GRANTED,
    DENIED,
}
