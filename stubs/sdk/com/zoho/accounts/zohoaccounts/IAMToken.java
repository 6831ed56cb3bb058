// Stand-in for the sign-in SDK's token (the SDK is not served by any registry).
package com.zoho.accounts.zohoaccounts;

public class IAMToken {

    private final String token;

    IAMToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
