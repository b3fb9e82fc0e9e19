package unnamed;

/** An entry value that carries a result. */
public class ResultValue extends EntryValue {
    public final Object result;

    public ResultValue(Object result) {
        this.result = result;
    }
}
