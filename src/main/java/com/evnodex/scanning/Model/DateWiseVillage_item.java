/*
 * Mutable holder for one village row on one date: a village name, a date, six stage values, and
 * totals for thok and page, all as strings. It holds no id field. Setters store values as given
 * without parsing, and unset fields read as null.
 */
package com.evnodex.scanning.Model;

public class DateWiseVillage_item {

    String Villagename;
    String Datename;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;
    /**
     * The totals sit beside the six stage values but are not derived from them; each is whatever
     * its setter was given.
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

    public String getVillagename() {
        return Villagename;
    }

    /**
     * Villagename is capitalised and the parameter is not, so this assignment reaches the field
     * without this.
     */
    public void setVillagename(String villagename) {
        Villagename = villagename;
    }

    public String getDatename() {
        return Datename;
    }

    public void setDatename(String datename) {
        Datename = datename;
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
