/*
 * Runs a Facebook login and stores the resulting profile as the app's social login. onCreate logs
 * a digest of each app signing certificate, starts login with read permissions and registers a
 * callback. Results reach that callback only through onActivityResult forwarding to the callback
 * manager. On success a Graph "me" request runs asynchronously, and its JSON goes to
 * getProfileDetails, which writes preferences, sets the result code and finishes. Cancel, error, a
 * null profile or a parse failure all finish without storing anything.
 */
package com.gartavia.blacksheepvalue.sociallogin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Logger;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogIn extends AppCompatActivity {

    /**
     * Created in onCreate; onActivityResult must feed it every activity result for the login
     * callback to fire.
     */
    private CallbackManager callbackManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        try {
            // Looks up the package named by a resource string with its signatures, hashes each one
            // with the algorithm named by another resource string and logs it as Base64; any
            // failure is logged and shown, but login still proceeds.
            PackageInfo info = getPackageManager().getPackageInfo(getResources()
                    .getString(R.string.package_name), PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance(getResources().getString(R.string.sha_key));
                md.update(signature.toByteArray());
                Logger.logInfo(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Logger.logError(e);
            Logger.showShortMessage(this, e.getMessage());
        }

        // Create a new Facebook Callback Manager
        callbackManager = CallbackManager.Factory.create();

        List<String> permissionNeeds = Arrays.asList(getResources().getString(R.string.user_photos),
                getResources().getString(R.string.permission_email),
                getResources().getString(R.string.public_profile));

        LoginManager loginManager = LoginManager.getInstance();
        // Logging out first clears any existing session before the new login prompt starts.
        loginManager.logOut();
        loginManager.logInWithReadPermissions(this, permissionNeeds);

        // Facebook Callback registration
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                deliverLoginResult(FacebookLogIn.this, loginResult);
            }

            @Override
            public void onCancel() {
                // Cancel sets no result, so the caller receives Android's default canceled result.
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                setResult(Constants.FACEBOOK_FAILURE_RESULT);
                finish();
            }
        });
    }

    private void onSuccessCall(LoginResult loginResult) {

        // The callback runs when the async request completes and passes the returned JSON, which
        // may be null, to getProfileDetails.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(final JSONObject object, GraphResponse response) {
                        deliverProfile(FacebookLogIn.this, object);
                    }
                });
        // Parameters must be attached before executeAsync sends the request.
        graphCall(request);
        request.executeAsync();
    }

    private void graphCall(GraphRequest request) {
        Bundle parameters = new Bundle();
        // The field names are concatenated with no separator added here, so the commas the Graph
        // field list needs must be in the resource strings themselves.
        parameters.putString(getResources().getString(R.string.fields), getResources().getString(R.string.id) +
                getResources().getString(R.string.first_name) +
                getResources().getString(R.string.last_name) +
                getResources().getString(R.string.email) +
                getResources().getString(R.string.picture));
        request.setParameters(parameters);
    }

    private void getProfileDetails(JSONObject object) {
        // A null profile means the request returned no data, so the session is ended and failure
        // is reported.
        if (object == null) {
            LoginManager.getInstance().logOut();
            setResult(Constants.FACEBOOK_FAILURE_RESULT);
            finish();
            return;
        }
        try {
            // getString throws JSONException when a key is absent, for example an account without
            // an email, which sends control to the catch block.
            String id = object.getString(getResources().getString(R.string.json_object_id));
            String profile_pic = "http://graph.facebook.com/" + id + "/picture?type=large";
            String email = object.getString(getResources().getString(R.string.json_object_email));
            String firstName = object.getString(getResources().getString(R.string.json_object_first_name));
            String lastName = object.getString(getResources().getString(R.string.json_object_last_name));
            String token = AccessToken.getCurrentAccessToken().getToken();

            // These keys are the same ones the Google flow writes; phone and password are blanked
            // for social accounts, and login_type tells the two flows apart.
            AppController.storeStringPreferences("name", firstName + " " + lastName);
            AppController.storeStringPreferences("email", email);
            AppController.storeStringPreferences("phone", "");
            AppController.storeStringPreferences("password", "");
            AppController.storeStringPreferences("login_type", "fb");
            AppController.storeStringPreferences("social_user_id", id);
            AppController.storeStringPreferences("token", token);
            AppController.storeStringPreferences("profile_picture", profile_pic);
            AppController.storeBooleanPreferences("social_login", Boolean.TRUE);

            // finish does not end this method, so the logout still runs after the result is set.
            setResult(Constants.FACEBOOK_SET_RESULT);
            finish();
            LoginManager.getInstance().logOut();
        } catch (JSONException e) {
            // Only a missing email gets a user-visible message; other parse errors are just logged
            // before failure is reported.
            if (object.isNull(getResources().getString(R.string.json_object_email))) {
                Logger.showShortMessage(this, getString(R.string.facebook_emailid_message));
            }
            Logger.logErrorThrowable(getResources().getString(R.string.error_passing_data), e);
            LoginManager.getInstance().logOut();
            setResult(Constants.FACEBOOK_FAILURE_RESULT);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both static helpers relay calls from the anonymous callbacks to this activity's private
     * methods.
     */
    public static void deliverProfile(FacebookLogIn facebookLogIn, JSONObject object) {
        facebookLogIn.getProfileDetails(object);
    }

    public static void deliverLoginResult(FacebookLogIn facebookLogIn, LoginResult loginResult) {
        facebookLogIn.onSuccessCall(loginResult);
    }

}
