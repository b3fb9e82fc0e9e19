package unnamed;

/** Creates outputs, takes their configuration and is told when output ends. */
public interface OutputFactory {

    Output createOutput(int i, int i2);

    void applyConfig(OutputConfig config);

    void finish();
}
