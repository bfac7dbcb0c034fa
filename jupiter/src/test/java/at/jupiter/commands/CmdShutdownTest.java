/*
 * Drives the shutdown command through a Server that each test builds fresh, typing lines as the
 * console or as a player and advancing time one tick at a time. Assertions read the Server's
 * printed lines in order, mostly the last one, and its stopped flag. Countdown timing follows from
 * the scheduler: a task runs on the first tick after it is scheduled, then on every 20th tick.
 */
package at.jupiter.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.jupiter.Shutdown;
import org.junit.jupiter.api.Test;
import stubs.Server;

/** Each test types commands into the stand-in server, which enables the plug-in from plugin.yml. */
class CmdShutdownTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with its own Server, plug-in
     * and countdown state.
     */
    private final Server server = new Server();

    CmdShutdownTest() throws Exception {
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private String last() {
        // Never empty, since the Server prints an enabled line while it is built.
        return server.output.get(server.output.size() - 1);
    }

    private static String countdown(int seconds) {
        return Shutdown.prefix + " §4The server will shut down in §a" + seconds + " §4seconds!";
    }

    @Test
    void countdownBroadcastsEverySecondThenShutsDown() {
        // Typing only schedules the task; nothing is broadcast until the first tick.
        server.type("shutdown 3");
        for (int seconds = 3; seconds > 0; seconds--) {
            ticks(1);
            assertEquals(countdown(seconds), last());
            int printed = server.output.size();
            // The 19 ticks between runs stay silent; one tick plus these 19 make one second.
            ticks(19);
            assertEquals(printed, server.output.size());
        }
        assertFalse(server.stopped);
        // After 3, 2 and 1 on ticks 1, 21 and 41, the run on tick 61 finds zero and shuts down.
        ticks(1);
        assertTrue(server.stopped);
    }

    @Test
    void nowShutsDownAtOnceInAnyCase() throws Exception {
        server.type("shutdown now");
        assertTrue(server.stopped);
        Server other = new Server();
        // The second Server becomes the current one; its leading slash is stripped and NOW matches
        // once lowercased.
        other.type("/shutdown NOW");
        assertTrue(other.stopped);
    }

    @Test
    void cancelStopsTheCountdownAndSaysWhenNoneRuns() {
        server.type("shutdown 2");
        ticks(1);
        server.type("shutdown cancel");
        assertEquals(Shutdown.prefix + " §4The shutdown has been §acancelled", last());
        int printed = server.output.size();
        ticks(100);
        assertEquals(printed, server.output.size());
        assertFalse(server.stopped);

        server.type("shutdown cancel");
        assertEquals(Shutdown.prefix + " §cThere is no shutdown to be cancelled!", last());
        server.type("shutdown 1");
        ticks(1);
        assertEquals(countdown(1), last());
    }

    @Test
    void guardsAnswerEachWithItsOwnMessage() {
        server.type("shutdown");
        assertEquals(Shutdown.prefix + " §cYou have to enter a amount of seconds when the server should be shut down!", last());
        server.type("shutdown abc");
        assertEquals(Shutdown.prefix + " §cYou have to enter a valid amount of seconds!", last());
        server.type("shutdown 2.5");
        assertEquals(Shutdown.prefix + " §cYou have to enter a valid amount of seconds!", last());

        server.type("as alice shutdown 1");
        assertEquals("[alice] " + Shutdown.prefix + " §cYou do not have the right permission to execute this command!", last());
        ticks(40);
        assertFalse(server.stopped);
        server.type("op alice");
        server.type("as alice shutdown 1");
        ticks(1);
        // A broadcast prints to the console first and then to each player, so alice's copy is the
        // last line.
        assertEquals("[alice] " + countdown(1), last());

        server.type("shutdown 5");
        // alice's countdown is still running, so the console is refused.
        assertEquals(Shutdown.prefix + " §cThere is already a shutdown running!", last());
    }
}
