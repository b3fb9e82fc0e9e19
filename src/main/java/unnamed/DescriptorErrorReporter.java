package unnamed;

import java.util.ArrayList;

/** Receives problems found while reading class and member descriptors. */
public interface DescriptorErrorReporter {

    void reportClassIssues(ReportedClass reportedClass, ArrayList arrayList);

    void reportCannotInferVisibility(ReportedMember descriptor);
}
