/*
 * Turns a graph into a binary program with one variable per edge, ordered by target vertex index
 * and then by each vertex's incoming list. The objective minimizes negated weights, so it favours
 * heavy edges. Each non-root vertex takes at most one incoming edge and may use an outgoing edge
 * only if an incoming one is chosen, and each color allows at most one chosen edge ending in it.
 * defineModel runs preprocessing first because the tree constraint reads the offsets and edgeIds
 * tables it fills.
 */
package ilp;

import java.util.ArrayList;

public class IlpModel {

    private final IlpDefinition ilp;
    private final Graph graph;
    protected final ArrayList<Edge> edges;
    /**
     * offsets[i] is where vertex i's block starts in edgeIds; vertex indices must run 0..n-1
     * without gaps.
     */
    protected final int[] offsets;
    /**
     * Variable indices grouped by source vertex, so a vertex's outgoing variables are contiguous.
     */
    protected final int[] edgeIds;

    public IlpModel(IlpDefinition ilp, Graph graph) {
        this.ilp = ilp;
        this.graph = graph;
        offsets = new int[graph.vertices.size()];
        edges = new ArrayList<Edge>(graph.vertices.size() * 10);

        for (Vertex v : graph.vertices.values()) {
            for (Edge e : v.incommingEdges) {
                edges.add(e);
            }
        }
        edgeIds = new int[edges.size()];
    }

    public IlpDefinition defineModel() {
        preprocessing();
        defineVariables();
        defineConstraints();
        ilp.modelDefined();
        return ilp;
    }

    private void preprocessing() {
        // Prefix sums of out-degrees: out-degrees 2, 0, 3 give offsets 0, 2, 2.
        for (int i = 1; i < offsets.length; i++) {
            offsets[i] = offsets[i - 1] + graph.getVertex(i - 1).outgoingEdges.size();
        }

        for (int i = 0; i < edges.size(); i++) {
            Edge e = edges.get(i);
            // Each placement advances offsets[u], so after this loop every offset points at its
            // block's end (0, 2, 2 become 2, 2, 5).
            edgeIds[offsets[e.u.index]++] = i;
        }

        for (int i = 0; i < offsets.length; i++) {
            // Subtracting the out-degree restores the block starts, turning 2, 2, 5 back into 0,
            // 2, 2.
            offsets[i] -= graph.getVertex(i).outgoingEdges.size();
        }
    }

    protected void defineVariables() {
        ilp.initializeVariables(edges.size());
        for (int i = 0; i < edges.size(); i++) {
            Edge e = edges.get(i);
            // A negative coefficient under Minimize makes heavier edges more attractive.
            ilp.defineVariable(e.toString(), -e.weight);
        }
    }

    protected void defineConstraints() {
        ilp.initializeConstraints();
        setTreeConstraint();
        setColorConstraint();
    }

    protected void setTreeConstraint() {
        // Walking vertices and their incoming lists in the constructor's order keeps index equal
        // to each edge's variable number.
        int index = 0;
        for (Vertex v : graph.vertices.values()) {
            // Vertex 0 is the root: no incoming limit and no limit on its outgoing edges, but its
            // incoming edges still take their places in the edges list.
            if (v.index == 0) {
                index += v.incommingEdges.size();
                continue;
            }

            int lhs = ilp.pushTerm();
            for (Edge e : v.incommingEdges) {
                ilp.pushVariable(index++, 1);
            }
            int rhs = ilp.pushTerm();
            ilp.pushConstant(1);
            // A vertex with no incoming edge gets no at-most-one row, but lhs stays an empty term,
            // so each of its outgoing edges is forced to x <= 0.
            if (!v.incommingEdges.isEmpty()) {
                ilp.defineConstraint(lhs, rhs);
            }
            // Pops the constant, leaving lhs on top so it can be referenced while edge terms are
            // pushed and popped above it.
            ilp.popTerm();
            // Block order is the order of edges, not of outgoingEdges; every edge gets the same
            // row, so it doesn't matter.
            int c = offsets[v.index];
            // an outgoing edge may only be used if the vertex itself has an incoming edge
            for (Edge e : v.outgoingEdges) {
                int edgeTerm = ilp.pushTerm();
                ilp.pushVariable(edgeIds[c], 1);
                ilp.defineConstraint(edgeTerm, lhs);
                ilp.popTerm();
                c++;
            }
            // Pops lhs, leaving the stack as it was before this vertex.
            ilp.popTerm();
        }
    }

    protected void setColorConstraint() {
        // Indexed by the target vertex's color, which must be non-negative.
        ArrayList<Integer>[] colorSets = new ArrayList[graph.numberOfColors()];

        for (int i = 0; i < colorSets.length; i++) {
            colorSets[i] = new ArrayList<Integer>(40);
        }

        // Counting edges in list order gives each edge its variable number.
        int index = 0;
        for (Edge e : edges) {
            colorSets[e.v.color].add(index);
            index++;
        }

        for (int i = 0; i < colorSets.length; i++) {
            // A color with one edge needs no row, since a binary variable is already at most 1.
            if (colorSets[i].size() > 1) {
                int lhs = ilp.pushTerm();
                ArrayList<Integer> set = colorSets[i];
                for (int j = 0; j < set.size(); j++) {
                    ilp.pushVariable(set.get(j), 1);
                }
                int rhs = ilp.pushTerm();
                ilp.pushConstant(1);
                ilp.defineConstraint(lhs, rhs);
                ilp.popTerm();
                ilp.popTerm();
            }
        }
    }
}
