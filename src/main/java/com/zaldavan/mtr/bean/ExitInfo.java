/*
 * Holds one station exit record: the station, its exit number, an id and three name texts, which
 * ExitDao reads through the getters when it inserts rows into the exit table.
 */
package com.zaldavan.mtr.bean;

public final class ExitInfo {

    private String id;

    private String station;

    private String exitNum;

    private String tname;

    private String cname;

    private String ename;

    public ExitInfo() {
    }

    /**
     * The id can only be set here, since it has no setter; the three name fields stay null until
     * their setters are called.
     */
    public ExitInfo(String station, String exitNum, String id) {
        this.station = station;
        this.exitNum = exitNum;
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final String getStation() {
        return this.station;
    }

    public final void setStation(String station) {
        this.station = station;
    }

    public final String getExitNum() {
        return this.exitNum;
    }

    public final void setExitNum(String exitNum) {
        this.exitNum = exitNum;
    }

    public final String getTname() {
        return this.tname;
    }

    public final void setTname(String tname) {
        this.tname = tname;
    }

    public final String getCname() {
        return this.cname;
    }

    public final void setCname(String cname) {
        this.cname = cname;
    }

    public final String getEname() {
        return this.ename;
    }

    public final void setEname(String ename) {
        this.ename = ename;
    }

    @Override
    public final String toString() {
        // Joins the five fields other than id with commas, and a null field prints as null, so
        // station A, exit 1 and no names give A,1,null,null,null.
        return (new StringBuilder(String.valueOf(station)))
            .append(",").append(exitNum)
            .append(",").append(tname)
            .append(",").append(cname)
            .append(",").append(ename).toString();
    }
}
