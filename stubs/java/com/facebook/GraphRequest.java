// Stand-in for the Facebook SDK's GraphRequest: the /me request, answered from the account the stand-in login signed in.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers on the main thread with the fields asked for ("fields" parameter; default id,name); email needs the "email" and gender the "user_gender" permission. */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        // The answer is built on the calling thread before the callback is posted, and nothing is
        // returned, where the real SDK sends the request on a background task and returns that
        // GraphRequestAsyncTask.
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
        }
        FacebookStubAccount account = accessToken.getAccount();
        String fields = parameters.getString("fields", "id,name");
        JSONObject user = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String value;
                switch (field.trim()) {
                    case "id":
                        value = account.getId();
                        break;
                    case "name":
                        value = account.getName();
                        break;
                    case "first_name":
                        value = account.getFirstName();
                        break;
                    case "last_name":
                        value = account.getLastName();
                        break;
                    case "email":
                        value = accessToken.getPermissions().contains("email") ? account.getEmail() : null;
                        break;
                    case "gender":
                        value = accessToken.getPermissions().contains("user_gender") ? account.getGender() : null;
                        break;
                    // An unknown field is left out, where the Graph API fails the whole request
                    // with an error.
                    default:
                        value = null;
                }
                if (value != null) {
                    user.put(field.trim(), value);
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(user, null);
    }
}
