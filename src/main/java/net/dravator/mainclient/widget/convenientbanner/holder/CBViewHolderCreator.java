/*
 * Factory interface whose createHolder returns a holder of the given type.
 */
package net.dravator.mainclient.widget.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
