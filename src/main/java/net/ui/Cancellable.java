/*
 * Anything that can be stopped through a single cancel call.
 */
package net.ui;

interface Cancellable {
    void cancel();
}
