package unnamed;

import androidx.core.content.ContextCompat;

/**
 * androidx ContextCompat under the name the set-up flow calls: {@code getColor(context, id)}.
 */
public class ColorCompat extends ContextCompat {
}
