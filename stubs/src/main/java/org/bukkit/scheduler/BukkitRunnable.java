// Stand-in for the Bukkit server API, not the real one: a task for the stand-in server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import stubs.Server;

public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;

    /** Runs this task after delay ticks (0: on the next tick), then every period ticks. */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        long[] wait = {delay};
        Server.current.schedule(() -> {
            if (!cancelled && wait[0]-- <= 0) {
                wait[0] = period - 1;
                run();
            }
            return !cancelled;
        });
        return this::cancel;
    }

    public void cancel() {
        cancelled = true;
    }
}
