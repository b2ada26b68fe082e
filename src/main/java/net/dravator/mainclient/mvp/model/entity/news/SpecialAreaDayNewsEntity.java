/*
 * Special-area entry whose view type depends only on isFirst. The flag defaults to false, which
 * gives type 2.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class SpecialAreaDayNewsEntity extends SpecialAreaNewsEntity{

    private static final long serialVersionUID = -8273175122337369249L;
    boolean isFirst;

    @Override
    protected int getItemTypeByShowType() {
        return isFirst?1:2;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
