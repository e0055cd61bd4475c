package obteza.orionro.dto;

/**
 * One suggestion of the problem/solution search. Solutions keep their id in ProblemId too.
 */
public class Problem {

    private String Name;
    private String ProblemId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProblemId() {
        return ProblemId;
    }

    public void setProblemId(String problemId) {
        ProblemId = problemId;
    }

    /**
     * The text an AutoCompleteTextView puts in its field when this suggestion is picked.
     */
    @Override
    public String toString() {
        return Name;
    }
}
