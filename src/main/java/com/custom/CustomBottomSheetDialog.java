/*
 * Shows a bottom sheet of display settings (font size, line spacing, three switches, ten font
 * color swatches and a color template spinner) backed by the default SharedPreferences.
 * onCreateView first loads the stored values into the controls and only then attaches listeners,
 * so filling the controls writes nothing and sends nothing. Each listener commits its preference
 * synchronously and then sends a broadcast. The broadcast's action comes from
 * R.string.broadcast_setting, and its "mode" extra names the setting that changed, so receivers
 * know which preference to re-read. Font colors are stored as hex strings wrapped in single
 * quotes, while the template list holds plain hex strings that the nested adapter parses to paint
 * its preview rows.
 */
package com.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bravitix.eparitta.R;

import java.util.ArrayList;

/**
 * Keeps no settings state of its own: each control reads from or writes to the default
 * SharedPreferences of the hosting activity, so a fresh instance always reflects the latest stored
 * values.
 */
public class CustomBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Built in onCreateView over the fixed template list and set on spiTemplate.
     */
    TemplateAdapter adapter;
    private Spinner spiTemplate;
    /**
     * seekBar controls font size and seekBar1 controls line spacing; each bar's progress is the
     * offset from the matching NORMAL_* constant, not the stored value itself.
     */
    private SeekBar seekBar, seekBar1;
    private TextView textFontSize, textLineSpace;
    private SwitchCompat swiGelap, swiTebal, swiFull;
    /**
     * Font color swatches; each click handler writes one fixed color string, and img6 writes only
     * under a condition.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9,img10;

    /**
     * Takes no arguments because the sheet reads everything it shows from preferences when its
     * view is created.
     */
    public static CustomBottomSheetDialog getInstance() {
        return new CustomBottomSheetDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_custom_bottom_sheet, container, false);
        spiTemplate = (Spinner) view.findViewById(R.id.spinner_template);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        seekBar1 = (SeekBar) view.findViewById(R.id.seekBar1);
        textFontSize = (TextView) view.findViewById(R.id.textFontSize);
        textLineSpace = (TextView) view.findViewById(R.id.textLineSpace);
        swiGelap = (SwitchCompat) view.findViewById(R.id.swiGelap);
        swiTebal = (SwitchCompat) view.findViewById(R.id.swiTebal);
        swiFull = (SwitchCompat) view.findViewById(R.id.swiFull);

        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        img3 = (ImageView) view.findViewById(R.id.img3);
        img4 = (ImageView) view.findViewById(R.id.img4);
        img5 = (ImageView) view.findViewById(R.id.img5);
        img6 = (ImageView) view.findViewById(R.id.img6);
        img7 = (ImageView) view.findViewById(R.id.img7);
        img8 = (ImageView) view.findViewById(R.id.img8);
        img9 = (ImageView) view.findViewById(R.id.img9);
        img10 = (ImageView) view.findViewById(R.id.img10);

        // The int is concatenated with "" so setText receives a String; passing a bare int would
        // make TextView treat it as a string resource id.
        textLineSpace.setText(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE) + "");

        textFontSize.setText(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(Global.PREF_FONT_SIZE, Global.NORMAL_FONT_SIZE) + "");
        // Inverse of the listener's mapping: progress = stored size - NORMAL_FONT_SIZE, so a
        // stored size 4 above normal puts the bar at 4, and a missing preference puts it at 0.
        seekBar.setProgress(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(Global.PREF_FONT_SIZE, Global.NORMAL_FONT_SIZE) - Global.NORMAL_FONT_SIZE);

        seekBar1.setProgress(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE) - Global.NORMAL_LINE_SPACE);

        // Missing keys default to false. These calls run before the listeners below are attached,
        // so setting the initial state triggers no preference write and no broadcast.
        swiGelap.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(Global.PREF_NIGHT_MODE, false));
        swiTebal.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(Global.PREF_TEBAL_MODE, false));
        swiFull.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(Global.PREF_FULL_MODE, false));


        // The listener's progress field holds the last computed font size; it is overwritten on
        // every change and read nowhere else.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Maps the bar position back to a size: a position of 6 stores NORMAL_FONT_SIZE +
                // 6.
                progress = progresValue + Global.NORMAL_FONT_SIZE;
                // commit() writes synchronously, so the value is already stored when the broadcast
                // below is sent and a receiver that re-reads the preference sees it.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putInt(Global.PREF_FONT_SIZE, progress)
                        .commit();
                // The label reads the value back from preferences, showing exactly what was just
                // committed.
                textFontSize.setText(PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getInt(Global.PREF_FONT_SIZE, Global.NORMAL_FONT_SIZE) + "");

                // onProgressChanged fires on every step of a drag and ignores fromUser, so one
                // preference write and one "fontsize" broadcast happen per step.
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontsize");
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Same offset scheme as the font size bar: position 3 stores NORMAL_LINE_SPACE +
                // 3, then the label is refreshed and a "linespace" broadcast is sent.
                progress = progresValue + Global.NORMAL_LINE_SPACE;
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putInt(Global.PREF_LINE_SPACE, progress)
                        .commit();
                textLineSpace.setText(PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getInt(Global.PREF_LINE_SPACE, Global.NORMAL_LINE_SPACE) + "");

                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "linespace");
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        swiGelap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the switch state under PREF_NIGHT_MODE before broadcasting "gelap", so
                // receivers read the new state.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean(Global.PREF_NIGHT_MODE, b)
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "gelap");
                getActivity().sendBroadcast(intent);

                // When the switch turns off, a stored font color of '#ffffff' is replaced with
                // '#7a1b1b' and a second broadcast, "fontcolor", follows the "gelap" one. This
                // keeps img6's night-only color from outliving night mode.
                if (!b) {
                    // The default '#ffffff' makes the check true when no color was ever stored, so
                    // turning night mode off on a fresh install also writes '#7a1b1b'. The single
                    // quotes are part of the stored value and must match exactly.
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getString(Global.PREF_FONT_COLOR, "'#ffffff'").equals("'#ffffff'")) {

                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putString(Global.PREF_FONT_COLOR, "'#7a1b1b'")
                                .commit();
                        intent = new Intent(getResources().getString(R.string.broadcast_setting));
                        intent.putExtra("mode", "fontcolor");
                        getActivity().sendBroadcast(intent);
                    }
                }
            }
        });
        swiFull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored and broadcast as "full" before the window flag changes below, so
                // receivers and this sheet act on the same committed value.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean(Global.PREF_FULL_MODE, b)
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "full");
                getActivity().sendBroadcast(intent);

                // Applies full screen to the hosting activity's window directly, not only through
                // the broadcast. setFlags with the same value and mask sets just FLAG_FULLSCREEN
                // and leaves the other flags unchanged.
                if (!b) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });

        swiTebal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only stores the state and broadcasts "tebal"; how the text changes is left to
                // the receivers.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putBoolean(Global.PREF_TEBAL_MODE, b)
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "tebal");
                getActivity().sendBroadcast(intent);

            }
        });

        // Writes the same color value that the night switch falls back to when it is turned off.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored string keeps its surrounding single quotes, matching the format
                // compared in the night switch listener.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#7a1b1b'")
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#d18f00'")
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);

            }
        });

        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#0066ff'")
                        .commit();
           Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });

        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#b90667'")
                        .commit();
            Intent    intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });

        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#89039d'")
                        .commit();
            Intent    intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });

        // Unlike the other swatches, this one writes its color only while PREF_NIGHT_MODE is true.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the committed night preference, not swiGelap's checked state; the two
                // agree because the switch listener commits on every change.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean(Global.PREF_NIGHT_MODE, false)) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString(Global.PREF_FONT_COLOR, "'#ffffff'")
                            .commit();
                    Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                    intent.putExtra("mode", "fontcolor");
                    getActivity().sendBroadcast(intent);

                } else {
                    // When night mode is off, nothing is stored and no broadcast is sent; only the
                    // toast is shown.
                    Toast.makeText(getActivity(), "Warna putih hanya untuk mode gelap", Toast.LENGTH_LONG).show();
                }
            }
        });

        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#009c33'")
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);

            }
        });

        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#006bbc'")
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);

            }
        });

        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#04dfed'")
                        .commit();
                Intent intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });
        // The last swatch follows the same pattern: commit the quoted color string, then broadcast
        // "fontcolor".
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString(Global.PREF_FONT_COLOR, "'#ea0000'")
                        .commit();
                Intent  intent = new Intent(getResources().getString(R.string.broadcast_setting));
                intent.putExtra("mode", "fontcolor");
                getActivity().sendBroadcast(intent);
            }
        });


        // Each template holds a background color, a textColorPali color, a textColorTerjemahan
        // color and a mode label. Unlike the stored font colors, these hex strings have no quotes,
        // because Color.parseColor in the adapter must accept them.
        ArrayList<templateColor> list = new ArrayList<>();
        list.add(new templateColor("#ffffff", "#7a1b1b", "#000000", "terang"));
        list.add(new templateColor("#ffffff", "#006bbc", "#000000", "terang"));
        list.add(new templateColor("#000000", "#7a1b1b", "#ffffff", "gelap"));
        list.add(new templateColor("#666999", "#aa3356", "#558887", "gelap"));
        list.add(new templateColor("#000045", "#005445", "#884777", "gelap"));
        // The adapter keeps a reference to this list and reads entries by position on every bind.
        adapter = new TemplateAdapter(getActivity(), list);
        spiTemplate.setAdapter(adapter);
        spiTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Previews each template as a row whose background and two text colors come from the entry at
     * that position.
     */
    public class TemplateAdapter extends ArrayAdapter<templateColor> {
        ArrayList<templateColor> templateList;

        public TemplateAdapter(Context context, ArrayList<templateColor> templateList) {
            // The resource id 0 is never inflated by ArrayAdapter, because both view methods are
            // overridden to build rows in initView.
            super(context, 0, templateList);
            this.templateList = templateList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the same row as the dropdown, so the closed spinner and its open list show
            // identical previews.
            return initView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return initView(position, convertView, parent);
        }

        private View initView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. Colors are set again below on every call, so it
            // never keeps the previous template's colors.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_color_template, parent, false);
            }

            LinearLayout backgroundColor = (LinearLayout) convertView.findViewById(R.id.backgroundColor);
            TextView textPali = (TextView) convertView.findViewById(R.id.textPali);
            TextView textTerjemahan = (TextView) convertView.findViewById(R.id.textTerjemahan);
            // Color.parseColor throws IllegalArgumentException for a malformed string, so every
            // template color must be a valid '#rrggbb'-style value without extra characters.
            textPali.setTextColor(Color.parseColor(templateList.get(position).getTextColorPali()));
            textTerjemahan.setTextColor(Color.parseColor(templateList.get(position).getTextColorTerjemahan()));
            backgroundColor.setBackgroundColor(Color.parseColor(templateList.get(position).getBackColor()));
            return convertView;
        }
    }

    /**
     * Plain holder for one template's color strings and mode label; its fields are package-visible
     * and mutable through the setters.
     */
    class templateColor {
        String backColor;
        String textColorPali;
        String textColorTerjemahan;

        /**
         * Takes one of the labels given in the template list; the adapter does not read it when
         * painting rows.
         */
        String mode;

        public templateColor(String backColor, String textColorPali, String textColorTerjemahan, String mode) {
            this.backColor = backColor;
            this.textColorPali = textColorPali;
            this.textColorTerjemahan = textColorTerjemahan;
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getTextColorPali() {
            return textColorPali;
        }

        public void setTextColorPali(String textColorPali) {
            this.textColorPali = textColorPali;
        }

        public String getTextColorTerjemahan() {
            return textColorTerjemahan;
        }

        public void setTextColorTerjemahan(String textColorTerjemahan) {
            this.textColorTerjemahan = textColorTerjemahan;
        }
    }
}
