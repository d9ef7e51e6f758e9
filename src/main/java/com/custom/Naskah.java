/*
 * Holds a fixed, in-memory text catalogue of chapters, sections with HTML bodies, ceremonies, and
 * links from ceremonies to sections, all in public static lists filled once when the class loads.
 * Bab entries group SubBab entries through a shared idbab. Induk entries are ceremonies, and each
 * Anak entry ties an Induk idInduk to a section by chapter number and by position within that
 * chapter. After filling the lists, the static block derives a search copy of every section body,
 * index-aligned with listSubbab. The lists are shared, mutable state open to any caller, and no
 * method here reads or joins them.
 */
package com.custom;

import com.bravitix.eparitta.R;

import java.io.Serializable;
import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Every field is static, so Java serialization of an instance writes none of these lists; the data
 * comes from class loading, not from a stream.
 */
public class Naskah implements Serializable {

    /**
     * idbab values here equal list positions 0 to 3, and no SubBab below points at chapter 0.
     */
    public static ArrayList<Bab> listBab = new ArrayList<Bab>();
    /**
     * Order matters: position i here is position i in listSubbabFontNormal, and the indexSubab
     * values in listAnak match positions among the entries that share one idbab, in this order.
     */
    public static ArrayList<SubBab> listSubbab = new ArrayList<SubBab>();
    /**
     * idInduk runs 0 to 22 in step with list position; isi is either an HTML lead-in or an empty
     * string.
     */
    public static ArrayList<Induk> listInduk = new ArrayList<Induk>();
    /**
     * Several ceremonies have no entry here, and one section can sit under more than one ceremony,
     * as Maṅgala Sutta does for 1 and 22.
     */
    public static ArrayList<Anak> listAnak = new ArrayList<Anak>();
    /**
     * Entry i is listSubbab entry i's text without HTML and with its Pali letters as plain letters
     * (ā as a, ṃ as m, …), so that a search typed on a plain keyboard finds it.
     */
    public static ArrayList<String> listSubbabFontNormal = new ArrayList<String>();

