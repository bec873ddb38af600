/*
 * Mutable holder for one jilla row: id, name, village, thok and page totals, six stage counts and
 * six percentage fields, all as strings. Counts and percentages are separate fields with separate
 * setters, and nothing here computes a percentage from a count. If the two should agree, a caller
 * that changes a count has to set the percentage as well. Getters return exactly what was set, and
 * unset fields read as null.
 */
package com.evnodex.scanning.Model;

public class Jilla_item {
    /**
     * jillaid is a string, so an id such as "07" keeps its leading zero.
     */
    String jillaid;
    String jillaname;
    String totalvillage;
    /**
     * Totals and stage counts are strings too. Summing them needs parsing by the caller, and
     * Integer.parseInt would throw on null or non-numeric text.
     */
    String totalthock;
    String totalpage;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;

    /**
     * The percentage fields are strings with no format enforced, so a value like "42.5" comes back
     * as "42.5" and is never rounded.
     */
    String thockper;
    String serveyper;
    String scanper;
    String qcper;
    String checkingper;
    String uploadper;


    public String getThockper() {
        return thockper;
    }

    public void setThockper(String thockper) {
        this.thockper = thockper;
    }

    public String getServeyper() {
        return serveyper;
    }

    public void setServeyper(String serveyper) {
        this.serveyper = serveyper;
    }

    public String getScanper() {
        return scanper;
    }

    public void setScanper(String scanper) {
        this.scanper = scanper;
    }

    public String getQcper() {
        return qcper;
    }

    public void setQcper(String qcper) {
        this.qcper = qcper;
    }

    public String getCheckingper() {
        return checkingper;
    }

    public void setCheckingper(String checkingper) {
        this.checkingper = checkingper;
    }

    public String getUploadper() {
        return uploadper;
    }

    public void setUploadper(String uploadper) {
        this.uploadper = uploadper;
    }

    public String getJillaid() {
        return jillaid;
    }

    public void setJillaid(String jillaid) {
        this.jillaid = jillaid;
    }

    public String getJillaname() {
        return jillaname;
    }

    public void setJillaname(String jillaname) {
        this.jillaname = jillaname;
    }

    public String getTotalvillage() {
        return totalvillage;
    }

    public void setTotalvillage(String totalvillage) {
        this.totalvillage = totalvillage;
    }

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
