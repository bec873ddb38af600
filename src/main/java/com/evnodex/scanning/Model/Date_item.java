/*
 * Mutable holder for one date and six stage values, with no place or id field. Every value is a
 * string that is stored and returned unchanged, and any field never set reads as null.
 */
package com.evnodex.scanning.Model;

public class Date_item {
    /**
     * All fields have package access, so classes in the Model package can read them without the
     * getters.
     */
    String Datename;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;

    public String getDatename() {
        return Datename;
    }

    /**
     * The field Datename is capitalised and the parameter is not, which lets this assignment leave
     * out this.
     */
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
