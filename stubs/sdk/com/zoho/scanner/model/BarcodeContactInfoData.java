// Stand-in for the scanner SDK's contact card read from a barcode (the SDK is not served by any
// registry).
package com.zoho.scanner.model;

/**
 * Holds the fields of a contact card read from a barcode; each field is written only through its
 * own setter, and the class offers no way to read any of them back.
 */
public class BarcodeContactInfoData {

    private String[] names;
    private String[] nickname;
    private String[] phoneNumber;
    private String[] phoneType;
    private String[] email;
    private String[] emailType;
    private String[] address;
    private String[] addressType;
    private String birthday;
    private String org;
    private String note;
    private String instantMessenger;
    private String[] geo;
    private String pronunciation;
    private String title;
    private String[] website;

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setNickname(String[] nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String[] phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneType(String[] phoneType) {
        this.phoneType = phoneType;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public void setEmailType(String[] emailType) {
        this.emailType = emailType;
    }

    public void setAddress(String[] address) {
        this.address = address;
    }

    public void setAddressType(String[] addressType) {
        this.addressType = addressType;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setInstantMessenger(String instantMessenger) {
        this.instantMessenger = instantMessenger;
    }

    public void setGeo(String[] geo) {
        this.geo = geo;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebsite(String[] website) {
        this.website = website;
    }
}
