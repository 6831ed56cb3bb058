// Stand-in for the sign-in SDK, which no registry serves. It contacts no sign-in service: it signs in
// one local account whose name and id are the settings "account_name" and "account_id" of the
// SharedPreferences file "sdk_standins", and keeps the signed-in user and the token it handed out in
// the same file, so the sign-in survives restarts until logout.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.UUID;

public class IAMOAuth2SDK {

    static final String SETTINGS = "sdk_standins";
    static final String ACCOUNT_NAME = "account_name";
    static final String ACCOUNT_ID = "account_id";
    private static final String SIGNED_IN_ID = "signin_user_id";
    private static final String SIGNED_IN_NAME = "signin_user_name";
    private static final String TOKEN = "signin_token";

    private static IAMOAuth2SDK instance;

    private final Context context;
    private String scope;

    private IAMOAuth2SDK(Context context) {
        this.context = context;
    }

    /** One instance per application context. */
    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new IAMOAuth2SDK(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    /** Keeps the scope asked for; the local account is granted it at sign-in. */
    public void init(String scope, String clientName, boolean showLogs) {
        this.scope = scope;
    }

    public boolean isUserSignedIn() {
        return prefs().contains(SIGNED_IN_ID);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserData getCurrentUser() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString(SIGNED_IN_ID, null);
        return id == null ? null : new UserData(id, prefs.getString(SIGNED_IN_NAME, ""));
    }

    /**
     * Signs in the configured account (the only one to choose) and hands out a new token; fails with
     * {@link IAMErrorCodes#NO_ACCOUNT} when no account name and id are set.
     */
    public void presentAccountChooser(FragmentActivity activity, IAMTokenCallback callback, Map<String, String> params) {
        callback.onTokenFetchInitiated();
        SharedPreferences prefs = prefs();
        String name = prefs.getString(ACCOUNT_NAME, "");
        String id = prefs.getString(ACCOUNT_ID, "");
        if (name.isEmpty() || id.isEmpty()) {
            callback.onTokenFetchFailed(IAMErrorCodes.NO_ACCOUNT);
            return;
        }
        String token = UUID.randomUUID().toString();
        prefs.edit().putString(SIGNED_IN_ID, id).putString(SIGNED_IN_NAME, name).putString(TOKEN, token).apply();
        Log.i("SignIn", "signed in " + name + " (" + id + ") for " + scope);
        callback.onTokenFetchComplete(new IAMToken(token));
    }

    /** Hands out the signed-in user's token; fails with {@link IAMErrorCodes#NOT_SIGNED_IN} otherwise. */
    public void getToken(IAMTokenCallback callback) {
        callback.onTokenFetchInitiated();
        String token = prefs().getString(TOKEN, null);
        if (token == null) {
            callback.onTokenFetchFailed(IAMErrorCodes.NOT_SIGNED_IN);
        } else {
            callback.onTokenFetchComplete(new IAMToken(token));
        }
    }

    /** There is no browser sign-in to return from, so the redirect activity just closes. */
    public void handleRedirection(Activity activity) {
        activity.finish();
    }

    /** Signs the user out and drops the token; fails when that user is not the signed-in one. */
    public void logoutAndRemove(boolean allUsers, UserData user, OnLogoutListener listener) {
        SharedPreferences prefs = prefs();
        if (user != null && user.getZuid().equals(prefs.getString(SIGNED_IN_ID, null))) {
            prefs.edit().remove(SIGNED_IN_ID).remove(SIGNED_IN_NAME).remove(TOKEN).apply();
            listener.onLogoutSuccess();
        } else {
            listener.onLogoutFailed();
        }
    }

    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }
}
