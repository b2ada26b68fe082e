/*
 * Gives ad types one contract for a start time, an end time and a lowest-version value.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public interface AdInfoInterface {

    public long getStartDate();

    public long getEndDate();


    public int getAdLowestVer();
}
