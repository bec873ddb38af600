/*
 * Keeps a token and login details in one private SharedPreferences file named by PREF_NAME, so
 * they persist across app restarts. The constructor opens the file and one editor that every write
 * method reuses. Each write stages its values and then commits them synchronously, so a read made
 * right after sees them. Reads return null, or false for the login flag, when a key was never
 * written, and clearSession wipes every key in the file, the token included.
 */
package com.evnodex.scanning.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    public static final String PREF_NAME = "Security";

    // All Shared Preferences Keys
    private static final String KEY_TokenId = "tokenid";

    // All login details
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    // Mobile number
    private static final String KEY_MOBILE_NUMBER = "mobile_number";

    private static final String KEY_USERIMEI = "UserIMEI";

    private static final String KEY_APPVERSION = "AppVersion";

    private static final String KEY_AppUserId = "AppUserId";


    // Waiting for SMS
    private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";

    // Constructor
    public PrefManager(Context context) {
        this._context = context;
        // Only this app can open the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor serves all writes, and commit applies everything it has staged, so values
        // staged by one method are committed together.
        editor = pref.edit();
    }

    public void crateTokenId(String TokenId){
        editor.putString(KEY_TokenId,TokenId);
        editor.commit();
    }

    public String getTokenId(){
        String TokenId = pref.getString(KEY_TokenId,null);
        return  TokenId;
    }

    /**
     * All four values are written under a single commit, so readers see them together, and a later
     * call overwrites the earlier values.
     */
    public void createLogin( String UserIMEI,String AppVersion,String AppUserId, boolean isloggedin) {



        // Storing login details and state
        editor.putString(KEY_USERIMEI,UserIMEI);
        editor.putString(KEY_APPVERSION,AppVersion);
        editor.putString(KEY_AppUserId,AppUserId);
        editor.putBoolean(KEY_IS_LOGGED_IN, isloggedin);

        // commit changes
        editor.commit();
    }

    public boolean isLoggedIn(){
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void clearSession(){
        editor.clear();
        editor.commit();
    }

    /**
     * The map's keys are the stored preference keys themselves, so callers look up "UserIMEI",
     * "AppVersion" and "AppUserId". A value is null if createLogin never stored it.
     */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_USERIMEI, pref.getString(KEY_USERIMEI, null));
        user.put(KEY_APPVERSION, pref.getString(KEY_APPVERSION, null));
        user.put(KEY_AppUserId, pref.getString(KEY_AppUserId, null));

        return user;
    }




}
