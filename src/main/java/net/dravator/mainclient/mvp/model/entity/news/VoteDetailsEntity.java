/*
 * Holds one option of a vote: its id, image URL, sequence number, result count and option text.
 * Each field has a plain getter and setter.
 */
package net.dravator.mainclient.mvp.model.entity.news;

public class VoteDetailsEntity {

    private long id;
    private String imageurl;
    /**
     * optionseq and resultcount default to 0 until set, so an option that was never filled reads 0
     * for both.
     */
    private int optionseq;
    private int resultcount;
    private String voteoptions;

    public long getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getOptionseq() {
        return optionseq;
    }

    public int getResultcount() {
        return resultcount;
    }

    public String getVoteoptions() {
        return voteoptions;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setOptionseq(int optionseq) {
        this.optionseq = optionseq;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    public void setVoteoptions(String voteoptions) {
        this.voteoptions = voteoptions;
    }
}
