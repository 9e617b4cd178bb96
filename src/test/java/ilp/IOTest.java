/*
 * Feeds IO.read a small graph text and checks what becomes vertices and edges; the first three
 * lines are dropped even where they would parse as data.
 */
package ilp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class IOTest {

    @Test
    void skipsTheHeaderAndIgnoresLinesWithOtherFieldCounts() throws IOException {
        Graph graph = IO.read(new ByteArrayInputStream(
                "0 7\n0 1 9\n2 9\n0 0\n1 2\n\n1 0 1 2\n0 1 1.5\nx\n".getBytes()));
        assertEquals(2, graph.vertices.size());
        // Three colours are expected, though only colours 0 and 2 occur.
        assertEquals(3, graph.numberOfColors());
        Edge e = graph.getVertex(0).outgoingEdges.get(0);
        assertEquals(1.5, e.weight);
        // Neither the header line "0 1 9" nor the four-field "1 0 1 2" adds an edge.
        assertEquals(1, graph.getVertex(0).outgoingEdges.size());
        assertEquals(e, graph.getVertex(1).incommingEdges.get(0));
        assertTrue(graph.getVertex(1).outgoingEdges.isEmpty());
    }
}
