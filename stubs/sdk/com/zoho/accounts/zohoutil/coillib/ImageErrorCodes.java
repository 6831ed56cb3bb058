// Stand-in for the sign-in SDK's photo error codes (the SDK is not served by any registry). The app
// only names the type; nothing fetches a photo of the local account.
package com.zoho.accounts.zohoutil.coillib;

public enum ImageErrorCodes {
}