    static {
        listBab.add(new Bab(0, "I. Upacara dan Penggunaan Pāṭha", ""));
        listBab.add(new Bab(1, "II. Pubbabhāga", ""));
        listBab.add(new Bab(2, "III. Anussati", ""));
        listBab.add(new Bab(3, "IV. Paritta", ""));

        // Bodies alternate a maroon font Pali line and a plain Indonesian line, joined with <br>;
        // the last argument is a semicolon-separated number list such as "1;2".
        listSubbab.add(new SubBab(1, "Pubbabhāganamakāra",
                "<font color=maroon>Namo tassa bhagavato arahato sammāsambuddhassa.</font><br>"
                        + "Terpujilah Sang Bhagavā, Yang Mahasuci, Yang Telah Mencapai Penerangan Sempurna.", "1;2"));
        listSubbab.add(new SubBab(1, "Saraṇagamana",
                "<font color=maroon>Buddhaṃ saraṇaṃ gacchāmi.</font><br>Aku berlindung kepada Buddha.<br>"
                        + "<font color=maroon>Dhammaṃ saraṇaṃ gacchāmi.</font><br>Aku berlindung kepada Dhamma.<br>"
                        + "<font color=maroon>Saṅghaṃ saraṇaṃ gacchāmi.</font><br>Aku berlindung kepada Saṅgha.", "3;4;5"));
        listSubbab.add(new SubBab(1, "Pañcasīla",
                "<font color=maroon>Pāṇātipātā veramaṇī sikkhāpadaṃ samādiyāmi.</font><br>"
                        + "Aku bertekad melatih diri menghindari pembunuhan makhluk hidup.<br>"
                        + "<font color=maroon>Adinnādānā veramaṇī sikkhāpadaṃ samādiyāmi.</font><br>"
                        + "Aku bertekad melatih diri menghindari pengambilan barang yang tidak diberikan.", "6"));
        listSubbab.add(new SubBab(2, "Buddhānussati",
                "<font color=maroon>Iti pi so bhagavā arahaṃ sammāsambuddho,</font><br>"
                        + "Demikianlah Sang Bhagavā, Yang Mahasuci, Yang Telah Mencapai Penerangan Sempurna,<br>"
                        + "<font color=maroon>Vijjācaraṇasampanno sugato lokavidū,</font><br>"
                        + "Sempurna pengetahuan serta tindak-tanduk-Nya, Sempurna menempuh Sang Jalan, Pengenal segenap alam,", "12;13;14"));
        listSubbab.add(new SubBab(2, "Dhammānussati",
                "<font color=maroon>Svākkhāto bhagavatā dhammo,</font><br>"
                        + "Dhamma telah sempurna dibabarkan oleh Sang Bhagavā,<br>"
                        + "<font color=maroon>Sandiṭṭhiko akāliko ehipassiko,</font><br>"
                        + "Berada sangat dekat, tak lapuk oleh waktu, mengundang untuk dibuktikan,", "15;16"));
        listSubbab.add(new SubBab(2, "Saṅghānussati",
                "<font color=maroon>Supaṭipanno bhagavato sāvakasaṅgho,</font><br>"
                        + "Saṅgha Siswa Sang Bhagavā telah bertindak baik,", "17;18"));
        // Only this entry uses the five-argument constructor, so it is the only one carrying a raw
        // resource id; the rest keep -1.
        listSubbab.add(new SubBab(3, "Karaṇīya Metta Sutta",
                "<font color=maroon>Karaṇīyamatthakusalena yantaṃ santaṃ padaṃ abhisamecca,</font><br>"
                        + "Inilah yang harus dikerjakan oleh mereka yang tangkas dalam kebaikan, untuk mencapai ketenangan,",
                R.raw.karaniyamettasutta, "40;41;42"));
        listSubbab.add(new SubBab(3, "Maṅgala Sutta",
                "<font color=maroon>Asevanā ca bālānaṃ paṇḍitānañca sevanā,</font><br>"
                        + "Tak bergaul dengan orang yang tak bijaksana, bergaul dengan mereka yang bijaksana,", "43;44"));
        listSubbab.add(new SubBab(3, "Ratana Sutta",
                "<font color=maroon>Yānīdha bhūtāni samāgatāni, bhummāni vā yāni va antalikkhe,</font><br>"
                        + "Makhluk apa pun yang berkumpul di sini, baik yang di bumi maupun yang di angkasa,", "45;46"));
        listSubbab.add(new SubBab(3, "Khandha Paritta",
                "<font color=maroon>Virūpakkhehi me mettaṃ, mettaṃ erāpathehi me,</font><br>"
                        + "Cinta kasihku kepada suku naga Virūpakkha, cinta kasihku kepada suku Erāpatha,", "47;48"));
        listSubbab.add(new SubBab(3, "Mora Paritta",
                "<font color=maroon>Udetayaṃ cakkhumā ekarājā,</font><br>"
                        + "Terbitlah sang raja tunggal yang bermata,", "49"));

        listInduk.add(new Induk(0, "1. Puja Bakti Harian",
                "<font color=maroon>Namo tassa bhagavato arahato sammāsambuddhassa.</font><br>"
                        + "Puja bakti dibuka dengan penghormatan kepada Sang Buddha, lalu dibacakan paritta berikut."));
        listInduk.add(new Induk(1, "2. Upacara Pemberkahan", ""));
        listInduk.add(new Induk(2, "3. Upacara Kematian",
                "Untuk mengenang yang telah meninggal dunia, dibacakan paritta berikut."));
        listInduk.add(new Induk(3, "4. Upacara Pernikahan", ""));
        listInduk.add(new Induk(4, "5. Upacara Ulang Tahun", ""));
        listInduk.add(new Induk(5, "6. Upacara Pindah Rumah", ""));
        listInduk.add(new Induk(6, "7. Upacara Peresmian Gedung", ""));
        listInduk.add(new Induk(7, "8. Upacara Menjenguk Orang Sakit", ""));
        listInduk.add(new Induk(8, "9. Upacara Pelimpahan Jasa", ""));
        listInduk.add(new Induk(9, "10. Upacara Māgha Pūjā", ""));
        listInduk.add(new Induk(10, "11. Upacara Waisak", ""));
        listInduk.add(new Induk(11, "12. Upacara Āsāḷha Pūjā", ""));
        listInduk.add(new Induk(12, "13. Upacara Kaṭhina", ""));
        listInduk.add(new Induk(13, "14. Upacara Uposatha", ""));
        listInduk.add(new Induk(14, "15. Upacara Penerimaan Sīla", ""));
        listInduk.add(new Induk(15, "16. Upacara Pemberian Nama Anak", ""));
        listInduk.add(new Induk(16, "17. Upacara Peletakan Batu Pertama", ""));
        listInduk.add(new Induk(17, "18. Upacara Membuka Usaha", ""));
        listInduk.add(new Induk(18, "19. Upacara Tahun Baru", ""));
        listInduk.add(new Induk(19, "20. Upacara Perjalanan Jauh", ""));
        listInduk.add(new Induk(20, "21. Upacara Peringatan Hari Kematian", ""));
        listInduk.add(new Induk(21, "22. Upacara Tutup Peti", ""));
        listInduk.add(new Induk(22, "23. Upacara Pradakkhiṇa", ""));

        // Traced example: (0, 1, 0) points at Induk 0 and the first listSubbab entry with idbab 1,
        // Pubbabhāganamakāra; (2, 1, 2) reaches the third such entry, Pañcasīla. namaAnak repeats
        // that section's title.
        listAnak.add(new Anak(0, 1, 0, "Pubbabhāganamakāra"));
        listAnak.add(new Anak(0, 1, 1, "Saraṇagamana"));
        listAnak.add(new Anak(0, 2, 0, "Buddhānussati"));
        listAnak.add(new Anak(1, 3, 0, "Karaṇīya Metta Sutta"));
        listAnak.add(new Anak(1, 3, 1, "Maṅgala Sutta"));
        listAnak.add(new Anak(2, 1, 2, "Pañcasīla"));
        listAnak.add(new Anak(2, 2, 2, "Saṅghānussati"));
        listAnak.add(new Anak(22, 3, 1, "Maṅgala Sutta"));

        // Runs after every add above, so each body gets exactly one search entry in the same
        // order; entries added to listSubbab later get none.
        for (SubBab subBab : listSubbab) {
            // Tags become a space rather than nothing, so the text on both sides of a tag stays
            // apart: "gacchāmi.</font><br>Aku" turns into "gacchāmi.  Aku", not "gacchāmi.Aku".
            String plain = subBab.isi.replaceAll("<[^>]*>", " ");
            // NFD splits a letter such as ā into a plus a combining macron, and ṃ into m plus a
            // dot below; removing every \p{M} mark then turns "Buddhaṃ saraṇaṃ" into "Buddham
            // saranam".
            listSubbabFontNormal.add(Normalizer.normalize(plain, Normalizer.Form.NFD).replaceAll("\\p{M}", ""));
        }
    }

