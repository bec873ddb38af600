/*
 * Mutable holder for one village row: village, jilla and taluka names, six stage values, and thok
 * and page totals, all as strings. It stores names only, with no id field. Each getter returns
 * what its setter last stored, or null if nothing was set.
 */
package com.evnodex.scanning.Model;

public class Village_item {
    String Villagename;
    String jillaname;
    String Talukaname;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;
    /**
     * The totals are strings like the rest, so a caller comparing them numerically must parse them
     * and handle null for rows where they were never set.
     */
    String totalthock;
    String totalpage;

    public String getTotalthock() {
        return totalthock;
    }

    public void setTotalthock(String totalthock) {
        this.totalthock = totalthock;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getTalukaname() {
        return Talukaname;
    }

    /**
     * Talukaname and Villagename are capitalised fields set without this, which works because each
     * parameter name differs in case.
     */
    public void setTalukaname(String talukaname) {
        Talukaname = talukaname;
    }

    public String getJillaname() {
        return jillaname;
    }

    public void setJillaname(String jillaname) {
        this.jillaname = jillaname;
    }

    public String getVillagename() {
        return Villagename;
    }

    public void setVillagename(String villagename) {
        Villagename = villagename;
    }

    public String getThockentery() {
        return thockentery;
    }

    public void setThockentery(String thockentery) {
        this.thockentery = thockentery;
    }

    public String getServeyentery() {
        return serveyentery;
    }

    public void setServeyentery(String serveyentery) {
        this.serveyentery = serveyentery;
    }

    public String getScanentery() {
        return scanentery;
    }

    public void setScanentery(String scanentery) {
        this.scanentery = scanentery;
    }

    public String getQcentery() {
        return qcentery;
    }

    public void setQcentery(String qcentery) {
        this.qcentery = qcentery;
    }

    public String getCheckentery() {
        return checkentery;
    }

    public void setCheckentery(String checkentery) {
        this.checkentery = checkentery;
    }

    public String getUplaodentery() {
        return uplaodentery;
    }

    public void setUplaodentery(String uplaodentery) {
        this.uplaodentery = uplaodentery;
    }
}
