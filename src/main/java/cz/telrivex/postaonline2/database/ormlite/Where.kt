/*
 * Extension helpers on ORMLite's Where builder: list-based and/or, a shortcut for comparing a
 * column to true, and a choice between eq and ne driven by a flag.
 */
package cz.telrivex.postaonline2.database.ormlite

import com.j256.ormlite.stmt.Where

fun <T, ID> Where<T, ID>.and(operands: List<Where<T, ID>>) = when {
    // ORMLite's and/or take at least two clauses, so an empty or one-element list returns the
    // receiver unchanged; four clauses become and(c0, c1, c2, c3).
    operands.isEmpty() || operands.size == 1 -> this
    else -> and(operands[0], operands[1], *operands.drop(2).toTypedArray())
}

fun <T, ID> Where<T, ID>.or(operands: List<Where<T, ID>>) = when {
    operands.isEmpty() || operands.size == 1 -> this
    else -> or(operands[0], operands[1], *operands.drop(2).toTypedArray())
}

fun <T, ID> Where<T, ID>.eqTrue(columnName: String) = eq(columnName, true)

fun <T, ID> Where<T, ID>.equality(columnName: String, value: Any?, isEqual: Boolean) = if (isEqual) {
    eq(columnName, value)
} else {
    ne(columnName, value)
}
