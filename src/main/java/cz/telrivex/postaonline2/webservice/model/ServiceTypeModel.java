/*
 * Holds a transaction code, a country id and a prefix as plain values, with no logic.
 */
package cz.telrivex.postaonline2.webservice.model;

@SuppressWarnings("unused")
public class ServiceTypeModel {
    private String transactionCode;
    /**
     * Primitive int, so a country id that was never set reads as 0, indistinguishable from an
     * explicit 0.
     */
    private int transactionCountryId;
    private String prefix;

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public int getTransactionCountryId() {
        return transactionCountryId;
    }

    public void setTransactionCountryId(int transactionCountryId) {
        this.transactionCountryId = transactionCountryId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
