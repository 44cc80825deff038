/*
 * Maps a ticket activity code (done, waiting, current) to display text and a color;
 * getActivityColor resolves the resource id from getActivityColorRes into a color value through
 * the context resources.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;

import cz.telrivex.postaonline2.R;

public class TicketStateHelper
{
	public static final int ACTIVITY_DONE = 0;
	public static final int ACTIVITY_WAITING = 1;
	public static final int ACTIVITY_CURRENT = 2;

	public static final int VALIDITY_INVALID = 0;
	public static final int VALIDITY_VALID = 1;

	public static String getActivityText(Context context, int activity)
	{
		switch (activity)
		{
			case ACTIVITY_DONE:
				return context.getString(R.string.ticket_state_done);
			case ACTIVITY_WAITING:
				return context.getString(R.string.ticket_state_waiting);
			case ACTIVITY_CURRENT:
				return context.getString(R.string.ticket_state_current);
			// Unknown activity codes give null text, so callers must handle null.
			default:
				return null;
		}
	}

	public static int getActivityColor(Context context, int activity)
	{
		int colorId = getActivityColorRes(activity);

		return context.getResources().getColor(colorId);
	}

	public static int getActivityColorRes(int activity)
	{
		switch (activity)
		{
			case ACTIVITY_DONE:
				return R.color.ticket_color_done;
			case ACTIVITY_WAITING:
				return R.color.ticket_color_waiting;
			case ACTIVITY_CURRENT:
				return R.color.ticket_color_current;
			default:
				// Unknown codes fall back to the grey text color instead of null, unlike
				// getActivityText.
				return R.color.colorText_grey;
		}
	}
}
