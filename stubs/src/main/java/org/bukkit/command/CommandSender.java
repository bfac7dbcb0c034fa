// Stand-in for the Bukkit server API, not the real one: whoever types a command.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String name);
}
