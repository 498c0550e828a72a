/*
 * One-method callback; EmptyStackFinishCallback implements it by finishing the explorer fragment.
 */
package net.ui;

public interface FinishCallback {
    void onFinish();
}
