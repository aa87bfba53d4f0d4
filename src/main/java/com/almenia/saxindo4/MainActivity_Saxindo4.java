/*
 * Plays a grid of music videos bundled as raw resources inside one VideoView, with four banner
 * ads, an interstitial, and share and exit actions. onCreate binds the views and ads, then starts
 * the play-all chain at "Music 1". A grid tap passes the cell's text to playSaxo, which either
 * restarts that chain or loops one video. playAll sets up each video with a completion listener
 * that calls playAll again with the next title. The gridClick flag is shared by the tap handler,
 * the back key and the interstitial's close callback, and decides whether closing the ad opens the
 * exit dialog.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity for the whole player screen; its fields hold the views, ad objects and playback state
 * that the callbacks below share.
 */
public class MainActivity_Saxindo4 extends Activity {
		private VideoView myVideoView1;
		private MediaController mediaControls1;
		private int position = 0; // video start point
		private String judulSaxo; //selected title
		//next title for play all
		private String judulSaxo2;
		/**
		 * Grid index of the highlighted cell; -1 means no cell has been tapped yet, and the click
		 * handler uses it to skip restoring a previous cell.
		 */
		private int previousSelectedPosition = -1;
		private Handler handler = new Handler();
		private AdView mAdView;
		private AdView mAdView2;
		private AdView mAdView3;
		private AdView mAdView4;
		private GridView gridView;
		/**
		 * True after a grid tap and false after the back key, so the interstitial's close callback
		 * knows whether the ad was shown on the way out.
		 */
		private boolean gridClick;
		private LinearLayout layoutInduk;
		/**
		 * Last tapped cell, kept so the adapter can paint it amber again whenever cells are
		 * rebuilt.
		 */
		private TextView tvClicked;
		/**
		 * Each entry is both the visible label and the key the switch statements match; index 0 is
		 * the only entry handled as a chain restart.
		 */
		static final String[] gridLabels = new String[] { 
		        "Play All", "Music 1", "Music 2",
		        "Music 3", "Music 4", "Music 5", "Music 6", "Music 7", "Music 8"};
		private int nomorJudul;
		private Animation animSlide;
		//Text view for message judul
		private TextView tv_message;
		//Interstitial Ad
		private InterstitialAd mInterstitialAd;
		float posisiX = 0.0F;
		private int widthLayar ;
		private Drawable[] backgrounds = new Drawable[3];
				 
