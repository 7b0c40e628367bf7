package unnamed;

/**
 * The array holder {@link AppArrays} under the name the glucose-parameter screen uses.
 */
public class ResArray extends AppArrays {
}
