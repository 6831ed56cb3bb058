// Stand-in for the sign-in SDK's user (the SDK is not served by any registry).
package com.zoho.accounts.zohoaccounts;

public class UserData {

    private final String zuid;
    private final String displayName;

    UserData(String zuid, String displayName) {
        this.zuid = zuid;
        this.displayName = displayName;
    }

    public String getZuid() {
        return zuid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