		/**
		 * The ad listener and all views are bound before playAll runs, because playAll writes to
		 * tv_message and myVideoView1 at once.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main_saxindo4);
			//Keep Screen ON
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			nomorJudul = 1;
			//Interstitial Ad
			mInterstitialAd = new InterstitialAd(this.getApplicationContext());
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			// Load the interstitial ad.
			if (!mInterstitialAd.isLoaded()) {
			    // Loads the first interstitial so it can be ready by the time the user taps a cell
			    // or presses back.
			    requestNewInterstitial();
			}
			// Each close loads a fresh ad for the next show; the exit dialog follows only when the
			// ad was shown from the back key.
			mInterstitialAd.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {
			        requestNewInterstitial();
			        if(!gridClick){
			        	 showDialogFinish();
			        }
			       
			    }
			});
			// Each of the four banners is loaded with its own request; the lifecycle methods below
			// pause, resume and destroy them together.
			mAdView = findViewById(R.id.ad_view);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		    mAdView2 = findViewById(R.id.ad_view2);
		    AdRequest adRequest2 = new AdRequest.Builder().build();
		    mAdView2.loadAd(adRequest2);
		    mAdView3 = findViewById(R.id.ad_view3);
		    AdRequest adRequest3 = new AdRequest.Builder().build();
		    mAdView3.loadAd(adRequest3);
		    mAdView4 = findViewById(R.id.ad_view4);
		    AdRequest adRequest4 = new AdRequest.Builder().build();
		    mAdView4.loadAd(adRequest4);
	    	//Grid View define
			gridView = findViewById(R.id.gridView1);
			// Tv message define
			tv_message = findViewById(R.id.tv_message);
			
			//Grid View element init / add array
			List<String> labelList = new ArrayList<>(Arrays.asList(gridLabels));
			// Anonymous adapter that restyles the default list-item TextView so every cell is
			// centred, sans-serif and 18 dp.
			gridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labelList) {
			 	
			  @Override
			  public View getView(int position, View convertView, ViewGroup parent) {
			    // super.getView may hand back a recycled convertView, so all styling is applied
			    // again on every call.
			    View view =super.getView(position, convertView, parent);
			    TextView tv = (TextView) view;
			    // Each cell is first reset to white, and the remembered tapped cell is then
			    // painted amber so the highlight survives a rebuild.
			    tv.setTextColor(Color.WHITE);
			    
			    ///Set the selected TV to Amber
			    if (tvClicked != null)
			    	tvClicked.setTextColor(Color.parseColor("#FFC107"));
			    tv.setGravity(Gravity.CENTER);
			    tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);	    	
			    // Text comes from labelList by position, so cell 0 shows "Play All" and cell 8
			    // shows "Music 8".
			    tv.setText(labelList.get(position));
			    return tv;
			  }

			});
			// on grid item click
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
						final View view, int position, long id) {
					
					// The title is taken from the cell text, so the entries in gridLabels must match
					// the switch labels in playSaxo and playAll exactly. A label with no case
					// leaves the current video playing.
					judulSaxo = ((TextView)view).getText().toString();
					
					// Remembered for the repaint in getView.
					tvClicked = ((TextView)view);
					tvClicked.setTextColor(Color.parseColor("#FFC107"));
					//we set the previous TV text color back to white
					TextView previousSelectedView = ((TextView) gridView.getChildAt(previousSelectedPosition));
					// Tapping the same cell twice leaves it amber; only a different earlier cell
					// is set back to white.
					if (previousSelectedPosition != -1 && previousSelectedPosition != position) {
					    previousSelectedView.setSelected(false);
					    previousSelectedView.setTextColor(Color.WHITE);
					}
					previousSelectedPosition = position;
					
					// playSaxo runs before gridClick is set and before the interstitial shows, so
					// the new video is already loading behind the ad.
					playSaxo(judulSaxo);
					gridClick = true;
					// If no interstitial is loaded yet, the tap just plays the video with no ad.
					if (mInterstitialAd.isLoaded()) {
				        mInterstitialAd.show();
				    }
					
				}
			});
			// Bound here because playAll below uses it straight away.
			myVideoView1 = findViewById(R.id.video_view1);
			
			judulSaxo = "Music 1";
			// Starts the chain at "Music 1", whose case stores "Music 2" in judulSaxo2 for the
			// first completion.
			playAll(judulSaxo);
			// Sets the same caption that the "Music 1" case in playAll has just set.
			tv_message.setText("Title : Believer - Saxophone");
			
		}
		
		/**
		 * Converts density-independent pixels to pixels and truncates toward zero: 10 dp at
		 * density 1.5 gives 15.0, returned as 15, and 3 dp gives 4.5, returned as 4.
		 */
		public static int getPixelsFromDPs(Activity activity, int dps){
		    Resources r = activity.getResources();
		    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dps,r.getDisplayMetrics());
		}
		
		/**
		 * Public with a View argument, the signature a layout onClick attribute needs; sends plain
		 * text through the system share chooser.
		 */
		public void share(View view) {
			 Intent share = new Intent(Intent.ACTION_SEND);
			 share.setType("text/plain");
			 share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.musicapp");
			 startActivity(Intent.createChooser(share, "Share BELIEVER"));
		}
		
		/**
		 * Opens a store search with ACTION_VIEW, leaving the system to choose the app that handles
		 * the market scheme.
		 */
		public void otherApps(View view) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://search?q=exampledev"));
			startActivity(i);
		}
		/**
		 * Called at startup and after each close, so a loaded ad is normally waiting for the next
		 * show.
		 */
		private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder().build();
		    mInterstitialAd.loadAd(adRequest);
		}

		/**
		 * Loops one title, or for "Play All" hands over to playAll starting at "Music 1".
		 */
		public void playSaxo(String judul) {
			if (judul.equals("Play All")){
				judulSaxo = "Music 1";
				playAll(judulSaxo);
				}else{
				// The controller is created once and reused for every later video.
				if (mediaControls1 == null){
					mediaControls1 = new MediaController(MainActivity_Saxindo4.this);}
	
				// Any exception while attaching the controller or setting the URI is swallowed, so
				// requestFocus and the prepared listener below still run on whatever the view last
				// held.
				try{
					mediaControls1.setAnchorView(this.myVideoView1);
			       	// Set the media controller buttons
					myVideoView1.setMediaController(mediaControls1);
					// Each case builds an android.resource URI from the package name and a raw
					// resource id, then sets the matching caption.
					switch (judul) {
					case "Music 1" : 	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.saxophone));
										tv_message.setText("Title : Believer - Saxophone");
										break;
					case "Music 2" :	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.violin));
										tv_message.setText("Title : Believer - Violin");
										break;
					case "Music 3" :	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.electric_guitar));
										tv_message.setText("Title : Believer - Electric guitar");
										break;
					case "Music 4" :	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.acoustic_guitar));
										tv_message.setText("Title : Believer - Acoustic guitar");
										break;
					case "Music 5" :	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.piano));
										tv_message.setText("Title : Believer - Piano");
										break;
					case "Music 6" :	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.harmonica));
										tv_message.setText("Title : Believer - Harmonica");
										break;
					case "Music 7" : 	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.trumpet));
										tv_message.setText("Title : Believer - Trumpet");
										break;
					case "Music 8" : 	myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.flute));
										tv_message.setText("Title : Believer - Flute");
										break;
					}
					}catch (Exception e){
					}
					// Each call replaces the listener, so only the latest video's prepare handler
					// runs.
					myVideoView1.requestFocus();    
					//we also set an setOnPreparedListener in order to know when the video file is ready for playback
					myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			        @Override
			        public void onPrepared(MediaPlayer mediaPlayer) {
			                    // With looping on, the player restarts the same video instead of
			                    // finishing, so no completion handler is needed here.
			                    mediaPlayer.setLooping(true);
			                    
			                    // we are seeking to the video base on current video position
			                    myVideoView1.seekTo(position);
			                    					// position is assigned only in its declaration, so
			                    					// here it is 0 and the video seeks to the start and
			                    					// plays at once.
			                    					if (position == 0) {
			                        						myVideoView1.start();
			                						} else {
			                				                	// if we come from a resumed activity, video playback will be paused
			                						  			myVideoView1.pause();
			                						}
			                }
					});
				}
		 	}

		/**
		 * Plays judul once and queues the next title: each case stores the following title in
		 * judulSaxo2, and the completion handler calls playAll with it, so the chain keeps
		 * running.
		 */
		public void playAll(String judul){
						if (mediaControls1 == null){
							mediaControls1 = new MediaController(MainActivity_Saxindo4.this);}
			
						try{
							mediaControls1.setAnchorView(this.myVideoView1);
					       	// Set the media controller buttons
							myVideoView1.setMediaController(mediaControls1);
							// For example, "Music 3" plays the electric guitar video and sets
							// judulSaxo2 to "Music 4"; a title with no case leaves judulSaxo2 as
							// it was.
							switch (judul) {
							
							case "Music 1" :	judulSaxo2 = "Music 2";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.saxophone));
												tv_message.setText("Title : Believer - Saxophone");
												break;
							case "Music 2" :	judulSaxo2 = "Music 3";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.violin));
												tv_message.setText("Title : Believer - Violin");
												break;
							case "Music 3" :	judulSaxo2 = "Music 4";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.electric_guitar));
												tv_message.setText("Title : Believer - Electric guitar");
												break;
							case "Music 4" :	judulSaxo2 = "Music 5";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.acoustic_guitar));
												tv_message.setText("Title : Believer - Acoustic guitar");
												break;
							case "Music 5" :	judulSaxo2 = "Music 6";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.piano));
												tv_message.setText("Title : Believer - Piano");
												break;
							case "Music 6" :	judulSaxo2 = "Music 7";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.harmonica));
												tv_message.setText("Title : Believer - Harmonica");
												break;
							case "Music 7" : 	judulSaxo2 = "Music 8";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.trumpet));
												tv_message.setText("Title : Believer - Trumpet");
												break;
							// The last title wraps back to "Music 1", so the cycle never ends on
							// its own.
							case "Music 8" : 	judulSaxo2 = "Music 1";
												myVideoView1.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.flute));
												tv_message.setText("Title : Believer - Flute");
												break;
							}
						}catch (Exception e){
						}
						// Same focus and prepare setup as in playSaxo, but looping is never turned
						// on here, so the completion handler below can fire.
						myVideoView1.requestFocus();    
						//we also set an setOnPreparedListener in order to know when the video file is ready for playback
						myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { 
				        @Override
				        public void onPrepared(MediaPlayer mediaPlayer) {
				                    
				                    // we are seeking to the video base on current video position
				     		myVideoView1.seekTo(position);
				     		          	if (position == 0) {
				                                  		myVideoView1.start();
				              					} else {
				              			                		// if we come from a resumed activity, video playback will be paused
				              							  	myVideoView1.pause();
				              						}
				     			//this setOnCompletion is for Play all method
				     				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				    				      
				    				    @Override
				    				    public void onCompletion(MediaPlayer mp) {
				    				    	// Reads judulSaxo2 when the video ends, so it plays
				    				    	// whichever title the latest playAll call stored.
				    				    	playAll(judulSaxo2);
				    				    }
				    				});
				              						 		
				              						
				              }
						});
			}
		
		/**
		 * The four banners are paused before the superclass call here and resumed after it in
		 * onResume.
		 */
		@Override
		  public void onPause() {
		    if (mAdView != null) {
		      mAdView.pause();
		    }
		    if (mAdView2 != null) {
		      mAdView2.pause();
		    }
		    if (mAdView3 != null) {
		      mAdView3.pause();
		    }
		    if (mAdView4 != null) {
		      mAdView4.pause();
		    }
		    super.onPause();
			}
		 @Override
		  public void onResume() {
			 // The superclass runs first, then the banners resume.
			 super.onResume();
			 if (mAdView != null) {
			      mAdView.resume();
			    }
			 if (mAdView2 != null) {
			      mAdView2.resume();
			    }
			 if (mAdView3 != null) {
			      mAdView3.resume();
			    }
			 if (mAdView4 != null) {
			      mAdView4.resume();
			    }
			  }
		   
		  /**
		   * Each banner is destroyed before super.onDestroy so it is released along with the
		   * activity.
		   */
		  @Override
		  public void onDestroy() {
		    if (mAdView != null) {
		      mAdView.destroy();
		    }
		    if (mAdView2 != null) {
		      mAdView2.destroy();
		    }
		    if (mAdView3 != null) {
		      mAdView3.destroy();
		    }
		    if (mAdView4 != null) {
		      mAdView4.destroy();
		    }
		      super.onDestroy();
		  }
		  
		  @Override
		      public boolean onKeyDown(int keyCode, KeyEvent event)  {
		      // Back goes through the interstitial first when one is loaded, otherwise straight to
		      // the exit dialog.
		      if (keyCode == KeyEvent.KEYCODE_BACK)   {
		    	  // Cleared so the interstitial's close callback opens the exit dialog afterwards.
		    	  gridClick = false;
		          if (mInterstitialAd.isLoaded()) {
				        mInterstitialAd.show();
		          }else{
				        showDialogFinish();
		          }
		          
		          // The key is used here, so only EXIT in the dialog finishes the activity.
		          return true;
		      }
		      // Other keys keep their default handling.
		      return super.onKeyDown(keyCode, event);
		      }
		  
		  /**
		   * Builds a titled dialog with SHARE and EXIT; since it is cancelable, a back press or a
		   * tap outside just dismisses it and the activity keeps running.
		   */
		  private void showDialogFinish(){
			 AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		        builder1.setTitle("BELIEVER");
		        builder1.setMessage("Do you want to EXIT or SHARE ?");
		        builder1.setCancelable(true);
		        
		        builder1.setPositiveButton("SHARE",
		                new DialogInterface.OnClickListener() {
		                    @Override
		                    public void onClick(DialogInterface dialog, int id) {
		                        // Closes the dialog, then opens the share chooser; the activity
		                        // stays open after sharing.
		                        dialog.cancel();
		                        share2();
		                    }
		                });
		        
		        builder1.setNegativeButton("EXIT",
		            new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) {
		                // In the back-key flow, this button is the only path that ends the
		                // activity.
		                finish();
		            }
		        });
		        
		        builder1.create().show();
		  }
		  
		  /**
		   * Builds the same share intent as share but takes no View argument, so the dialog can
		   * call it directly.
		   */
		  private void share2(){
			 Intent share = new Intent(Intent.ACTION_SEND);
			 share.setType("text/plain");
			 share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.musicapp");
			 startActivity(Intent.createChooser(share, "Share BELIEVER"));
		  }
		  
		  
	}
