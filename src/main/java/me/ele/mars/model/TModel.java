/*
 * Task fields read through getters only; nothing in the class sets them. Most are text ready for
 * display, such as the type, balance, payment and sex names, the address and end time text and the
 * contact details, while balance is a double and complaintCount and isEnrolling are ints. Location
 * comes two ways: one addressText string, and addressList with a point per address.
 * JobDetailModelByTask.TaskModel extends this class.
 */
package me.ele.mars.model;

import java.util.List;
import me.ele.mars.model.enums.SourceType;

/**
 * Fields shared by the task models that the detail screen shows.
 */
public class TModel {
    private int id;
    private String title;
    private String type;
    private String typeName;
    private SourceType sourceType;
    private double balance;
    private String balanceUnitName;
    private String balanceTypeName;
    private String paymentCategoryName;
    private String sexTypeName;
    private String addressText;
    private List<AddressEntity> addressList;
    private String jobTime;
    private String endTimeText;
    private String merchantName;
    private String contactName;
    private String contactTelephone;
    private String appName;
    private String appIntroduction;
    private String jobContent;
    private String description;
    private int complaintCount;
    /**
     * An int flag, not a boolean, so callers compare it with a number.
     */
    private int isEnrolling;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public double getBalance() {
        return balance;
    }

    public String getBalanceUnitName() {
        return balanceUnitName;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public String getPaymentCategoryName() {
        return paymentCategoryName;
    }

    public String getSexTypeName() {
        return sexTypeName;
    }

    public String getAddressText() {
        return addressText;
    }

    /**
     * Returns the list reference itself, so changes made through it show in this task.
     */
    public List<AddressEntity> getAddressList() {
        return addressList;
    }

    public String getJobTime() {
        return jobTime;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public String getJobContent() {
        return jobContent;
    }

    public String getDescription() {
        return description;
    }

    public int getComplaintCount() {
        return complaintCount;
    }

    public int getIsEnrolling() {
        return isEnrolling;
    }

    /**
     * Each entry holds an address with its latitude and longitude; only the coordinates have
     * getters, so the address text cannot be read from outside.
     */
    public static class AddressEntity {
        private String address;
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

    }
}
