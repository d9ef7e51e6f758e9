package com.custom;

import java.io.Serializable;

/**
 * Fields in the nested classes are package-private, so code in com.custom can change them without
 * the setters.
 */
public class Naskah implements Serializable {

    public static class Anak {
        int idInduk;
        int indexBab;
        int indexSubab;

        String namaAnak;

        /**
         * idInduk is a plain int copy. Nothing here checks that an Induk with that id exists or
         * keeps the two in step if either id changes.
         */
        public Anak(int idInduk, int indexBab, int indexSubab, String namaAnak) {
            this.idInduk = idInduk;
            this.indexBab = indexBab;
            this.indexSubab = indexSubab;
            this.namaAnak = namaAnak;
        }

        public int getIdInduk() {
            return idInduk;
        }

        public void setIdInduk(int idInduk) {
            this.idInduk = idInduk;
        }

        public int getIndexBab() {
            return indexBab;
        }

        public void setIndexBab(int indexBab) {
            this.indexBab = indexBab;
        }

        public int getIndexSubab() {
            return indexSubab;
        }

        public void setIndexSubab(int indexSubab) {
            this.indexSubab = indexSubab;
        }

        public String getNamaAnak() {
            return namaAnak;
        }

        public void setNamaAnak(String namaAnak) {
            this.namaAnak = namaAnak;
        }
    }

    public static class Induk {

        int idInduk;
        String namaInduk;
        String isi;

        public Induk(int idInduk, String namaInduk, String isi) {
            this.idInduk = idInduk;
            this.namaInduk = namaInduk;
            this.isi = isi;
        }

        public int getIdInduk() {
            return idInduk;
        }

        public void setIdInduk(int idInduk) {
            this.idInduk = idInduk;
        }

        public String getNamaInduk() {
            return namaInduk;
        }

        public void setNamaInduk(String namaInduk) {
            this.namaInduk = namaInduk;
        }

        public String getIsi() {
            return isi;
        }

        public void setIsi(String isi) {
            this.isi = isi;
        }
    }

    public static class SubBab {

        int idbab;
        /**
         * -1 marks a SubBab built by the four-argument constructor, which never assigns rawFile.
         * The initializer runs before either constructor body, so the five-argument constructor's
         * value replaces it, and -1 can also be passed there explicitly.
         */
        int rawFile = -1;
        String isi;
        String judulsubbab;
        String halaman;

        /**
         * Parameter order is (idbab, judulsubbab, isi, …) while the fields are listed isi first.
         * Swapping the two String arguments compiles silently.
         */
        public SubBab(int idbab, String judulsubbab, String isi, int rawFile, String halaman) {
            this.idbab = idbab;
            this.isi = isi;
            this.judulsubbab = judulsubbab;
            this.rawFile = rawFile;
            this.halaman = halaman;
        }

        /**
         * rawFile keeps its default of -1 here, so callers reading getRawFile() can tell this form
         * from the one that takes a value.
         */
        public SubBab(int idbab, String judulsubbab, String isi, String halaman) {
            this.idbab = idbab;
            this.isi = isi;
            this.judulsubbab = judulsubbab;
            this.halaman = halaman;
        }

        public String getHalaman() {
            return halaman;
        }

        public void setHalaman(String halaman) {
            this.halaman = halaman;
        }

        public int getRawFile() {
            return rawFile;
        }

        public void setRawFile(int rawFile) {
            this.rawFile = rawFile;
        }

        public int getIdbab() {
            return idbab;
        }

        public void setIdbab(int idbab) {
            this.idbab = idbab;
        }

        public String getIsi() {
            return isi;
        }

        public void setIsi(String isi) {
            this.isi = isi;
        }

        public String getJudulsubbab() {
            return judulsubbab;
        }

        public void setJudulsubbab(String judulsubbab) {
            this.judulsubbab = judulsubbab;
        }
    }

    public static class Bab {

        int idbab;
        String judulbab;
        String isi;

        public Bab(int idbab, String judulbab, String isi) {
            this.idbab = idbab;
            this.judulbab = judulbab;
            this.isi = isi;
        }

        public int getIdbab() {
            return idbab;
        }

        public void setIdbab(int idbab) {
            this.idbab = idbab;
        }

        public String getIsi() {
            return isi;
        }

        public void setIsi(String isi) {
            this.isi = isi;
        }

        public String getJudulbab() {
            return judulbab;
        }

        public void setJudulbab(String judulbab) {
            this.judulbab = judulbab;
        }
    }
}
