/*
 * Holds vertices in ascending index order and links them with weighted directed edges, each edge
 * recorded on both its endpoints' lists.
 */
package ilp;

import java.util.TreeMap;

public final class Graph {

    final TreeMap<Integer, Vertex> vertices = new TreeMap<Integer, Vertex>();

    /**
     * Both indices must already be added; getVertex returns null for an unknown index.
     */
    public void addEdge(int u, int v, double weight) {
        addEdge(getVertex(u), getVertex(v), weight);
    }

    public void addEdge(Vertex u, Vertex v, double weight) {
        Edge e = new Edge(u, v, weight);
        u.outgoingEdges.add(e);
        v.incommingEdges.add(e);
    }

    public void addVertex(int index, int color) {
        vertices.put(index, new Vertex(index, color));
    }

    public Vertex getVertex(int i) {
        return vertices.get(i);
    }

    /**
     * Colors count from 0, so a highest color of 4 gives 5; an empty graph gives 1.
     */
    public int numberOfColors() {
        int max = 0;
        for (Vertex v : vertices.values()) {
            max = Math.max(max, v.color);
        }
        return max + 1;
    }
}
