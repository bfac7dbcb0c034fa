// Stand-in for the Bukkit server API, not the real one: a player, whose permissions follow its op
// state (what "default: op" in plugin.yml means).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import stubs.Server;

public class Player implements CommandSender {

    private final String name;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        Server.current.print("[" + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }
}
