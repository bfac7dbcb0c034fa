// Stand-in for the Bukkit server API, not the real one: the server console, which may do anything.
package org.bukkit.command;

import stubs.Server;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        Server.current.print(message);
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
