/*
 * Carries one search entry: a sub-chapter or a parent entry, with a chapter title, ids and the
 * Context the adapter uses for preferences and colours. The adapter treats sub-chapter id -100 as
 * a parent entry and reads getInduk for it; for any other id it reads getSubBab. Each constructor
 * fills a different subset of the fields, and any field it leaves out stays null or 0. The class
 * implements Serializable, but every field is transient, so serialising an instance keeps none of
 * this data.
 */
package com.custom;

import android.content.Context;

import com.custom.Naskah.Induk;
import com.custom.Naskah.SubBab;

import java.io.Serializable;

public class Paritta implements Serializable
{
    private transient SubBab SubBab;
    private transient Induk Induk;
    private transient String JudulBab;
    private transient String JudulSubBab;
    private transient int IDJudulBab;
    private transient int IDJudulSubBab;
    private transient Context myContext;

    public Paritta(SubBab subBab, String judulBab, int idJudulBab, int idJudulSubBab, Context context) {
        this.SubBab = subBab;
        this.JudulBab = judulBab;
        this.IDJudulBab = idJudulBab;
        this.IDJudulSubBab = idJudulSubBab;
        this.myContext = context;
    }


    /**
     * Parent-entry form: SubBab stays null and IDJudulBab stays 0, so getSubBab returns null for
     * these entries.
     */
    public Paritta(Induk induk, String judulBab, int idJudulSubBab, Context context) {
        this.Induk = induk;
        this.JudulBab = judulBab;
        this.IDJudulSubBab = idJudulSubBab;
        this.myContext = context;
    }

    /**
     * Title-only form: both SubBab and Induk stay null, unlike the two constructors above.
     */
    public Paritta(String judulbab, String judulsubbab, int idJudulBab, int idJudulSubBab, Context context) {
        this.JudulBab = judulbab;
        this.JudulSubBab = judulsubbab;
        this.IDJudulBab = idJudulBab;
        this.IDJudulSubBab = idJudulSubBab;
        this.myContext = context;
    }

    /**
     * Same as above, but myContext stays null until setMyContext is called.
     */
    public Paritta(String judulbab, String judulsubbab, int idJudulBab, int idJudulSubBab) {
        this.JudulBab = judulbab;
        this.JudulSubBab = judulsubbab;
        this.IDJudulBab = idJudulBab;
        this.IDJudulSubBab = idJudulSubBab;
    }

    public SubBab getSubBab() {
        return SubBab;
    }

    public void setSubBab(SubBab SubBab) {
        this.SubBab = SubBab;
    }

    public Induk getInduk() {
        return Induk;
    }

    public void setInduk(Induk Induk) {
        this.Induk = Induk;
    }

    public String getJudulBab() {
        return JudulBab;
    }

    public void setJudulBab(String judulBab) {
        this.JudulBab = judulBab;
    }

    public String getJudulSubBab() {
        return JudulSubBab;
    }

    public void setJudulSubBab(String judulSubBab) {
        this.JudulSubBab = judulSubBab;
    }

    public int getIDJudulBab() {
        return IDJudulBab;
    }

    public void setIDJudulBab(int idJudulBab) {
        this.IDJudulBab = idJudulBab;
    }

    public int getIDJudulSubBab() {
        return IDJudulSubBab;
    }

    public void setIDJudulSubBab(int idJudulSubBab) {
        this.IDJudulSubBab = idJudulSubBab;
    }

    public Context getMyContext() {
        return myContext;
    }

    public void setMyContext(Context myContext) {
        this.myContext = myContext;
    }
}
