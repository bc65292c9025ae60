package com.app.abdelgalilapp.google;

import android.util.Log;

import com.facebook.GraphRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

    /**
     * Receives Firebase instance ID token updates.
     */
    public class CloudMEssage extends FirebaseInstanceIdService {
        /**
         * Called if InstanceID token is updated. This may occur if the security of
         * the previous token had been compromised. Note that this is called when the InstanceID token
         * is initially generated so this is where you would retrieve the token.
         */
        @Override
        public void onTokenRefresh() {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // The token is only logged, under the Facebook SDK's GraphRequest tag; nothing here
            // stores it or sends it anywhere.
            Log.d(GraphRequest.TAG, "Refreshed token: " + refreshedToken);
        }
    }
