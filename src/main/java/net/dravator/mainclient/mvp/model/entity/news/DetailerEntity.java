/*
 * Mutable, Serializable record of one document's url and counters (cv, pv, cvs, pvs), plus a store
 * state and two separate time fields, ts and timestamp. The four-argument constructor fills only
 * url, ts, cv and pv, leaving docid, cvs, pvs, storestate and timestamp at zero. The no-argument
 * constructor sets only ts. Every other field is read and written through its own accessor with no
 * validation.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class DetailerEntity implements Serializable {

    private int docid;
    private String url;
    private long ts;
    private int cv;
    private int pv;

    public DetailerEntity(String url, long ts, int cv, int pv) {
        super();
        this.url = url;
        this.ts = ts;
        this.cv = cv;
        this.pv = pv;
    }

    /**
     * Stamps ts with the current wall-clock time in milliseconds, so an entity built this way and
     * never given setTs still carries its creation time; url stays null.
     */
    public DetailerEntity() {
        ts = System.currentTimeMillis();
    }

    public int getCv() {
        return cv;
    }


    public final int getDocid() {
        return docid;
    }


    public int getPv() {
        return pv;
    }

    /**
     * Independent of ts: no constructor sets it, so it stays 0 until setTimestamp is called.
     */
    private long timestamp;

    public String getUrl() {
        return url;
    }

    public void setCv(int cv) {
        this.cv = cv;
    }

    public final void setDocid(int docid) {
        this.docid = docid;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    private int cvs;
    private int pvs;

    public int getCvs() {
        return cvs;
    }

    public int getPvs() {
        return pvs;
    }

    public void setCvs(int cvs) {
        this.cvs = cvs;
    }

    public void setPvs(int pvs) {
        this.pvs = pvs;
    }


    private int storestate;

    public int getStorestate() {
        return storestate;
    }

    public void setStorestate(int storestate) {
        this.storestate = storestate;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public String toString() {
        // Prints cvs and pvs under the labels scv and spv, so read log output with that mapping in
        // mind.
        return "DetailerModel [docid=" + docid + ", url=" + url + ", ts=" + ts
                + ", cv=" + cv + ", pv=" + pv + ", scv=" + cvs + ", spv=" + pvs
                + ", timestamp=" + timestamp + "]";
    }

}
