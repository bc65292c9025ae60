/*
 * Receives Firebase Cloud Messaging pushes and only writes them to the debug log under the
 * Facebook GraphRequest tag: the sender id and the message's notification object. Nothing is shown
 * to the user or stored.
 */
package com.app.abdelgalilapp.google;

import android.util.Log;

import com.facebook.GraphRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

    public class FirebaseMessageing extends FirebaseMessagingService {

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            Log.d(GraphRequest.TAG, "From: " + remoteMessage.getFrom());

            Log.d(GraphRequest.TAG, "Notification Message Body: " + remoteMessage.getNotification());
        }

    }
