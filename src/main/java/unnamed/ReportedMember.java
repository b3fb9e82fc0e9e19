package unnamed;

/** A member descriptor named in a DescriptorErrorReporter report. */
public interface ReportedMember {
}
