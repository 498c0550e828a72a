package net.ui;

/**
 * Tag that picks LoadStackTask2's public constructor.
 */
public final class InnerAccess {
}
