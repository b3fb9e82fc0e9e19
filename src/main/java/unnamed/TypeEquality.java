package unnamed;

/** Decides whether two types are the same. */
public interface TypeEquality {

    boolean equals(TypeHandle a, TypeHandle b);
}
