/*
 * Supplies a value chosen by a type code. Code 0 searches the receiver's registry for a result.
 * Code 1 delegates to IconView.l, and any other code delegates to ImageView.k, each given the
 * receiver.
 */
package unnamed;

import expo.modules.ui.icon.IconView;
import expo.modules.ui.image.ImageView;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class ExpoViewSupplier implements Function0 {

    public final int type;
    public final Controller receiver;

    public ExpoViewSupplier(Controller receiver, int type) {
        this.type = type;
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                // First registry entry whose value carries a result
                Iterator iterator = this.receiver.registry.entries.values().iterator();
                Object entry;
                // Walks the entries in the map's iteration order and stops at the first whose
                // value is a ResultValue; entry ends up null when none matches.
                do {
                    if (!iterator.hasNext()) {
                        entry = null;
                        break;
                    }
                    entry = iterator.next();
                } while (!(((RegistryEntry) entry).value instanceof ResultValue));

                RegistryEntry found = (RegistryEntry) entry;
                EntryValue value;
                if (found != null) {
                    value = found.value;
                } else {
                    value = null;
                }
                // The instanceof test also rejects null, so when nothing matched the supplier
                // returns null.
                ResultValue resultValue = (ResultValue) (!(value instanceof ResultValue) ? null : value);
                return resultValue != null ? resultValue.result : null;
            }
            case 1:
                return IconView.l(receiver);
            // Every code other than 0 and 1 lands here.
            default:
                return ImageView.k(receiver);
        }
    }
}
