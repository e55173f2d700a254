// Stand-in for Realtime Database's persistent connection: the latest token attempt (B), its log (y)
// and state (h). No database server is here; opening the connection records the tokens it got.
package com.google.firebase.database.connection;

import com.google.firebase.database.logging.LogWrapper;

public class PersistentConnectionImpl {
    public long B;
    public final LogWrapper y = new LogWrapper("PersistentConnection");
    public m h = m.Disconnected;
    public String authToken, appCheckToken;

    public void openNetworkConnection(String authToken, String appCheckToken) {
        this.authToken = authToken;
        this.appCheckToken = appCheckToken;
        h = m.Connecting;
    }
}
