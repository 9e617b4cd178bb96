package ilp;

/**
 * Builder through which a model declares variables, stacks terms, writes constraints of the form
 * lhs <= rhs and finishes, with optional bounding and solving.
 */
public interface IlpDefinition {

    public void initializeVariables(int numberOfVariables);

    public int defineVariable(String name, double coeff);

    public void initializeConstraints();

    public int pushTerm();

    public void popTerm();

    public void pushVariable(int index, double weight);

    public void pushConstant(double value);

    public void defineConstraint(int lhsIndex, int rhsIndex);

    public void modelDefined();

    public void setLowerbound(double lb);

    public double solve(boolean[] variableValues);
}
