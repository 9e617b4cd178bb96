/*
 * Drives IlpStringDefinition through its call order (declare, define variables, start constraints,
 * push term pairs, emit, finish) and compares the LP text it writes.
 */
package ilp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

class IlpStringDefinitionTest {

    @Test
    void writesSignsCoefficientsConstantsAndLongTerms() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IlpStringDefinition ilp = new IlpStringDefinition(out);
        // A zero coefficient drops v1 from the objective, though v1 is still listed under Binary;
        // -1 and 1 print without a number.
        double[] coeffs = {-1, 0, 2, -3, 1, 1, 1, 1, 1, 1, 1};
        ilp.initializeVariables(coeffs.length);
        for (int i = 0; i < coeffs.length; i++) {
            ilp.defineVariable("v" + i, coeffs[i]);
        }
        ilp.initializeConstraints();
        int lhs = ilp.pushTerm();
        for (int i = 0; i < coeffs.length; i++) {
            ilp.pushVariable(i, 1);
        }
        ilp.pushConstant(3);
        int rhs = ilp.pushTerm();
        // Constants move to the right-hand side, so 1 - 3 gives the printed - 2.0.
        ilp.pushConstant(1);
        ilp.defineConstraint(lhs, rhs);
        // Both terms are popped before the next pair is pushed.
        ilp.popTerm();
        ilp.popTerm();
        lhs = ilp.pushTerm();
        ilp.pushVariable(3, -2);
        rhs = ilp.pushTerm();
        // Right-side variables move left with their sign flipped, so -1 v2 prints as + v2.
        ilp.pushVariable(2, -1);
        ilp.defineConstraint(lhs, rhs);
        ilp.modelDefined();
        assertEquals("Minimize\n"
                + "  - v0 + 2.0 v2 - 3.0 v3 + v4 + v5 + v6 + v7 + v8 + v9 + v10\n"
                + "subject to\n"
                + "  v0 + v1 + v2 + v3 + v4 + v5 + v6 + v7 + v8 + v9 + v10 <= - 2.0\n"
                + "  - 2.0 v3 + v2 <= 0.0\n"
                + "Binary\n"
                + "  v0 v1 v2 v3 v4 v5 v6 v7 v8 v9 v10\n"
                + "END\n", out.toString());
    }
}
