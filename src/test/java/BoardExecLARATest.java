/*
 * Checks that BoardExecLARA reads the cycles entry of info.dat in the working directory and builds
 * an attributes.set statement giving a function's latency. Each test writes the file, calls the
 * code, and compares the exact statement text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Test;

public class BoardExecLARATest {

    /**
     * A relative path, so it resolves against the working directory, where the code under test
     * also looks.
     */
    private final Path info = Path.of("info.dat");

    private String latency(String contents) throws Exception {
        Files.writeString(info, contents);
        return BoardExecLARA.BoardExecLARAtoString("kernel");
    }

    /**
     * Deleting after every test keeps missingFileGivesLatencyZero valid whatever the test order.
     */
    @After
    public void removeInfo() throws Exception {
        Files.deleteIfExists(info);
    }

    @Test
    public void readsCyclesLineAmongOthers() throws Exception {
        // Lines end in both \n and \r\n, and only the cycles line supplies the value 42.
        assertEquals("attributes.set({function:{'kernel':{latency: 42,}}});",
                latency("board: x\ncycles: 42\r\nend: 1\n"));
    }

    @Test
    public void readsLastLineWithoutLineEnd() throws Exception {
        // The final line has extra spaces and no line end, yet still yields 7.
        assertEquals("attributes.set({function:{'kernel':{latency: 7,}}});", latency("a: 1\ncycles:  7"));
    }

    @Test
    public void missingFileGivesLatencyZero() {
        assertEquals("attributes.set({function:{'kernel':{latency: 0,}}});",
                BoardExecLARA.BoardExecLARAtoString("kernel"));
    }

    @Test
    public void noCyclesEntryGivesLatencyZero() throws Exception {
        String zero = "attributes.set({function:{'kernel':{latency: 0,}}});";
        assertEquals(zero, latency("board: x\nend: 1\n"));
        // An empty file gives the same zero as a file without a cycles entry.
        assertEquals(zero, latency(""));
    }

    @Test
    public void mainPrintsStatementForTest() throws Exception {
        Files.writeString(info, "cycles: 1234");
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            BoardExecLARA.main(new String[0]);
        } finally {
            // Restored in finally so later output reaches the console even if main throws.
            System.setOut(out);
        }
        // Trim drops any line end the printed output carries.
        assertEquals("attributes.set({function:{'test':{latency: 1234,}}});", buffer.toString().trim());
    }
}
