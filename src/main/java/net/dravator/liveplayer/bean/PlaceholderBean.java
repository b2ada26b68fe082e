/*
 * Declares an empty class with no fields or methods.
 */
package net.dravator.liveplayer.bean;

public class PlaceholderBean {
}
