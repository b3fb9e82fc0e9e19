/*
 * Two-part key whose parts are compared with null-aware equality and combined into a hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PairKey {

    public final Object left, right;

    public PairKey(final Object left, final Object right) {
        this.left = left;
        this.right = right;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PairKey)) return false;

        final PairKey that = (PairKey) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value.
        if (!Intrinsics.areEqual(left, that.left)) return false;
        if (!Intrinsics.areEqual(right, that.right)) return false;

        return true;
    }

    public int hashCode() {
        // Enum values contribute their ordinal instead of their identity hash
        int result = left instanceof Enum ? ((Enum) left).ordinal() : left != null ? left.hashCode() : 0;
        result = (31 * result)
                + (right instanceof Enum ? ((Enum) right).ordinal() : right != null ? right.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }

}
