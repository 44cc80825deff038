/*
 * Contract for handling a back press, told whether the user caused it.
 */
package cz.telrivex.postaonline2.interfaces;

public interface IOnBackPressed
{
	boolean onBackPressed(boolean fromUser);
}
