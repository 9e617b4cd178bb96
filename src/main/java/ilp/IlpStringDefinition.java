/*
 * Writes the model as LP-format text: a Minimize objective, a "subject to" section with one
 * constraint per line, then a Binary section naming every variable and END. Calls must follow the
 * interface's order, initializeVariables, each defineVariable, initializeConstraints, the
 * constraints and modelDefined, because each prints its own section in turn. Terms live on a stack
 * and constraints refer to them by stack position, so an index stays valid only until its term is
 * popped.
 */
package ilp;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IlpStringDefinition implements IlpDefinition {

    final PrintStream writer;
    /**
     * Stack of open terms; pushVariable and pushConstant always write to the top one.
     */
    final ArrayList<Term> expressions;
    private String[] varNames;
    int varIndex;
    int numberOfVariables;
    /**
     * Shared by the objective and every constraint; defineConstraint resets its first-number flag
     * for each line.
     */
    private NumberWriter numWriter = new NumberWriter();
    List<List<Integer>> sos = new ArrayList<List<Integer>>();

    /**
     * A linear expression: variable indices with coefficients, plus a constant; a repeated
     * variable is kept as a separate entry.
     */
    private static final class Term {
        private int[] vars = new int[10];
        private double[] coeffs = new double[10];
        private int n = 0;
        private double constant = 0;

        public void add(int var, double coeff) {
            // Doubles capacity when full, so 10 entries grow to 20, then 40.
            if (n >= vars.length) {
                vars = Arrays.copyOf(vars, 2 * n);
                coeffs = Arrays.copyOf(coeffs, 2 * n);
            }
            vars[n] = var;
            coeffs[n++] = coeff;
        }
    }

    public IlpStringDefinition(OutputStream out) {
        writer = new PrintStream(new BufferedOutputStream(out));
        expressions = new ArrayList<Term>();
    }

    @Override
    public void initializeVariables(int numberOfVariables) {
        writer.println("Minimize");
        writer.print("  ");
        this.numberOfVariables = numberOfVariables;
        // The name array has this fixed size, so defineVariable may be called at most this many
        // times.
        varNames = new String[numberOfVariables];
    }

    @Override
    public int defineVariable(String name, double coeff) {
        numWriter.writeVar(name, coeff);
        varNames[varIndex] = name;
        // Returns the variable's number in definition order, starting at 0.
        return varIndex++;
    }

    @Override
    public void initializeConstraints() {
        writer.println("\nsubject to");
    }

    @Override
    public int pushTerm() {
        expressions.add(new Term());
        // The returned index is the term's position on the stack.
        return expressions.size() - 1;
    }

    @Override
    public void popTerm() {
        // Removes only the top term, so pops must mirror pushes.
        expressions.remove(expressions.size() - 1);
    }

    @Override
    public void pushVariable(int variableIndex, double coeff) {
        expressions.get(expressions.size() - 1).add(variableIndex, coeff);
    }

    @Override
    public void pushConstant(double value) {
        expressions.get(expressions.size() - 1).constant += value;
    }

    /**
     * Writes lhs minus rhs on the left and rhs.constant minus lhs.constant on the right; for
     * example lhs x + y with rhs constant 1 prints "x + y <= 1".
     */
    @Override
    public void defineConstraint(int lhsIndex, int rhsIndex) {
        writer.print("  ");
        Term lhs = expressions.get(lhsIndex);
        Term rhs = expressions.get(rhsIndex);
        // Reset so the line's first variable gets no leading " + ".
        numWriter.reset();

        for (int i = 0; i < lhs.n; i++) {
            numWriter.writeVar(varNames[lhs.vars[i]], lhs.coeffs[i]);
        }

        for (int i = 0; i < rhs.n; i++) {
            numWriter.writeVar(varNames[rhs.vars[i]], -rhs.coeffs[i]);
        }

        writer.print(" <= ");
        // Reset again so a positive bound prints without a sign.
        numWriter.reset();
        numWriter.write(-lhs.constant + rhs.constant);
        writer.println("");
    }

    @Override
    public void modelDefined() {
        writer.println("Binary");
        writer.print("  ");
        for (int i = 0; i < numberOfVariables; i++) {
            writer.print(varNames[i]);
            if (i < numberOfVariables - 1) writer.print(" ");
        }
        writer.println("\nEND");
        // The writer buffers, so this flush is needed; the underlying stream stays open.
        writer.flush();
    }

    @Override
    public void setLowerbound(double value) {
        // not used when writing the model as text
    }

    @Override
    public double solve(boolean[] variableValues) {
        return 0;
    }

    private class NumberWriter {
        private boolean firstNum = true;

        private void writeVar(String var, double coeff) {
            // A coefficient of plus or minus 1 prints only a sign and the name ("- x" first, " -
            // x" later), zero prints nothing, and 2.5 prints "2.5 x".
            if (Math.abs(coeff) == 1) {
                sign(coeff);
                writer.print(var);
            } else if (coeff != 0) {
                write(coeff);
                writer.print(' ');
                writer.print(var);
            }
        }

        /**
         * The first number gets "- " only when negative; later numbers get " + " or " - ".
         */
        private void sign(double value) {
            if (value >= 0) {
                if (firstNum) {
                    firstNum = false;
                } else {
                    writer.print(" + ");
                }
            } else {
                if (firstNum) {
                    firstNum = false;
                    writer.print("- ");
                } else {
                    writer.print(" - ");
                }
            }
        }

        private void write(double value) {
            sign(value);
            // The sign is already printed, so only the magnitude follows; a double such as 1
            // prints as "1.0".
            writer.print(Math.abs(value));
        }

        private void reset() {
            firstNum = true;
        }
    }
}
