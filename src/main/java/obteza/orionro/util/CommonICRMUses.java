/*
 * Builds a preference helper on the app's preference file and parses the stored user token as
 * JSON, returning null when the text fails to parse.
 */
package obteza.orionro.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonICRMUses {
    Context context = null;
    /**
     * Each call of either method replaces this static helper, so both methods share whichever
     * helper was built last.
     */
    static PreferenceHelper sharedpreference;
    public static JSONObject getLoginObj(Context context) {
        sharedpreference = new PreferenceHelper(context, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();
        JSONObject tokenObj = null;
        String loginObj = sharedpreference.LoadStringPref(AppConfig.USERTOKEN, AppConfig.USERTOKEN);
        try {
            tokenObj = new JSONObject(loginObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tokenObj;
    }

    public static void setCrashlyticsUser(Context context) {
        sharedpreference = new PreferenceHelper(context, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();
    }
}
