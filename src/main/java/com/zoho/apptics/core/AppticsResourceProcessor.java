/*
 * Supplies fixed configuration to the SDK through the AppticsDataProcessor interface, grouped as
 * server, SDK-behaviour and user-tracking settings. Each getter returns a constant string with no
 * shared state or required call order, so flags and numeric codes are also passed as text.
 */
package com.zoho.apptics.core;

/**
 * Holds no fields, so any getter may be called at any time and returns the same value on every
 * call.
 */
public class AppticsResourceProcessor implements AppticsDataProcessor{
    //server Config
    @Override
    public String getAppticsZak() {
        return "YOUR_APPTICS_ZAK";
    }
    @Override
    public String getAppticsBaseUrl() {
        return "https://apptics.zoho.in";
    }
    @Override
    public String getAppticsAppId(){return "YOUR_APPTICS_APP_ID";}

    //Sdk Config
    @Override
    public String getAppticsBgSync() {
        // The flag is the text "true", not a boolean, as the interface's String return type
        // requires.
        return "true";
    }
    @Override
    public String getAppticsMode() {
        return "1";
    }
    @Override
    public String getAppticsShowLogs() {
        return "true";
    }
    @Override
    public String getAppticsDefaultState() {
        return "1";
    }

    //User Tracking Config
    @Override
    public String getAppticsAnonymityType() {
        return "1";
    }

    @Override
    public String getAppticsAaid() {
        return "YOUR_APPTICS_AAID";
    }

    @Override
    public String getAppticsApid() {
        return "YOUR_APPTICS_APID";
    }

    /**
     * The key is one unbroken literal, so any whitespace or line break added inside the quotes
     * becomes part of the returned value.
     */
    @Override
    public String getAppticsRsaKey(){return  "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtVofi3/GuPn0SOzymPVebsGpmuB590/9O5YysRqCxptR3IODfJR93KT7QbMZMZBwKU9FO4OEjSG2KHPHFTcfr9DS2DYLbMlbEAmdef2vbAOBiTEh2iyfSPCY1GzKUEx0Pfj42MHG08Y/xCYaRJX5+i/Fezi6MUHsKi5MFEdjrGqd6ndwBhX5PpHM3FkRWaX7hAHJzwuMyRKEU7/gFCg+ELAJuB66+MwczNkklVaht8csh2/qIGrvxNfZGU+C1qgb5ma86f6gxuVUhilKDNWccBjuu+u6P3GV01a04esqrQb+2vO783a3lHhL4zcud/gOuTZhUCzHofShEy4gTbHmgwIDAQAB";}

    @Override
    public String getAppticsMapId() {
        return "YOUR_APPTICS_MAP_ID";
    }

    @Override
    public String getAppticsFrameworkId() {
        return "5882";
    }
    @Override
    public String getAppticsAppVersionId() {
        return "YOUR_APPTICS_APP_VERSION_ID";
    }
    @Override
    public String getAppticsAppReleaseVersionId() {
        return "YOUR_APPTICS_APP_RELEASE_VERSION_ID";
    }
    @Override
    public String getAppticsPlatformId() {
        return "4";
    }
    @Override
    public String getAppticsPortalId() {return "YOUR_APPTICS_PORTAL_ID";}

    @Override
    public String getAppticsProjectId() {
        return "YOUR_APPTICS_PROJECT_ID";
    }
}
