/*
 * Callback told when a package evaluation ends and whether it succeeded.
 */
package cz.telrivex.postaonline2.interfaces;

public interface IPackageEvaluationListener
{
	void onPackageEvaluationEnded(boolean success);
}
