// Stand-in for the sign-in SDK's token callback (the SDK is not served by any registry).
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {

    public abstract void onTokenFetchInitiated();

    public abstract void onTokenFetchComplete(IAMToken token);

    public abstract void onTokenFetchFailed(IAMErrorCodes errorCode);
}
