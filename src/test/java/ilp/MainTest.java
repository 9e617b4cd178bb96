/*
 * Runs Main.main on a graph given through a swapped System.in and compares what it prints; the
 * finally block restores both streams even if main throws.
 */
package ilp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void printsTheModelOfTheGraphOnStandardInput() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // After three header lines come vertices 0 to 3 with colours 0, 1, 2, 1 and five
            // weighted edges.
            System.setIn(new ByteArrayInputStream(
                    "h\nh\nh\n0 0\n1 1\n2 2\n3 1\n0 1 2.5\n0 2 1\n1 2 3\n0 3 1.5\n3 2 4\n".getBytes()));
            System.setOut(new PrintStream(bytes));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Weights are negated and edges grouped by target vertex; vertex 2 has no outgoing edge
        // and gets no second row, and the last two rows cap colours 1 and 2.
        assertEquals("Minimize\n"
                + "  - 2.5 x0_1 - x0_2 - 3.0 x1_2 - 4.0 x3_2 - 1.5 x0_3\n"
                + "subject to\n"
                + "  x0_1 <= 1.0\n"
                + "  x1_2 - x0_1 <= 0.0\n"
                + "  x0_2 + x1_2 + x3_2 <= 1.0\n"
                + "  x0_3 <= 1.0\n"
                + "  x3_2 - x0_3 <= 0.0\n"
                + "  x0_1 + x0_3 <= 1.0\n"
                + "  x0_2 + x1_2 + x3_2 <= 1.0\n"
                + "Binary\n"
                + "  x0_1 x0_2 x1_2 x3_2 x0_3\n"
                + "END\n", bytes.toString());
    }
}
