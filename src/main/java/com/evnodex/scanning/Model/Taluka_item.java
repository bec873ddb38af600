/*
 * Mutable holder for one taluka row: id and name, village, thok and page totals, six stage counts
 * and six percentage fields, all strings. Apart from the id and name, its fields match the jilla
 * row, but neither class extends the other, so moving data between them means copying each field.
 * No setter parses or checks its value, and unset fields read as null.
 */
package com.evnodex.scanning.Model;

public class Taluka_item {
    /**
     * talukaid is lower-case while Talukaname is capitalised. The getters hide this, but package
     * code that reads the fields directly must use these exact spellings.
     */
    String talukaid;
    String Talukaname;
    String totalvillage;
    String totalthock;
    String totalpage;
    String thockentery;
    String serveyentery;
    String scanentery;
    String qcentery;
    String checkentery;
    String uplaodentery;
    /**
     * Percentages are independent of the counts above: setting scanentery leaves scanper as it
     * was.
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

    public String getTalukaname() {
        return Talukaname;
    }

    /**
     * The assignment reaches the field without this because the parameter talukaname differs in
     * case from the field Talukaname.
     */
    public void setTalukaname(String talukaname) {
        Talukaname = talukaname;
    }

    public String getTalukaid() {
        return talukaid;
    }

    public void setTalukaid(String talukaid) {
        this.talukaid = talukaid;
    }

    public String getTotalvillage() {
        return totalvillage;
    }

    public void setTotalvillage(String totalvillage) {
        this.totalvillage = totalvillage;
    }

    /**
     * A total of "1,200" keeps its comma, since no setter converts text to a number.
     */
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
