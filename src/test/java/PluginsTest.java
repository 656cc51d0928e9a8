/*
 * Runs the built server jar with one plugin jar as a child JVM, feeds it a console script and
 * checks what it prints, then checks which inputs the Ventilator reflective calls accept and how
 * they fail.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Test;

public class PluginsTest {

    /**
     * Closing standard input makes the server's read loop end, so the process exits and
     * readAllBytes returns everything it printed to standard output.
     */
    private static String run(String jar, String console) throws Exception {
        Process server = new ProcessBuilder("java", "-jar", "target/server.jar", jar).start();
        server.getOutputStream().write(console.getBytes());
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes());
    }

    @Test
    public void worldChatReachesOnlyTheSendersWorld() throws Exception {
        String out = run("target/WorldChat.jar", "join alice overworld\njoin bob overworld\njoin carol nether\n"
                + "alice /worldchat hi all\n/worldchat from console\nbob /worldchat\n");
        // Carol is in the nether, so no line reaches her; bob's empty /worldchat still yields
        // "bob: " with the trailing space that every message here carries.
        assertTrue(out, out.endsWith("RIGHT way!\n[alice] alice: hi all \n[bob] alice: hi all \n[alice] bob: \n[bob] bob: \n"));
    }

    @Test
    public void ventilatorKicksAtJoinAndAfter120Ticks() throws Exception {
        String kick = "alice kicked: You have been kicked by Kicker.\n";
        // Tick 119 must not kick again; the unknown line mark is echoed as a marker between the
        // kick at join and the one that comes when tick 1 brings the count to 120.
        assertEquals(kick + "Unknown player or command: mark\n" + kick,
                run("target/Ventilator.jar", "join alice overworld\ntick 119\nmark\ntick 1\n"));
    }

    /**
     * Subclass whose super(null) must succeed, though a direct new Ventilator(null) is expected to
     * throw; getServer is expected to return its bukkit field.
     */
    static class Boiling extends Ventilator {
        Server bukkit;

        Boiling(Server bukkit) {
            super(null);
            this.bukkit = bukkit;
        }

        public void boil() {
        }
    }

    @Test
    public void ventilatorApiCallsReflectively() {
        boolean[] shutDown = {false};
        // getVentilator is expected to return what this public ventilator() method gives; a plain
        // Server without it makes that call throw.
        Server bukkit = new Server() {
            public AbstractVentilator ventilator() {
                return new Boiling(this);
            }

            @Override
            public void shutdown() {
                shutDown[0] = true;
            }
        };
        Boiling ventilator = (Boiling) new Boiling(null).getVentilator(bukkit);
        assertSame(bukkit, ventilator.getServer(ventilator));
        ventilator.finalize();
        assertTrue(shutDown[0]);

        String unsupported = assertThrows(UnsupportedOperationException.class, () -> new Ventilator(null)).getMessage();
        assertTrue(unsupported.startsWith("Your version of Ventilator is not compatible"));
        assertEquals(unsupported, assertThrows(UnsupportedOperationException.class,
                () -> ventilator.getVentilator(new Server())).getMessage());
        assertEquals(unsupported, assertThrows(UnsupportedOperationException.class,
                () -> ventilator.getServer(new AbstractVentilator() {})).getMessage());
        assertThrows(IllegalStateException.class, () -> ventilator.getServer(new AbstractVentilator() {
            String bukkit = "no server";
        }));
    }
}
