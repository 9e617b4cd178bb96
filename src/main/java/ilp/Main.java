/*
 * Reads a graph from standard input and prints its model to standard output; an IOException is
 * printed, not rethrown.
 */
package ilp;

import java.io.IOException;

public class Main {

    public static void main(String[] args) {
        try {
            IO.writeIlp(IO.read(System.in), System.out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
