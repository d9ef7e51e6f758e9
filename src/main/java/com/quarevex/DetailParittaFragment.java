/*
 * Shows one numbered entry from Naskah.listSubbab, chosen by the "idSubBab" argument, as styled
 * HTML text with its page range, and, when the entry has a raw audio resource, a player with a
 * seek bar. onCreateView reads shared preferences for font, size, spacing, colour and night mode,
 * and wires the correction-email link, the audio export button and the play toggle. While audio
 * plays, mHandler re-posts mUpdateTimeTask every 100 ms to sync the time labels and seek bar with
 * the player. The SettingUpdateReceiver is registered in onCreateView and unregistered in
 * onDestroy, and it reapplies single settings while the page is open. setMenuVisibility pauses
 * playback when the page is hidden.
 */
package com.quarevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.custom.Global;
import com.custom.Naskah;
import com.custom.Utilities;
import com.bravitix.eparitta.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The fragment is its own completion and seek-bar listener, but it registers itself with the
 * player and seek bar only when the entry has a recording, so those callbacks never run for
 * entries without audio.
 */
public class DetailParittaFragment extends Fragment implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private TextView textView, textTotalDurasi, textDurasi, txtKoreksi, txtHalaman;
    private RelativeLayout layParitta,layRekaman;
    private SeekBar songProgressBar;
    private ImageView imgRibbon, imgPlay, imgDownload;
    private NestedScrollView scroll;
    private MediaPlayer mp;
    private Utilities utils;
    /**
     * The untouched entry markup, kept so that a later font-colour change can redo the "maroon"
     * replacement on the original text. Text that has already been replaced no longer contains
     * "maroon" to match.
     */
    private String textAsli="";

    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * Kept in a field so that onDestroy unregisters the same object that onCreateView registered.
     */
    SettingUpdateReceiver settingReceiver = new SettingUpdateReceiver();
    /**
     * Mengembalikan ikon play saat audio selesai diputar
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Only the icon is reset here; the next start() on a finished MediaPlayer plays again from
        // the beginning.
        imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
    }
    /**
     * Runnable untuk memperbarui durasi dan progress bar
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                long totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();
                textTotalDurasi.setText(""+ utils.milliSecondsToTimer(totalDuration));
                textDurasi.setText(""+utils.milliSecondsToTimer(currentDuration));
                // Menampilkan tampilan progress bar
                int progress = utils.getProgressPercentage(
                        currentDuration, totalDuration);
                // Update progress bar
                songProgressBar.setProgress(progress);
                //  timer handler untuk update dengan 0.1 s
                mHandler.postDelayed(this, 100);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Stops the poll while the user drags, so the timer does not move the thumb under their
     * finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean flag) {
    }

    /**
     * Turns the released thumb position (0–100) back into milliseconds against the current
     * duration and seeks there. Pending runs are removed first, so that only the chain started by
     * updateProgressBar stays alive after the seek.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int duration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(),duration);
        // Forward atau mundur sesuai kondisi
        mp.seekTo(currentPosition);
        // update progress bar
        updateProgressBar();
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public DetailParittaFragment newInstance(int sectionNumber) {
        DetailParittaFragment fragment = new DetailParittaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments by reflection, so a public no-argument constructor is required.
     */
    public DetailParittaFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_detail_paritta, container, false);
        textView = (TextView) rootView.findViewById(R.id.section_label);
        textTotalDurasi= (TextView) rootView.findViewById(R.id.textView2);
        textDurasi= (TextView) rootView.findViewById(R.id.textView3);
        layParitta= (RelativeLayout) rootView.findViewById(R.id.layParitta);
        layRekaman= (RelativeLayout) rootView.findViewById(R.id.lay);
        songProgressBar= (SeekBar) rootView.findViewById(R.id.seekBar);
        imgRibbon= (ImageView) rootView.findViewById(R.id.ribbon);
        imgPlay= (ImageView) rootView.findViewById(R.id.imgPlay);
        imgDownload= (ImageView) rootView.findViewById(R.id.imgDownload);
        scroll= (NestedScrollView) rootView.findViewById(R.id.scroll);
        txtHalaman= (TextView) rootView.findViewById(R.id.txtHalaman);
        txtKoreksi= (TextView) rootView.findViewById(R.id.txtKoreksi);
        // Index into Naskah.listSubbab, made final so the click listeners can use it.
        // Bundle.getInt returns 0 when the key is absent.
        final int idSubBab = getArguments().getInt("idSubBab");
        // The bold or regular serif asset is chosen by PREF_TEBAL_MODE; the receiver's "tebal"
        // branch makes the same choice again at runtime.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(Global.PREF_TEBAL_MODE,false)){
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dejavuserifbold.ttf");
            textView.setTypeface(typeface);
            txtHalaman.setTypeface(typeface);
        }else{
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dejavuserif.ttf");
            textView.setTypeface(typeface);
            txtHalaman.setTypeface(typeface);
        }

        txtKoreksi.setText(Html.fromHtml("<i>Jika ada kesalahan dalam penulisan, silahkan klik <b><u>disini</u></b></i>"));
        txtKoreksi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the package lookup fails, the version stays empty and the email is still
                // composed.
                String version = "";
                try {
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The
                // body is prefilled with the app version, the entry title and its page field.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                String[] to={"koreksi@app.example"};
                i.putExtra(Intent.EXTRA_EMAIL, to);
                i.putExtra(Intent.EXTRA_SUBJECT,"[Koreksi Paritta]");
                i.putExtra(Intent.EXTRA_TEXT,"Versi app : "+version+"\nJudul paritta : "+ Naskah.listSubbab.get(idSubBab).getJudulsubbab() +"\nHalaman : "+ Naskah.listSubbab.get(idSubBab).getHalaman()+"\nPerbaikan : \n\n");
                startActivity(Intent.createChooser(i, "Kirim lewat email Anda"));
            }
        });

        // The integer preference is applied as a size in scaled pixels, the unit that
        // setTextSize(float) uses.
        textView.setTextSize(PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getInt(Global.PREF_FONT_SIZE,
                Global.NORMAL_FONT_SIZE));

        // The preference gives extra spacing in pixels added to each line, with a multiplier of 1,
        // so the default line height is kept and this amount is added.
        textView.setLineSpacing(PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE),1);

        txtHalaman.setLineSpacing(PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE),1);

        //jika mode gelap diaktifkan
        if (PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getBoolean(Global.PREF_NIGHT_MODE, false)) {
            layParitta.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            textView.setTextColor(getResources().getColor(R.color.white));
            txtKoreksi.setTextColor(getResources().getColor(R.color.white));
            txtHalaman.setTextColor(getResources().getColor(R.color.white));
            // The white ribbon image is used on the dark background, and the plain one on white.
            imgRibbon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ribbon_putih));
        } else {
            layParitta.setBackgroundColor(getResources().getColor(R.color.white));
            textView.setTextColor(getResources().getColor(R.color.black));
            txtKoreksi.setTextColor(getResources().getColor(R.color.black));
            txtHalaman.setTextColor(getResources().getColor(R.color.black));
            imgRibbon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ribbon));
        }

        // The content is HTML. Every literal "maroon" is swapped for the chosen colour, so a tag
        // like font color="maroon" takes the user's colour; for example, with "blue" it becomes
        // font color="blue".
        String isiAsli = Naskah.listSubbab.get(idSubBab).getIsi().trim();
        String fontColor = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(Global.PREF_FONT_COLOR, Global.NORMAL_FONT_COLOR);
        String isiBaru = isiAsli.replace("maroon",fontColor);
        textAsli = isiAsli;
        textView.setText(Html.fromHtml(isiBaru));
        try {
            // The page field lists pages separated by semicolons, and only the first and last are
            // shown as a range. For example, "12;13;14" gives indexes 2 and 5, so the text is
            // "12-14". With no semicolon, indexOf returns -1 and substring(0,-1) throws, so the
            // catch shows the raw field: "7" stays "7".
            int titikKomaPertama= Naskah.listSubbab.get(idSubBab).getHalaman().indexOf(";");
            int titikKomaTerakhir= Naskah.listSubbab.get(idSubBab).getHalaman().lastIndexOf(";");
            String halamanAwal= Naskah.listSubbab.get(idSubBab).getHalaman().substring(0,titikKomaPertama);
            String halamanAkhir= Naskah.listSubbab.get(idSubBab).getHalaman().substring(titikKomaTerakhir+1);
            txtHalaman.setText(Html.fromHtml(halamanAwal+"-"+halamanAkhir));
        }catch (Exception e){
            txtHalaman.setText(Html.fromHtml(Naskah.listSubbab.get(idSubBab).getHalaman()));

        }
        // Listens, on the activity, for the action whose name is the broadcast_setting string.
        getActivity().registerReceiver(settingReceiver, new IntentFilter(getResources().getString(R.string.broadcast_setting)));


        // A raw file id of -1 marks an entry without a recording. The player layout is hidden, and
        // mp and utils are left unset.
        if(Naskah.listSubbab.get(idSubBab).getRawFile()==-1){
            layRekaman.setVisibility(View.GONE);
        }else {
            layRekaman.setVisibility(View.VISIBLE);
            // Media Player. A view that the pager makes again replaces the earlier view's player.
            if (mp != null) mp.release();
            mp=new MediaPlayer();
            utils = new Utilities();
            // Listeners
            mp.setOnCompletionListener(this);
            songProgressBar.setOnSeekBarChangeListener(this);
            try {
                // Loads the recording through an android.resource URI built from the package name
                // and the numeric raw resource id. prepare() is synchronous and returns once the
                // player is ready. The seek bar uses a fixed 0–100 scale, not milliseconds.
                mp.reset();

                Uri uri = Uri.parse("android.resource://"+getActivity().getPackageName()+"/"+Naskah.listSubbab.get(idSubBab).getRawFile());
                mp.setDataSource(getActivity(), uri);
                mp.prepare();
                songProgressBar.setProgress(0);
                // Updating progress bar
                songProgressBar.setMax(100);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Copies the entry's raw audio into MyParitta/Audio under the external storage root, with
        // the title minus its spaces as the file name; for example, "Karaniya Metta Sutta" becomes
        // KaraniyaMettaSutta.mp3. mkdirs creates any missing parent folders in one call.
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //BUAT FOLDER
                File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyParitta/Audio");
                if (!file.exists()) {
                    file.mkdirs();
                }

                OutputStream out = null;
                InputStream inputStream = getResources().openRawResource(Naskah.listSubbab.get(idSubBab).getRawFile());
                try {
                    out = new FileOutputStream(Environment.getExternalStorageDirectory()+"/MyParitta/Audio/"+ Naskah.listSubbab.get(idSubBab).getJudulsubbab().replace(" ","")+".mp3");
                } catch (FileNotFoundException e) {
                    Log.e("Xxx", e.getMessage());
                    e.printStackTrace();
                }catch (Exception e){
                    Log.e("Xxx", e.getMessage());
                    e.printStackTrace();
                }
                try {
                    try {
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies in 1 KB chunks. read() returns -1 at the end of the stream, which
                        // stops the loop.
                        while((read = inputStream.read(buffer)) > 0){
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        inputStream.close();

                        out.close();
                        // The toast sits in the finally block, after both streams are closed.
                        Toast.makeText(getContext(), "File tersimpan pada folder audio Anda", Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    Log.e("Xxx", e.getMessage());
                    e.printStackTrace();
                }catch (Exception e){
                    Log.e("Xxx", e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        // Each tap starts a progress poll, then toggles the player: it pauses if the player is
        // playing, otherwise it starts. The "stop" image is shown while audio plays.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProgressBar();
                if (mp.isPlaying()) {
                    mp.pause();
                    imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                } else {
                    // Resume song
                    if (mp != null) {
                        mp.start();
                        imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.stop));
                    }
                }
            }
        });
        return rootView;
    }
    /**
     * informasi update progress bar
     * */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
    /**
     * Acts on the "mode" extra: each mode re-reads one preference and reapplies it the same way
     * onCreateView did. Intents without "mode", or with an unknown value, change nothing.
     */
    private final class SettingUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("mode")) {
                if (intent.getStringExtra("mode").equals("fontsize")) {
                    textView.setTextSize(PreferenceManager.getDefaultSharedPreferences(
                            getActivity()).getInt(Global.PREF_FONT_SIZE,
                            Global.NORMAL_FONT_SIZE));
                } else if (intent.getStringExtra("mode").equals("linespace")) {
                    textView.setLineSpacing(PreferenceManager.getDefaultSharedPreferences(
                            getActivity()).getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE),1);
                } else if (intent.getStringExtra("mode").equals("full")) {
                    // Full mode sets or clears the fullscreen flag on the host activity's window,
                    // not only on this fragment.
                    boolean mode = PreferenceManager.getDefaultSharedPreferences(
                            getActivity()).getBoolean(Global.PREF_FULL_MODE, false);
                    if (!mode) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }else if(intent.getStringExtra("mode").equals("fontcolor")){
                    String fontColor = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(Global.PREF_FONT_COLOR, Global.NORMAL_FONT_COLOR);
                    // Starts from textAsli rather than the displayed text, so repeated colour
                    // changes keep working.
                    String isiBaru = textAsli.replace("maroon",fontColor);
                    textView.setText(Html.fromHtml(isiBaru));
                }else if (intent.getStringExtra("mode").equals("gelap")) {
                    if (PreferenceManager.getDefaultSharedPreferences(
                            getActivity()).getBoolean(Global.PREF_NIGHT_MODE, false)) {
                        // Same colour pairs as the night-mode setup in onCreateView.
                        layParitta.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        textView.setTextColor(getResources().getColor(R.color.white));
                        txtKoreksi.setTextColor(getResources().getColor(R.color.white));
                        txtHalaman.setTextColor(getResources().getColor(R.color.white));
                        imgRibbon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ribbon_putih));
                    } else {
                        layParitta.setBackgroundColor(getResources().getColor(R.color.white));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        txtHalaman.setTextColor(getResources().getColor(R.color.black));
                        txtKoreksi.setTextColor(getResources().getColor(R.color.black));
                        imgRibbon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ribbon));
                    }
                }else if (intent.getStringExtra("mode").equals("tebal")) {
                    if (PreferenceManager.getDefaultSharedPreferences(
                            getActivity()).getBoolean(Global.PREF_TEBAL_MODE, false)) {
                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dejavuserifbold.ttf");
                        textView.setTypeface(typeface);
                        txtHalaman.setTypeface(typeface);
                    } else {
                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dejavuserif.ttf");
                        textView.setTypeface(typeface);
                        txtHalaman.setTypeface(typeface);
                    }
                }
            }
        }
    }


    /**
     * Release frees the native player. When the entry has no recording, mp is null and the catch
     * absorbs the resulting exception. Unregistering pairs with the registration in onCreateView,
     * and the catch also covers a receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mp.reset();
            mp.release();
        } catch (Exception e) {
        }

        try {
            getActivity().unregisterReceiver(settingReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void setMenuVisibility(final boolean isVisible) {
        super.setMenuVisibility(isVisible);
        if (!isVisible) {
            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        imgPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                        mp.pause();
                    }
                }
            } catch (Exception ex) {
                Log.e("error", ex.getMessage().toString());
            }
        }
    }


}
