package cz.telrivex.postaonline2.webservice.model;

import java.util.List;

/**
 * JSON objekt pro vložení celních informací o balíkách.
 */
public class PackageItemCustomsInfoModel {

    public Double total;
    /**
     * Null, not empty, when no fees are sent.
     */
    public List<PackageItemCustomsFeeModel> fees = null;

}
