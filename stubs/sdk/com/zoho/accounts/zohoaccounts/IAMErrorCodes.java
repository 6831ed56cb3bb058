// Stand-in for the sign-in SDK's error codes (the SDK is not served by any registry): the two ways
// the local sign-in stand-in can fail.
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    NO_ACCOUNT("No account is set for sign-in"),
    NOT_SIGNED_IN("No user is signed in");

    private final String description;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The failure as a throwable whose message is the description. */
    public Throwable getTrace() {
        return new Throwable(description);
    }
}
