// Stand-in for the analytics SDK's configuration source (the SDK is not served by any registry): the
// settings the app's AppticsResourceProcessor supplies.
package com.zoho.apptics.core;

public interface AppticsDataProcessor {
    String getAppticsZak();

    String getAppticsBaseUrl();

    String getAppticsAppId();

    String getAppticsBgSync();

    String getAppticsMode();

    String getAppticsShowLogs();

    String getAppticsDefaultState();

    String getAppticsAnonymityType();

    String getAppticsAaid();

    String getAppticsApid();

    String getAppticsRsaKey();

    String getAppticsMapId();

    String getAppticsFrameworkId();

    String getAppticsAppVersionId();

    String getAppticsAppReleaseVersionId();

    String getAppticsPlatformId();

    String getAppticsPortalId();

    String getAppticsProjectId();
}
