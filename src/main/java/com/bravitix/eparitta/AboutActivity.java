/*
 * Shows the app's static about text in a WebView beneath a gradient action bar. The window's
 * fullscreen state follows the fullscreen preference, and the up button closes the screen.
 */
package com.bravitix.eparitta;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.Global;

public class AboutActivity extends AppCompatActivity {
	private WebView webv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		 // The gradient drawable replaces the default action bar background.
		 Drawable d = getResources().getDrawable(R.drawable.gradient);
	        getSupportActionBar().setBackgroundDrawable(d);
	        
	    webv = (WebView) findViewById(R.id.webv);
	    Spanned html;
	    
        // Html.fromHtml parses this markup into a Spanned, and String.valueOf then yields that
        // Spanned's text, which is what the WebView receives as its page content.
        html = Html.fromHtml("<![CDATA["
        		+ "<body style=\"text-align:justify;color:#ffffff;background-color:#11214b; \">"
        		+"<p>&nbsp;Aplikasi MyParitta ini dibuat untuk membantu para umat Buddhis agar dapat mengakses Parita Suci secara mudah. Selain itu, aplikasi ini juga dia"
        		+ "rapkan dapat mempermudah orang yang ingin belajar dhamma (Buddhis & non Buddhis) melalui Paritta Suci. Naskah paritta pada aplikasi ini diambil dari w"
        		+ "eb http://samaggi-phala.or.id/ dengan persetujuan dari YM. Bhikkhu Uttamo Mahathera dengan beberapa perubahan mengikuti paritta versi terbaru. Peng"
        		+ "isi suara irama pelantunan paritta adalah YM. Bhikkhu Dhammadhiro Mahathera.</p>"
        		+ "<p>&nbsp;&nbsp;&nbsp;&nbsp;Terima kasih kepada seluruh pihak yang telah membantu dalam pembuatan aplikasi ini. Apabila ada kritik & saran tentang a"
        		+ "plikasi maupun ada kesalahan tentang penulisan Naskah Paritta, silakan hubungi kami. Semoga aplikasi ini dapat membantu kita semua yang ingin belaja"
        		+ "r Dhamma dan menyebarkan harumnya Dhamma kesemua makhluk.</p>"
        		+ "<br>"
        		+"<center><b>Sabbe Satta Bhavantu Sukhitatta<br>Saddhu Saddhu Saddhu</center></b>"
        		+"<br><br>"
        		+"<center>\"Ia yang mengenal Dhamma akan hidup berbahagia dengan pikiran yang tenang. Orang bijaksana selalu bergembira dalam ajaran yang dibabarkan oleh para Ariya.\" - Dhammapada VI : 79</center>"
        		+ "</body>"
        		+"]]>");
        
        // A null base URL and a null history URL load the string as a standalone page with nothing
        // to resolve relative links against.
        webv.loadDataWithBaseURL(null, String.valueOf(html), "text/html", "utf-8", null);
        
        
        // The fullscreen preference is read only here in onCreate, so a change made while this
        // screen is open takes effect the next time it is opened.
        if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Global.PREF_FULL_MODE, false))
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		           WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar up arrow arrives as android.R.id.home; finishing returns to whichever
		// screen started this one.
		if(item.getItemId()==android.R.id.home)
		{
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
}
