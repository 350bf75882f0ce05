/*
 * Shows a prank image with sound and an interstitial ad. On a fresh start it tries to open a
 * market details page, loads the ad, picks one of six images at random and prepares the audio
 * player. The ad is shown from the load callback. The first press on the image view reveals the
 * picked image and plays the sound, and later presses change nothing. The menu action sets that
 * same image, stretched, as the wallpaper, and the player is released when the activity is
 * destroyed.
 */
package com.teltero.crackscrrn;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class MainActivity extends Activity implements AdListener, View.OnClickListener {
	
	private InterstitialAd interstitial;
		
		MediaPlayer mMediaPlayer;
	    /**
	     * Goes false after the first press, so the image and sound are set up only once per
	     * activity instance.
	     */
	    Boolean firstTouch = true;
	    /**
	     * Never set back to false, so only the first back press is swallowed and every later one
	     * closes the activity.
	     */
	    private boolean backPressed=false;
	    ImageView im;
	    
	    @Override
	    public void onBackPressed() {

	        if(!backPressed){
	        	backPressed=true;
	        }else{
	            super.onBackPressed();
	        }
	    }

	    @Override
	    public void onClick(View v) {
	    	
	    }
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        
	        Uri uri = Uri.parse("market://details?id="+"com.example.brokenscreen"+"&hl=tr");
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        // A null bundle means a fresh start, so the market page is not reopened when the
	        // activity is recreated, for example after a rotation.
	        if (savedInstanceState == null) {
	            try {
	                startActivity(goToMarket);
	            } catch (ActivityNotFoundException e) {
	                // No app store: stay on this screen.
	            }
	        }
	        interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
	    	
	        interstitial.loadAd(new AdRequest());

	    	interstitial.setAdListener(this);
	        
	        im = findViewById(R.id.imageView1);
	        random = new Random();
	        // With six images this picks 0 to 5. It is
	        // chosen once here, so the wallpaper uses it even before any touch.
	        imageIndex = random.nextInt(mImageIds.length);
	        
	        mMediaPlayer = MediaPlayer.create(this, R.raw.a);
	        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	        
	        // A press returns true, so the view keeps getting that gesture's events. Every other
	        // action returns false and does nothing.
	        im.setOnTouchListener(new View.OnTouchListener() {
			  @Override
			  public boolean onTouch(View v, MotionEvent event) {
			    switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:	            	
	            	if(firstTouch){ // Start the audio and show the image only once
	            		im.setVisibility(View.VISIBLE);
	            		mMediaPlayer.start();
	            		im.setImageResource(mImageIds[imageIndex]);
	            		firstTouch = false;
	            	}
	            	return true;
	            default:
	            	break;
			    }			    
			    return false;
			  }
			});			
	    }

	    @Override
	    protected void onDestroy() {
	        // The player made in onCreate is held until here, and releasing it frees its
	        // resources.
	        mMediaPlayer.release();
	        super.onDestroy();
	    }
	    	    
	    //Create a random variable
	    Random random;

	    //The images to choose from
	    int[] mImageIds = {
	    		R.drawable.aa,
	    		R.drawable.bb,
	            R.drawable.cc,
	    		R.drawable.dd,
	            R.drawable.ee,
	    		R.drawable.ff
	    };

	    //The index of the image you want to display
	    int imageIndex = 0;

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	    	boolean handled = true;
	    	
	        switch (item.getItemId()) {
	        case R.id.action_settings:
	        	
	        	// The wallpaper image comes from the index picked in onCreate. That means it
	        	// matches the image a press would show, even if nothing has been pressed yet.
	        	WallpaperManager myWallpaperManager 
                = WallpaperManager.getInstance(getApplicationContext());
		        // This cast needs every entry in mImageIds to load as a BitmapDrawable.
		        Bitmap currentWallpaper = ((BitmapDrawable) this.getResources()
		                    .getDrawable(mImageIds[imageIndex])).getBitmap();
		  
		        try {
		            int width = myWallpaperManager.getDesiredMinimumWidth();
		            int height = myWallpaperManager.getDesiredMinimumHeight();
		  
		            // The target size is the wallpaper manager's desired minimum, not the image's
		            // own size.
		            Bitmap scaledWallpaper = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		            Canvas canvas = new Canvas(scaledWallpaper);
		            // A null source rect draws the whole image into the target, so the aspect
		            // ratio is not kept. For example, a 1080x1920 image on a 2160x1920 target is
		            // stretched twice as wide.
		            canvas.drawBitmap(currentWallpaper, null, new Rect(0, 0, width, height), null);
		            myWallpaperManager.setBitmap(scaledWallpaper);//set wallpaper
		  
	        		// The toast comes after setBitmap in the try block, so it only shows when the
	        		// wallpaper was set.
	        		Toast
				            .makeText(
				                    getApplicationContext(),
				                    getApplicationContext().getString(
				                            R.string.action_settings), Toast.LENGTH_SHORT).show();
		            
		            
		        } catch (IOException e) {       
		        	// On failure the result is firstTouch, so it is true only if the image has not
		        	// yet been pressed.
		        	handled=firstTouch;
		        }
	            return handled;
	            
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	        
	    }
	    

    @Override
    public void onDismissScreen(Ad arg0) {

    }

    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

    }

    @Override
    public void onLeaveApplication(Ad arg0) {

    }

    @Override
    public void onPresentScreen(Ad arg0) {

    }

    @Override
    public void onReceiveAd(Ad ad) {
      Log.d("OK", "Received ad");
      // When this ad finishes loading it is shown at once, over whatever screen is on top.
      if (ad == interstitial) {
        interstitial.show();
      }
    }
}
