/*
 * Value object wrapping a signature string, with equality, hashing and text form all derived from
 * that string alone.
 */
package unnamed;

/**
 * Wraps a member signature string.
 */
public final class MemberSignature {

    /**
     * The signature
     */
    public final String signature;

    /**
     * Creates a signature object
     * @param signature    Member signature
     */
    public MemberSignature(final String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MemberSignature)) return false;
        final MemberSignature other = (MemberSignature) o;
        // A null signature makes equals and hashCode throw NullPointerException, so callers must
        // pass a non-null string.
        if (!this.signature.equals(other.signature)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return "MemberSignature(signature=" + this.signature + ")";
    }
}
