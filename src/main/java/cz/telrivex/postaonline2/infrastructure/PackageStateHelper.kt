package cz.telrivex.postaonline2.infrastructure

import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.webservice.model.PackageItemModel
import cz.telrivex.postaonline2.webservice.model.PackageItemStateModel

object PackageStateHelper {
    // 0 Stín zásilky
    const val PACKAGE_STATE_0_SHADOW = "0"

    // 1 Podání
    const val PACKAGE_STATE_1_SUBMIT = "1"

    // 2 Přeprava
    const val PACKAGE_STATE_2_TRANSFER = "2"

    // 3a Zásilka ve vyúčtovacím oddílu
    const val PACKAGE_STATE_3A_IN_DELIVERY = "3a"

    // 3b Zásilka uložena
    const val PACKAGE_STATE_3B_STORED = "3b"

    // 4a Zásilka doručena
    const val PACKAGE_STATE_4A_DELIVERED = "4a"

    // 4b Vyzvednuto
    const val PACKAGE_STATE_4B_PICKED_UP = "4b"

    // 4c Zásilka vrácena odesílateli
    const val PACKAGE_STATE_4C_RETURNED = "4c"

    // 4d Zásilka stornována
    const val PACKAGE_STATE_4D_CANCELLED = "4d"

    // Fa Zásilka ve vyúčtovacím oddílu – neúspěšná dodávka na adresu
    const val PACKAGE_STATE_FA_FAILED = "Fa"

    // Fb Zásilka uložena – neúspěšná dodávka
    const val PACKAGE_STATE_FB_FAILED_FULL = "Fb"
    const val DELIVERY_STATE_NONE = 0
    const val DELIVERY_STATE_POSTMAN = 1
    const val DELIVERY_STATE_STORED = 2


    @JvmStatic
    fun isFailedStateFull(packageState: String) = PACKAGE_STATE_FB_FAILED_FULL == packageState

    @JvmStatic
    fun processCurrentState(model: PackageItemModel) {
        model.isDirty = false
        var last: PackageItemStateModel? = null
        // Every entry is first cleared; the last one with a non-blank currentState then becomes
        // the only one marked, even if blank entries follow it.
        for (state in model.stateList) {
            // Set all to False
            state.isLast = false
            if (!StringUtils.isNullOrWhiteSpace(state.currentState)) {
                last = state
            }
        }
        // If every state is blank, no entry is marked and lastStateDate is left unchanged.
        if (last != null) {
            last.isLast = true
            // If item state is -3 and last state is Fb - could be dirty
            if (PACKAGE_STATE_FB_FAILED_FULL == last.currentState && "-3" == last.identifier) {
                // isDirty was reset at the start, so it stays true only when this case matches on
                // the current run.
                model.isDirty = true
            }
            // Also assign last state date
            model.lastStateDate = last.date
        }
    }

    @JvmStatic
    fun isCallable(deliveryState: Int): Boolean {
        return when (deliveryState) {
            PackageStateHelper.DELIVERY_STATE_NONE -> false
            else -> true
        }
    }

}
