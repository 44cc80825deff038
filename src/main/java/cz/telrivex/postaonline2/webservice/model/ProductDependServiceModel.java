/*
 * Holds one dependent service entry as its name and an int flag. The flag is stored as received
 * and is not interpreted here.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A dependent item of the pickup services (produktItemsDependService): its name and flag.
 */
public class ProductDependServiceModel {
    private String serviceName;
    private int flag;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
