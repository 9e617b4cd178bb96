/*
 * A graph node with an index, a color and lists of incoming and outgoing edges, ordered by index.
 */
package ilp;

import java.util.ArrayList;
import java.util.List;

public final class Vertex implements Comparable<Vertex> {

    final int color, index;
    List<Edge> incommingEdges;
    List<Edge> outgoingEdges;

    /**
     * This constructor leaves both edge lists null, so addEdge cannot be used on such a vertex.
     */
    public Vertex(int index) {
        this.index = index;
        this.color = 0;
    }

    public Vertex(int index, int color) {
        this.color = color;
        this.index = index;
        incommingEdges = new ArrayList<Edge>();
        outgoingEdges = new ArrayList<Edge>();
    }

    public int compareTo(Vertex v) {
        return index - v.index;
    }
}
