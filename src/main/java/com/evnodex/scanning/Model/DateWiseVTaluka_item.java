/*
 * Mutable holder for one row of per-date progress for a single taluka: an id, a name, a date and
 * six stage values, all kept as strings. Each getter returns exactly what its setter last stored,
 * with no parsing or checks, and any field that was never set reads as null.
 */
package com.evnodex.scanning.Model;

public class DateWiseVTaluka_item {
    String Talukaid;
    String Talukaname;
    String Datename;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;

    public String getTalukaid() {
        return Talukaid;
    }

    /**
     * The parameter is lower-case while the field starts with a capital, so the plain assignment
     * reaches the field without needing this.
     */
    public void setTalukaid(String talukaid) {
        Talukaid = talukaid;
    }

    public String getTalukaname() {
        return Talukaname;
    }

    public void setTalukaname(String talukaname) {
        Talukaname = talukaname;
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
