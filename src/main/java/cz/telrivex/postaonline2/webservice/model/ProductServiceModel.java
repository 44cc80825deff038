/*
 * Carries one service as the server sent it, with its sequence, ids, names, flag and group. It
 * also carries its current state in the pickup form, checked and disabled, so one object holds
 * both the reply and the user's choice.
 */
package cz.telrivex.postaonline2.webservice.model;

/**
 * A service offered for a pickup parcel (produktSluzbyProduktu). flag tells how the service is
 * offered (for example 2 = always on, 3 = not selectable); checked and disabled hold its state in
 * the pickup form.
 */
public class ProductServiceModel {
    private int sequence;
    private int serviceId;
    private String service;
    private String serviceTitle;
    private int flag;
    /**
     * -1 when the service belongs to no group.
     */
    private int groupId;
    /**
     * Both start false, and the class does not derive them from flag. A service with flag 2
     * therefore still reads checked false until the form sets it.
     */
    private boolean checked;
    private boolean disabled;

    /**
     * Returned as the server gave it; this class neither sorts by it nor checks that it is unique.
     */
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * The numeric id and the text service code are stored side by side, and neither is derived
     * from the other.
     */
    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
