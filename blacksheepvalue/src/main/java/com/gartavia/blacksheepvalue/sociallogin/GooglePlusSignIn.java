/*
 * Runs a Google sign-in and stores the account as the app's social login. onCreate builds a client
 * that requests email and an ID token, then launches the sign-in intent. onActivityResult matches
 * the request code and, on success, writes profile fields to the same preference keys as the
 * Facebook flow, sets result 1, finishes and signs the client out. An unsuccessful result finishes
 * without setting a result.
 */
package com.gartavia.blacksheepvalue.sociallogin;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.gartavia.blacksheepvalue.app.AppController;

public class GooglePlusSignIn extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // Request code 2000 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(signInIntent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.d("GoogleSignInResult", result.getStatus().toString() + " empty");
            // A failed or cancelled sign-in finishes with no result set, so the caller sees the
            // default canceled code.
            if (result.isSuccess()) {
                handleSignInResult(result);
            } else {
                finish();
            }
        }
    }

    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        GoogleSignInAccount acct = result.getSignInAccount();
        String personName = acct.getDisplayName();
        String personEmail = acct.getEmail();
        String personId = acct.getId();
        String personToken = acct.getIdToken();
        // Accounts without a profile photo have no photo URL
        String profilePictureUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";

        AppController.storeStringPreferences("name", personName);
        AppController.storeStringPreferences("email", personEmail);
        AppController.storeStringPreferences("phone", "");
        AppController.storeStringPreferences("password", "");
        // "google+" is the login_type that distinguishes this flow from the Facebook one, which
        // writes "fb".
        AppController.storeStringPreferences("login_type", "google+");
        AppController.storeStringPreferences("social_user_id", personId);
        AppController.storeStringPreferences("token", personToken);
        AppController.storeStringPreferences("profile_picture", profilePictureUrl);
        AppController.storeBooleanPreferences("social_login", Boolean.TRUE);

        // Result code 1 reports success to the caller; signing out afterwards ends the Google
        // session once its details are stored.
        setResult(1);
        finish();

        signOut();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

}
