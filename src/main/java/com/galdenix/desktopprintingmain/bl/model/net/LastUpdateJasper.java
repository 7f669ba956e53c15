/*
 * Gson model for a reply whose data object holds one string per report key, such as invoicesale or
 * suratjalan. Gson fills the nested Data fields by the names given in SerializedName, so Java
 * field names and JSON keys are linked only through those annotations. Values stay as raw strings,
 * and nothing here parses or compares them. Any key absent from the JSON leaves its field null.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastUpdateJasper {

    /**
     * Null when the reply has no data object, so callers must check it before calling any Data
     * getter.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data instance is tied to an enclosing LastUpdateJasper
     * instance.
     */
    public class Data {
        /**
         * Changing a SerializedName value changes which JSON key fills the field, while renaming
         * the Java field alone leaves parsing as it is.
         */
        @SerializedName("invoicesale")
        @Expose
        private String invoicesale;
        /**
         * Kept separate from invoicesale, because the two JSON keys map to different fields even
         * though one name extends the other.
         */
        @SerializedName("invoicesalepid")
        @Expose
        private String invoicesalepid;
        @SerializedName("suratjalan")
        @Expose
        private String suratjalan;
        @SerializedName("fakturpajak")
        @Expose
        private String fakturpajak;
        @SerializedName("invoiceso")
        @Expose
        private String invoiceso;
        @SerializedName("invoicesq")
        @Expose
        private String invoicesq;
        @SerializedName("invoicedeo")
        @Expose
        private String invoicedeo;
        @SerializedName("invoicedeli")
        @Expose
        private String invoicedeli;
        @SerializedName("invoicesret")
        @Expose
        private String invoicesret;
        @SerializedName("invoicepreq")
        @Expose
        private String invoicepreq;
        @SerializedName("invoicepo")
        @Expose
        private String invoicepo;
        @SerializedName("invoiceprcv")
        @Expose
        private String invoiceprcv;
        @SerializedName("invoicepurc")
        @Expose
        private String invoicepurc;
        /**
         * Likewise distinct from invoicepurc, since each field is matched to its exact key only.
         */
        @SerializedName("invoicepurcdfa")
        @Expose
        private String invoicepurcdfa;
        @SerializedName("invoicepret")
        @Expose
        private String invoicepret;
        @SerializedName("invoicesreq")
        @Expose
        private String invoicesreq;
        @SerializedName("invoicesttr")
        @Expose
        private String invoicesttr;
        @SerializedName("invoicesadj")
        @Expose
        private String invoicesadj;
        @SerializedName("invoicercv")
        @Expose
        private String invoicercv;
        @SerializedName("invoicepay")
        @Expose
        private String invoicepay;

        /**
         * Getters return exactly what Gson stored, including null for a missing key.
         */
        public String getInvoicesale() {
            return invoicesale;
        }

        /**
         * Setters replace only the in-memory value, and a later Gson serialization writes it under
         * the same JSON key.
         */
        public void setInvoicesale(String invoicesale) {
            this.invoicesale = invoicesale;
        }

        public String getInvoicesalepid() {
            return invoicesalepid;
        }

        public void setInvoicesalepid(String invoicesalepid) {
            this.invoicesalepid = invoicesalepid;
        }

        public String getSuratjalan() {
            return suratjalan;
        }

        public void setSuratjalan(String suratjalan) {
            this.suratjalan = suratjalan;
        }

        public String getFakturpajak() {
            return fakturpajak;
        }

        public void setFakturpajak(String fakturpajak) {
            this.fakturpajak = fakturpajak;
        }

        public String getInvoiceso() {
            return invoiceso;
        }

        public void setInvoiceso(String invoiceso) {
            this.invoiceso = invoiceso;
        }

        public String getInvoicesq() {
            return invoicesq;
        }

        public void setInvoicesq(String invoicesq) {
            this.invoicesq = invoicesq;
        }

        public String getInvoicedeo() {
            return invoicedeo;
        }

        public void setInvoicedeo(String invoicedeo) {
            this.invoicedeo = invoicedeo;
        }

        public String getInvoicedeli() {
            return invoicedeli;
        }

        public void setInvoicedeli(String invoicedeli) {
            this.invoicedeli = invoicedeli;
        }

        public String getInvoicesret() {
            return invoicesret;
        }

        public void setInvoicesret(String invoicesret) {
            this.invoicesret = invoicesret;
        }

        public String getInvoicepreq() {
            return invoicepreq;
        }

        public void setInvoicepreq(String invoicepreq) {
            this.invoicepreq = invoicepreq;
        }

        public String getInvoicepo() {
            return invoicepo;
        }

        public void setInvoicepo(String invoicepo) {
            this.invoicepo = invoicepo;
        }

        public String getInvoiceprcv() {
            return invoiceprcv;
        }

        public void setInvoiceprcv(String invoiceprcv) {
            this.invoiceprcv = invoiceprcv;
        }

        public String getInvoicepurc() {
            return invoicepurc;
        }

        public void setInvoicepurc(String invoicepurc) {
            this.invoicepurc = invoicepurc;
        }

        public String getInvoicepurcdfa() {
            return invoicepurcdfa;
        }

        public void setInvoicepurcdfa(String invoicepurcdfa) {
            this.invoicepurcdfa = invoicepurcdfa;
        }

        public String getInvoicepret() {
            return invoicepret;
        }

        public void setInvoicepret(String invoicepret) {
            this.invoicepret = invoicepret;
        }

        public String getInvoicesreq() {
            return invoicesreq;
        }

        public void setInvoicesreq(String invoicesreq) {
            this.invoicesreq = invoicesreq;
        }

        public String getInvoicesttr() {
            return invoicesttr;
        }

        public void setInvoicesttr(String invoicesttr) {
            this.invoicesttr = invoicesttr;
        }

        public String getInvoicesadj() {
            return invoicesadj;
        }

        public void setInvoicesadj(String invoicesadj) {
            this.invoicesadj = invoicesadj;
        }

        public String getInvoicercv() {
            return invoicercv;
        }

        public void setInvoicercv(String invoicercv) {
            this.invoicercv = invoicercv;
        }

        /**
         * Like every other getter here, it returns the stored string with no default or
         * conversion.
         */
        public String getInvoicepay() {
            return invoicepay;
        }

        /**
         * The last of the setters; each field is set independently, and none of them checks its
         * value.
         */
        public void setInvoicepay(String invoicepay) {
            this.invoicepay = invoicepay;
        }
    }
}
