/*
 * Describes one device tied to an account: its id, name, category and operating system, the IP and
 * type of the request recorded for it, the last update time as text, and a nested CustomerDevice
 * read from the revoke-request key. Gson fills the fields, and the setters let code build or alter
 * an entry by hand; nothing is parsed or checked.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceList {

    /**
     * The JSON key names a revoke request while the field and its accessors end in "Msg", so
     * search payloads by "customer_device_revoke_request"; it stays null when that key is absent.
     */
    @SerializedName("customer_device_revoke_request")
    @Expose
    private CustomerDevice customerDeviceRevokeMsg;
    @SerializedName("device_category")
    @Expose
    private String deviceCategory;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_os")
    @Expose
    private String deviceOs;
    /**
     * Kept as the text Gson reads; no address format is checked.
     */
    @SerializedName("request_ip")
    @Expose
    private String requestIp;
    @SerializedName("request_type")
    @Expose
    private String requestType;
    /**
     * The timestamp is kept as a raw String, so any ordering or comparison must parse it first.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public CustomerDevice getCustomerDeviceRevokeMsg() {
        return customerDeviceRevokeMsg;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCustomerDeviceRevokeMsg(CustomerDevice customerDeviceRevokeMsg) {
        this.customerDeviceRevokeMsg = customerDeviceRevokeMsg;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
