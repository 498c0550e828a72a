/*
 * Holds the placement id string that the analyzer passes to the ad manager.
 */
package net.ui;

/**
 * Placement ids of the app's ad slots.
 */
final class AdPlacement {
    static final String ANALYZE_RESULT = "analyze_result";
}
