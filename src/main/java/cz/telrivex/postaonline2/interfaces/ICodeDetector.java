package cz.telrivex.postaonline2.interfaces;

/**
 * Each implementation checks a code against its own format.
 */
public interface ICodeDetector
{
	/**
	 * Valids given code in this class way
	 * @param code Code to valid
	 * @return True if is valid in this class
	 */
	boolean isValid(String code);
}
