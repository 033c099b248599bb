// Stand-in for Play services' GoogleApiClient (the services can't be had): there is nothing to connect to, so
// connect() always succeeds and tells the connection callbacks on the main looper. The location APIs it is used
// with hand on to Android's LocationManager through the client's context.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean wanted;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /** Unless disconnect() comes first, the callbacks hear onConnected on the main looper. */
    public void connect() {
        wanted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; wanted && i < callbacks.size(); i++) {
                callbacks.get(i).onConnected(null);
            }
        });
    }

    public void disconnect() {
        wanted = false;
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The api argument is ignored and nothing is recorded, unlike Play services, whose builder
         * keeps each added API so that the client connects to that service.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** The stand-in client never fails to connect. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
