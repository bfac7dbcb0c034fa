package at.jupiter.commands;

import at.jupiter.Shutdown;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * One executor instance holds the countdown state, so only one countdown can run at a time for all
 * senders.
 */
public class CmdShutdown implements CommandExecutor {

    BukkitTask shutdownTask;

    /**
     * True only for values in int range with an optional sign, so the later parseInt cannot throw.
     * Values outside the int range or with decimals fail to parse and fall through to the "valid
     * amount" message.
     */
    public boolean isInteger(String txt) {
        boolean isInteger;
        try {
            Integer.valueOf(txt);
            isInteger = true;
        } catch (NumberFormatException e) {
            isInteger = false;
        }
        return isInteger;
    }

    boolean isRunning = false;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if ((sender instanceof ConsoleCommandSender) || sender.isOp() || sender.hasPermission("shutdown.shutdown")) {
            if (args.length > 0) {
                // Keywords match in any case and are checked before the number.
                // Lowercasing lets "NOW" or "Cancel" match too.
                if (args[0].toLowerCase().equals("now")) {
                    Bukkit.shutdown();
                } else if (args[0].toLowerCase().equals("cancel")) {
                    if (isRunning) {
                        shutdownTask.cancel();
                        isRunning = false;
                        Bukkit.broadcastMessage(Shutdown.prefix + " §4The shutdown has been §acancelled");
                    } else {
                        sender.sendMessage(Shutdown.prefix + " §cThere is no shutdown to be cancelled!");
                    }
                } else if (isInteger(args[0])) {
                    // Only one countdown at a time; this flag also ensures shutdownTask is set
                    // before "cancel" uses it.
                    if (!isRunning) {
                        // held in an array so the scheduled task can count it down
                        int[] time = {Integer.parseInt(args[0])};
                        isRunning = true;

                        // Runs at once, then every 20 ticks (about one second). For "3" it
                        // broadcasts 3, 2 and 1, then shuts down on the fourth run, about three
                        // seconds later.
                        // Delay 0 and period 20 ticks: the first run is immediate, then about one
                        // per second. For "30", 30 down to 1 are broadcast, and the shutdown comes
                        // on the 31st run. Zero or a negative value shuts down on the first run.
                        shutdownTask = new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Zero or a negative count skips the broadcast and shuts down on
                                // the first run.
                                if (time[0] > 0) {
                                    Bukkit.broadcastMessage(Shutdown.prefix + " §4The server will shut down in §a" + time[0] + " §4seconds!");
                                    --time[0];
                                } else {
                                    Bukkit.shutdown();
                                    // Stops further runs and frees the guard for a new countdown.
                                    this.cancel();
                                    isRunning = false;
                                }
                            }
                        }.runTaskTimer(Shutdown.plugin, 0, 20);
                    } else {
                        sender.sendMessage(Shutdown.prefix + " §cThere is already a shutdown running!");
                    }
                } else {
                    sender.sendMessage(Shutdown.prefix + " §cYou have to enter a valid amount of seconds!");
                }
            } else {
                sender.sendMessage(Shutdown.prefix + " §cYou have to enter a amount of seconds when the server should be shut down!");
            }
        } else {
            sender.sendMessage(Shutdown.prefix + " §cYou do not have the right permission to execute this command!");
        }

        return true;
    }
}
