package ilp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class IlpModelTest {

    /** The rows under "subject to" of the model IO writes for a graph. */
    private static List<String> rows(String graph) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IO.writeIlp(IO.read(new ByteArrayInputStream(("h\nh\nh\n" + graph).getBytes())), out);
        String lp = out.toString();
        return lp.substring(lp.indexOf("subject to\n") + 11, lp.indexOf("Binary\n")).lines()
                .map(String::trim).collect(Collectors.toList());
    }

    @Test
    void limitsIncomingEdgesAndColorsAndForcesEdgesOutOfUnreachedVertices() throws IOException {
        // Vertex 4 has no incoming edge; colour 1 is entered three times, colour 2 once.
        assertEquals(List.of(
                "x0_1 <= 1.0",
                "x1_3 - x0_1 <= 0.0",
                "x0_2 + x4_2 <= 1.0",
                "x1_3 <= 1.0",
                "x4_2 <= 0.0",
                "x0_1 + x0_2 + x4_2 <= 1.0"),
                rows("0 0\n1 1\n2 1\n3 2\n4 2\n0 1 1\n0 2 1\n1 3 1\n4 2 1\n"));
        // Edges into the root get no row but still count, so later rows name their own edges.
        assertEquals(List.of(
                "x0_1 <= 1.0",
                "x1_0 - x0_1 <= 0.0",
                "x1_2 - x0_1 <= 0.0",
                "x1_2 <= 1.0",
                "x2_3 - x1_2 <= 0.0",
                "x2_3 + x0_3 <= 1.0",
                "x2_3 + x0_3 <= 1.0"),
                rows("0 0\n1 1\n2 2\n3 3\n1 0 1\n0 1 2\n1 2 3\n2 3 5\n0 3 4\n"));
    }
}
