package unnamed;

/**
 * The string holder {@link AppStrings} under the name the glucose-parameter screen uses.
 */
public class ResString extends AppStrings {
}