    /**
     * A link row with no behaviour. idInduk matches Induk.idInduk and indexBab matches a SubBab
     * idbab. indexSubab is a zero-based position among that chapter's sections, not an index into
     * listSubbab: Buddhānussati is indexSubab 0 but sits at position 3 of listSubbab.
     */
    public static class Anak {
        int idInduk;
        int indexBab;
        int indexSubab;

        String namaAnak;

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

    /**
     * A ceremony entry; isi holds HTML in the same maroon-Pali style as section bodies, or an
     * empty string when the ceremony has no lead-in.
     */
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

    /**
     * A section entry; idbab ties it to a Bab, isi is the HTML body, and halaman is kept as raw
     * text that nothing here parses.
     */
    public static class SubBab {

        int idbab;
        /**
         * Stays -1 when the four-argument constructor is used, because that constructor does not
         * assign it.
         */
        int rawFile = -1;
        String isi;
        String judulsubbab;
        String halaman;

        public SubBab(int idbab, String judulsubbab, String isi, int rawFile, String halaman) {
            this.idbab = idbab;
            this.isi = isi;
            this.judulsubbab = judulsubbab;
            this.rawFile = rawFile;
            this.halaman = halaman;
        }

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

        /**
         * A value of -1 means the section was built without a raw resource id.
         */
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

        /**
         * Changing isi here does not refresh listSubbabFontNormal, which was built from the bodies
         * when the class loaded.
         */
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

    /**
     * A chapter entry; idbab is the key that SubBab.idbab refers to, and isi is empty for every
     * chapter listed above.
     */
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
