/*
 * Reads a graph from line-based text and writes it as an LP-format model, which IlpModel builds
 * through an IlpStringDefinition.
 */
package ilp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class IO {

    public static Graph read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        // The first three lines are a header and are skipped.
        for (int i = 0; i < 3; i++) {
            reader.readLine();
        }
        Graph graph = new Graph();
        String line = reader.readLine();
        while (line != null) {
            // Two space-separated fields "index color" add a vertex, three fields "u v weight" add
            // an edge, and any other line is ignored; edges must come after both their vertices.
            String[] s = line.split(" ");
            if (s.length == 2) {
                graph.addVertex(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
            } else if (s.length == 3) {
                graph.addEdge(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Double.parseDouble(s[2]));
            }
            line = reader.readLine();
        }
        return graph;
    }

    public static void writeIlp(Graph graph, OutputStream out) throws IOException {
        IlpStringDefinition ilp = new IlpStringDefinition(out);
        IlpModel model = new IlpModel(ilp, graph);
        model.defineModel();
        // Closes the caller's stream after modelDefined has flushed the text.
        out.close();
    }
}
