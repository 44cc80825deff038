/*
 * Adds a boxed Boolean state to Checkable, leaving room for null besides true and false.
 */
package cz.telrivex.postaonline2.customview.indeterminatecheckbox;

import android.widget.Checkable;

public interface IndeterminateCheckable extends Checkable {
	public Boolean getState();
	public void setState(Boolean state);
}
