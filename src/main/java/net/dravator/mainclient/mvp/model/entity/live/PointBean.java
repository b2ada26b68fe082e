/*
 * Serializable map point whose public fields can be read either directly or through the getters
 * and setters, which only copy values. The three-argument constructor fills only the reporter
 * image and the coordinates.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

/**
 * 地图的点
 */
public class PointBean implements Serializable {

    public long pointId;
    public String name;
    /**
     * Coordinates are floats, which hold about seven significant digits, so a value like
     * 116.397128 keeps only about five decimals.
     */
    public float lon;
    public float lat;
    public long reportId;
    public int reportCount;
    public long reporterId;
    public String reporterHeadImg;

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public long getPointId() {
        return pointId;
    }

    public int getReportCount() {
        return reportCount;
    }

    public long getReportId() {
        return reportId;
    }

    public String getReporterHeadImg() {
        return reporterHeadImg;
    }

    public long getReporterId() {
        return reporterId;
    }

    public void setLat( float lat ) {
        this.lat = lat;
    }

    public void setLon( float lon ) {
        this.lon = lon;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setPointId( long pointId ) {
        this.pointId = pointId;
    }

    public void setReportCount( int reportCount ) {
        this.reportCount = reportCount;
    }

    public void setReportId( long reportId ) {
        this.reportId = reportId;
    }

    public void setReporterHeadImg( String reporterHeadImg ) {
        this.reporterHeadImg = reporterHeadImg;
    }

    public void setReporterId( long reporterId ) {
        this.reporterId = reporterId;
    }

    /**
     * The arguments come lat then lon, the reverse of the field order; pointId, name, reportId,
     * reportCount and reporterId stay at 0 or null.
     */
    public PointBean( String reporterHeadImg, float lat, float lon ) {

        this.reporterHeadImg = reporterHeadImg;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Leaves every field at its Java default: zero numbers and null strings.
     */
    public PointBean() {
    }
}
