package unnamed;

/**
 * How a popup comes in; the popup builder hands it to the popup.
 */
public enum PopupAnimationType {
    TranslateFromTop
}
