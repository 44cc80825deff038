package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;

/**
 * Maps two-level pickup codes (state, stateDetail) to a coarse outcome constant. The codes below
 * must stay in step with getPickupStateString, which groups the same "5S" details into display
 * texts.
 */
public class PickupStateHelper {

    public static final int PICKUP_STATE_UNKNOWN = 0;
	public static final int PICKUP_STATE_SUCCESS = 1;
    public static final int PICKUP_STATE_FAIL = 2;
    public static final int PICKUP_STATE_INTERMEDIATE = 3;

    /**
     * Method, that detect, what state the pickup is currently in
     * and returns the corresponding constant
     * @param state First level (interval) state
     * @param stateDetail Second level state
     * @return Pickup state (SUCCESS/FAIL/INTERMEDIATE) or UNKNOWN, if no known state is detected
     */
    public static int detectPickupState(String state, String stateDetail) {

	    // A null in either level cannot match any known pair, so the outcome is UNKNOWN rather
	    // than an exception from equals or switch.
	    if (stateDetail == null || state == null) return PICKUP_STATE_UNKNOWN;

        // State "21" counts only with detail "00" or "02". Any other detail under "21" falls
        // through to UNKNOWN.
        if (state.equals("21") && (stateDetail.equals("00") || stateDetail.equals("02")))
            return PICKUP_STATE_INTERMEDIATE; // Zásilka předána do pošty | Na poštu - předána

	    if(state.equals("5S"))
	    {
		    // Details not listed here, and any state other than "21" or "5S", end as UNKNOWN. A
		    // new code therefore has to be added here explicitly to be classified.
		    switch (stateDetail) {
			    case "06": //Objednávka zvednutí
			    case "00": //Objednáno
			    case "01": //Zavedeno
			    case "02":
			    case "03": //Odvolané
			    case "04": //Provedeno
			    case "05": //Disponováno
                case "07": //Nahrazená objedn.

			    case "20": //Nezpracováno
			    case "21": //Zpracováno
			    case "22": //Převzato
			    case "23": //Zpracováno
			    case "24": //Zpracov. hotovost
			    case "25": //Zpracov. úhrada z účtu
			    case "26": //Zpracov. doběr
			    case "27": //Zpracov. úhrada
			    case "31": //Zaúčtováno
			    case "32": //Zaúčtováno
			    case "33": //Zaúčtováno

			    case "43": //Odloženo
			    case "44": //Odloženo
			    case "45": //Odloženo
				    // Ordered, processed and postponed pickups are all still in progress.
				    return PICKUP_STATE_INTERMEDIATE;
			    case "41": //Úspěšně
				    return PICKUP_STATE_SUCCESS;

			    case "08": //Zrušeno
			    case "42": //Neúspěšně
			    case "51": //Dočasně
			    case "52": //Dočasně
			    case "53": //Dočasně
			    case "54": //Dočasně
			    case "55": //Dočasně
			    case "56": //Dočasně
			    case "57": //Dočasně
			    case "58": //Dočasně
			    case "60": //Nabídnuto
			    case "91": //Stáhnuto z nabídky
				    // Cancelled, failed, temporary, offered and withdrawn details all count as a
				    // failed pickup.
				    return PICKUP_STATE_FAIL;
		    }
	    }

        return PICKUP_STATE_UNKNOWN;
    }

	/**
	 * Method, that detect, what state the pickup is currently in
	 * and returns the corresponding string in clear text
	 * @param state First level (interval) state
	 * @param stateDetail Second level state
	 * @return String, describing the pickup state
	 */
	public static String getPickupStateString(Context context, String state, String stateDetail) {

		// Returns null, not a text, for missing or unrecognised codes. Callers must handle null.
		if (stateDetail == null || state == null) return null;

		if (state.equals("21") && (stateDetail.equals("00") || stateDetail.equals("02")))
			return context.getString(R.string.pickup_status_handled_in); // Na poštu - předána

		if(state.equals("5S"))
		{
			// The grouping here is finer than in detectPickupState. For example, "03" counts as
			// INTERMEDIATE there but shows the postponed text here.
			switch (stateDetail) {
				case "06":
				case "00":
					return context.getString(R.string.pickup_status_ordered);
				case "01":
				case "02":
				case "04":
				case "05":
				case "07":

				case "20":
				case "21":
				case "22":
				case "23":
				case "24":
				case "25":
				case "26":
				case "27":
				case "31":
				case "32":
				case "33":
					return context.getString(R.string.pickup_status_confirmed);
				case "03":
					return context.getString(R.string.pickup_status_postponed);
				case "51":
				case "52":
				case "53":
				case "54":
				case "55":
				case "56":
				case "57":
				case "58":
					return context.getString(R.string.pickup_status_withdrawn_handing);
				case "60":
					return context.getString(R.string.pickup_status_withdrawn_handing);
				case "41":
					return context.getString(R.string.pickup_status_successful);
				case "42":
					return context.getString(R.string.pickup_status_failed);
				case "43":
				case "44":
				case "45":
					return context.getString(R.string.pickup_status_client_postponed);
				case "08":
					return context.getString(R.string.pickup_status_canceled);
				case "91":
					return context.getString(R.string.pickup_status_withdrawn_pickup);
			}
		}
		return null;
	}
}
