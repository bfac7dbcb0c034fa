// Stand-in for the Bukkit server API, not the real one: its static calls reach the stand-in server.
package org.bukkit;

import stubs.Server;

public final class Bukkit {

    public static void shutdown() {
        Server.current.shutdown();
    }

    public static void broadcastMessage(String message) {
        Server.current.broadcast(message);
    }
}
