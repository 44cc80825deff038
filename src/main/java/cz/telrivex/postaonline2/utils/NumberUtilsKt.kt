/*
 * Formats a Double as Czech koruna text and ensures there is a space between a leading currency
 * symbol and the amount.
 */
package cz.telrivex.postaonline2.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

val LOCALE_CZECH = Locale("cs", "CZ")

fun formatCzechCurrencyValue(value: Double?) =
        NumberFormat.getCurrencyInstance().let {
            val currency = Currency.getInstance(LOCALE_CZECH)
            it.currency = currency
            it.format(value ?: 0.0).let { s ->
                val currencySymbol = currency.symbol
                // Only a plain space counts here. For example, CZK1,234.50 splits on the symbol
                // into an empty part and 1,234.50, and becomes CZK 1,234.50. A symbol placed after
                // the amount leaves s unchanged.
                if (s.split(" ").size > 1) {
                    // output already contains a space
                    s
                } else {
                    // currency symbol at first position without a space - fix output
                    s.split(currencySymbol).let { l ->
                        if (l.size == 2 && l[0] == "") {
                            currencySymbol + " " + l[1]
                        } else {
                            s
                        }
                    }
                }
            }
        }
