/*
 * Mutable holder for a related live entry: an id, topic, summary and release date, a parallel set
 * of essence-prefixed fields, and two nested lists. Unlike its Serializable neighbours it
 * implements no interface, and every accessor only copies a value in or out.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.ArrayList;

public class RelativeLiveEntity {
    /**
     * Counts and dates are strings while ids and type codes are ints; nothing here converts
     * between them.
     */
    private String essencecommentcount;
    private int essenceid;
    private String essenceimgurl;
    /**
     * The three essence type codes are raw ints with no range enforced, so any int is stored as
     * given.
     */
    private int essencenewstype;
    private int essenceopentype;
    private String essencereleasedate;
    private int essenceshowtype;
    private String essencetopic;
    private int id;
    /**
     * Both lists stay null until their setters run, so readers must check for null before
     * iterating.
     */
    private ArrayList<LiveBlockEntity> linelist;
    private String releasedate;
    private ArrayList<SubRelativeLiveEntity> relevancescenelist;
    private String summary;
    private String topic;

    public String getEssencecommentcount() {
        return essencecommentcount;
    }

    public int getEssenceid() {
        return essenceid;
    }

    public String getEssenceimgurl() {
        return essenceimgurl;
    }

    public int getEssencenewstype() {
        return essencenewstype;
    }

    public int getEssenceopentype() {
        return essenceopentype;
    }

    public String getEssencereleasedate() {
        return essencereleasedate;
    }

    public int getEssenceshowtype() {
        return essenceshowtype;
    }

    public String getEssencetopic() {
        return essencetopic;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * contents.
     */
    public ArrayList<LiveBlockEntity> getLinelist() {
        return linelist;
    }

    public String getReleasedate() {
        return releasedate;
    }

    /**
     * Like getLinelist, this hands out the live list, not a snapshot.
     */
    public ArrayList<SubRelativeLiveEntity> getRelevancescenelist() {
        return relevancescenelist;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopic() {
        return topic;
    }

    public void setEssencecommentcount( String essencecommentcount ) {

        this.essencecommentcount = essencecommentcount;
    }

    public void setEssenceid( int essenceid ) {

        this.essenceid = essenceid;
    }

    public void setEssenceimgurl( String essenceimgurl ) {

        this.essenceimgurl = essenceimgurl;
    }

    public void setEssencenewstype( int essencenewstype ) {

        this.essencenewstype = essencenewstype;
    }

    public void setEssenceopentype( int essenceopentype ) {

        this.essenceopentype = essenceopentype;
    }

    public void setEssencereleasedate( String essencereleasedate ) {

        this.essencereleasedate = essencereleasedate;
    }

    public void setEssenceshowtype( int essenceshowtype ) {

        this.essenceshowtype = essenceshowtype;
    }

    public void setEssencetopic( String essencetopic ) {

        this.essencetopic = essencetopic;
    }

    public void setId( int id ) {

        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setLinelist( ArrayList<LiveBlockEntity> linelist ) {

        this.linelist = linelist;
    }

    public void setReleasedate( String releasedate ) {

        this.releasedate = releasedate;
    }

    /**
     * Same sharing as setLinelist, for the related scene list.
     */
    public void setRelevancescenelist( ArrayList<SubRelativeLiveEntity> relevancescenelist ) {

        this.relevancescenelist = relevancescenelist;
    }

    public void setSummary( String summary ) {

        this.summary = summary;
    }

    public void setTopic( String topic ) {

        this.topic = topic;
    }
}
