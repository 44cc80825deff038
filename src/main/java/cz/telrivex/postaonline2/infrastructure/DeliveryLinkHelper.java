/*
 * Picks the web page link for a delivery code given as a string. Each of the eleven listed codes
 * has its own link, and any other code falls back to the general page. Comparison is exact, so a
 * padded or zero-prefixed code such as " 208" or "0208" gets the default link.
 */
package cz.telrivex.postaonline2.infrastructure;

public class DeliveryLinkHelper {
    private static final String LINK_URL_DEFAULT = "https://www.mail-carrier.example/sluzby/baliky";
    /**
     * Each constant is named after the code that selects it in getLinkUrl.
     */
    private static final String LINK_URL_208 = "https://www.mail-carrier.example/sluzby/baliky/cr/ems";
    private static final String LINK_URL_230 = "https://www.mail-carrier.example/sluzby/baliky/cr/obycejny-balik";
    private static final String LINK_URL_274 = "https://www.mail-carrier.example/sluzby/baliky/cr/balik-do-ruky";
    private static final String LINK_URL_275 = "https://www.mail-carrier.example/sluzby/baliky/cr/balik-na-postu";
    private static final String LINK_URL_276 = "https://www.mail-carrier.example/sluzby/baliky/cr/balik-expres";
    private static final String LINK_URL_222 = "https://www.mail-carrier.example/sluzby/baliky/cr/doporuceny-balicek";
    private static final String LINK_URL_232 = "https://www.mail-carrier.example/sluzby/baliky/cr/cenny-balik";
    private static final String LINK_URL_258 = "https://www.mail-carrier.example/sluzby/baliky/zahranici/ems-do-zahranici";
    private static final String LINK_URL_280 = "https://www.mail-carrier.example/sluzby/baliky/zahranici/standardni-balik-do-zahranici";
    private static final String LINK_URL_282 = "https://www.mail-carrier.example/sluzby/baliky/zahranici/cenny-balik-do-zahranici";
    private static final String LINK_URL_285 = "https://www.mail-carrier.example/sluzby/baliky/zahranici/obchodni-balik-do-zahranici";

    public static String getLinkUrl(final String deliveryCode) {
        // A switch on a String calls hashCode on it, so a null code throws NullPointerException
        // instead of reaching the default.
        switch (deliveryCode) {
            case "208": return LINK_URL_208;
            case "230": return LINK_URL_230;
            case "274": return LINK_URL_274;
            case "275": return LINK_URL_275;
            case "276": return LINK_URL_276;
            case "222": return LINK_URL_222;
            case "232": return LINK_URL_232;
            case "258": return LINK_URL_258;
            case "280": return LINK_URL_280;
            case "282": return LINK_URL_282;
            case "285": return LINK_URL_285;
            // For example, "999" or "208 " lands here and returns the general page.
            default: return LINK_URL_DEFAULT;
        }
    }
}
