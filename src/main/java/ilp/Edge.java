package ilp;

public final class Edge {

    final Vertex u, v;
    final double weight;

    public Edge(Vertex u, Vertex v, double weight) {
        this.u = u;
        this.v = v;
        this.weight = weight;
    }

    /**
     * The edge's LP variable name, e.g. x0_1 for the edge from 0 to 1.
     */
    @Override
    public String toString() {
        return "x" + u.index + "_" + v.index;
    }
}
