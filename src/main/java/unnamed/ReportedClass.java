package unnamed;

/** A class descriptor named in a DescriptorErrorReporter report. */
public interface ReportedClass {
}
